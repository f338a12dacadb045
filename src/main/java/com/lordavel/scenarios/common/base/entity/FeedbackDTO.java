/*
 * Carries a feedback report: the user's message, two log file values, a database file value, the
 * build number and the time it was sent. There is a no-argument constructor next to the full one,
 * and every field has a setter, so an object can be created empty and filled in step by step.
 */
package com.lordavel.scenarios.common.base.entity;

import org.joda.time.DateTime;

public class FeedbackDTO {
    private String message; // some user's message about feedback issue
    private String logFile1;
    private String logFile2;
    private String dbFile;
    /**
     * Primitive int: an empty object reports 0, and an Integer passed in must be non-null or
     * unboxing throws.
     */
    private int buildNumber;
    private DateTime sentDateTime;

    /**
     * Leaves the strings and the date null and the build number 0.
     */
    public FeedbackDTO() {
    }

    /**
     * The arguments run message, logFile1, logFile2, dbFile, then build number and time.
     */
    public FeedbackDTO(String message, String logFile1, String logFile2, String dbFile, int buildNumber, DateTime sentDateTime) {
        this.message = message;
        this.dbFile = dbFile;
        this.logFile1 = logFile1;
        this.logFile2 = logFile2;
        this.buildNumber = buildNumber;
        this.sentDateTime = sentDateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDbFile() {
        return dbFile;
    }

    public void setDbFile(String dbFile) {
        this.dbFile = dbFile;
    }

    public String getLogFile1() {
        return logFile1;
    }

    public void setLogFile1(String logFile1) {
        this.logFile1 = logFile1;
    }

    public String getLogFile2() {
        return logFile2;
    }

    public void setLogFile2(String logFile2) {
        this.logFile2 = logFile2;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public DateTime getSentDateTime() {
        return sentDateTime;
    }

    public void setSentDateTime(DateTime sentDateTime) {
        this.sentDateTime = sentDateTime;
    }
}
