/*
 * Logging sink that takes a module tag and a message, plus an optional throwable or data object.
 */
package com.lordavel.scenarios.scenarios.logic;

public interface ILogger {
    void LogEvent(String module, String message);
    void LogEvent(String module, String message, Throwable throwable);
    void LogData(String module, String message, Object object);
}
