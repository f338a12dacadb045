package com.lordavel.scenarios.common.base;

/**
 * Unchecked application failure, so it can be thrown from callbacks that declare no exceptions.
 */
public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
