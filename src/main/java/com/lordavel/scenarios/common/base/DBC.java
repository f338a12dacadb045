/*
 * Precondition checks that throw the unchecked DBCException when the given condition is false.
 */
package com.lordavel.scenarios.common.base;

public class DBC {


    public static void pre(boolean flag) {
        if (!flag) {
            throw new DBCException();
        }
    }

    public static void pre(boolean flag, String msg) {
        if (!flag) {
            throw new DBCException(msg);
        }
    }
}
