package com.lordavel.scenarios.client.andrclient.ui.fragments.utils;

import org.joda.time.DateTime;

/**
 * The "Temporal" normal-ity class thingy :)
 * Provides concrete temporal instant representations for test (substitution)
 * purposes as well as real "present" when used in production code.
 *
 */
public class Temporal {

    /**
     * Fixed at construction, so today() and tomorrow() agree for the object's whole life. The
     * static now() ignores it.
     */
    private final DateTime now;

    public Temporal() {
        this.now = new DateTime();
    }

    /**
     * now must not be null, because today() dereferences it.
     */
    public Temporal(DateTime now) {
        this.now = now;
    }

    /**
     * Today as DateTime
     * @return DateTime with time cut off (to midnight)
     */
    public DateTime today() {
        return now.withTimeAtStartOfDay();
    }

    public DateTime tomorrow() {
        // plusDays keeps the local time, so the result is snapped to start of day again for days
        // whose start is not 00:00. Example: 14:30 on the 5th gives the start of the 6th.
        return today().plusDays(1).withTimeAtStartOfDay();
    }

    public static DateTime now() {
        return DateTime.now();
    }
}
