/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): session parameters as session listeners
 * receive them.
 */
package com.quickblox.auth.session;

public class QBSessionParameters {
}
