/*
 * Tests that Logger writes entries to the logs table, returns them newest first, and drops entries
 * older than 48 hours during a clean-up. Joda's clock is fixed with DateTimeUtils so each entry's
 * time is exact, and it is released after each test. Before each test the static time of the last
 * clean-up is reset by reflection, so the result does not depend on clean-ups run by earlier
 * tests.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lordavel.scenarios.client.andrclient.utils.Logger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** J24: log entries land in the logs table and are kept for 48 hours. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /** The time of the last clean-up is static; a new process starts with one 100 days back. */
    @Before
    public void freshProcess() throws Exception {
        // setAccessible is needed because the field is private; the value set is the one a new
        // process starts with.
        Field lastClean = Logger.class.getDeclaredField("lastClean");
        lastClean.setAccessible(true);
        lastClean.set(null, DateTime.now().plusDays(-100));
    }

    @After
    public void releaseClock() {
        // Returns Joda to the system clock so the fixed time does not leak into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static void insertEntry(SQLiteDatabase db, DateTime time, String text) {
        // Writes a row straight into the logs table, with ts in epoch milliseconds, so the test
        // can plant entries of chosen ages without going through Logger.
        ContentValues values = new ContentValues();
        values.put("ts", time.getMillis());
        values.put("text", text);
        db.insert("logs", null, values);
    }

    @Test
    public void entriesAreStoredNewestFirstAndDroppedAfter48Hours() {
        // The clock is fixed one minute ahead, then moved on one second for the second entry, so
        // the two entries have distinct times and a defined order.
        DateTime now = DateTime.now().plusMinutes(1);
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        Logger.getInstance().LogEvent("SCN/TEST", "first");
        DateTimeUtils.setCurrentMillisFixed(now.plusSeconds(1).getMillis());
        Logger.getInstance().LogEvent("SCN/TEST", "second");
        List<String> entries = Logger.getInstance().getRecentLogEntries();
        assertTrue(entries.get(0).contains("(SCN/TEST): second"));
        assertTrue(entries.get(1).contains("(SCN/TEST): first"));

        // Half a day later the next entry cleans up the table.
        DateTime later = now.plusHours(13);
        DateTimeUtils.setCurrentMillisFixed(later.getMillis());
        SQLiteDatabase db = ((ScenariosApplication) AppHost.app()).getDatabase();
        insertEntry(db, later.minusHours(49), "too old");
        insertEntry(db, later.minusHours(47), "recent enough");
        Logger.getInstance().LogEvent("SCN/TEST", "third");

        entries = Logger.getInstance().getRecentLogEntries();
        assertTrue(entries.contains("recent enough"));
        assertFalse(entries.contains("too old"));
        // first, second and third must all remain, because the first two are only 13 hours old.
        assertEquals(3, entries.stream().filter(e -> e.contains("(SCN/TEST)")).count());
    }
}
