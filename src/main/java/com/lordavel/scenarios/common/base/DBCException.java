/*
 * Unchecked exception that DBC.pre throws when a precondition fails.
 */
package com.lordavel.scenarios.common.base;

public class DBCException extends RuntimeException {
    public DBCException() {
    }

    public DBCException(String message) {
        super(message);
    }
}
