/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): a session as session listeners receive it.
 */
package com.quickblox.auth.session;

public class QBSession {
}
