/*
 * Stand-in for the debug-db library, which no package registry serves. It runs no debug server;
 * it only builds the address line the drawer menu shows in developer mode.
 */
package com.amitshekhar;

import java.net.InetAddress;

public class DebugDB {
    private static final int PORT = 8080;

    public static String getAddressLog() {
        return "Open http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + PORT + " in your browser";
    }
}
