/*
 * Application logger behind ILogger. It sends each event or error line to Logcat and then to
 * either a SQLite log table (IS_DB) or a pair of rotating files. One shared instance is built
 * during class initialization; its constructor prepares a Gson for LogData dumps, estimates the
 * current file's line count, installs the per-module on/off map, prunes old rows and writes a
 * version line. Every write goes through WriteEvent, which checks the switches and permission and
 * retries once. Database inserts call cleanUp, which removes rows older than 48 hours at most
 * about twice a day.
 */
package com.lordavel.scenarios.client.andrclient.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.localDAO.ScenariosDataHelper;
import com.lordavel.scenarios.client.andrclient.remote.DateTimeClassAdapter;
import com.lordavel.scenarios.client.andrclient.remote.GenericListClassAdapter;
import com.lordavel.scenarios.client.andrclient.remote.PropertyBasedClassAdapter;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.common.base.Version;
import com.lordavel.scenarios.common.base.entity.scenario.components.AbstractComponent;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractTrigger;
import com.lordavel.scenarios.scenarios.logic.ILogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class Logger implements ILogger {

    /**
     * Base directory for file mode; getFile creates it on first use.
     */
    public static final String DIRECTORY = "/sdcard/Temp/scn.logs/";
    private static final String LOG_1 = "scn.current.log";
    private static final String LOG_2 = "scn.archive.1.log";
    private static final String LOG_STATE = "scn.state.txt";
    private static final String NAME = "scn";
    private static final String SUFFIX = "log";
    public static boolean IS_ON = true;
    public static boolean IS_DB = true;
    public static String MODULE_DEFUALT = "";
    /**
     * Number of file writes after which logFileRotating moves the current log to the archive.
     */
    private static int WRITE_LIMIT = 1000;

    /**
     * Starts 100 days in the past, so the first cleanUp call always passes its 12-hour check.
     */
    private static DateTime lastClean = DateTime.now().plusDays(-100);
    /**
     * Global sequence number shared by all callers, written after RUN_ID in each event and error
     * line.
     */
    public static long EVT_COUNTER = 0;
    /**
     * Set once at class load, so all lines from one process share this prefix.
     */
    public static final long RUN_ID = Calendar.getInstance().getTimeInMillis();
    public static final String LINESEPARATOR = System.getProperty("line.separator");
    /**
     * Declared after the static fields the constructor reads (IS_ON, IS_DB, MODULE_DEFUALT,
     * WRITE_LIMIT, lastClean, LINESEPARATOR), so those fields are set before it runs; moving it
     * above them would run the constructor on default values.
     */
    public static final Logger instance = new Logger();
    private Gson gson;

    /**
     * Approximate line count of the current log file; it drives rotation and is only advanced in
     * file mode.
     */
    private int writeCounter = 0;

    public static Logger getInstance() {
        return instance;
    }

    public Logger() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // The runtime class of this unmodifiable list is used as an adapter key below, so only
        // lists of that exact class get the generic list adapter.
        final List<AbstractComponent> empty = Collections.unmodifiableList(new ArrayList<AbstractComponent>());
        gsonBuilder.registerTypeAdapter(
                AbstractTrigger.class,
                new PropertyBasedClassAdapter<AbstractTrigger>("type", "com.lordavel.scenarios.common.base.entity.scenario.triggers."));
        gsonBuilder.registerTypeAdapter(
                AbstractComponent.class,
                new PropertyBasedClassAdapter<AbstractComponent>("type", "com.lordavel.scenarios.common.base.entity.scenario.components."));
        gsonBuilder.registerTypeAdapter(
                empty.getClass(), new GenericListClassAdapter<>(AbstractComponent.class));

        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeClassAdapter());
        // Every string serialized by this Gson passes through the 50-character cut, so LogData
        // output stays short.
        gsonBuilder.registerTypeAdapter(String.class, new LoggerStringCutClassAdapter());

        gson = gsonBuilder.create();

        writeCounter = 0;
        // Reset first, then seeded from the existing file size so rotation continues across
        // restarts.
        writeCounter = getWriteCounter();

        // Must run before cleanUp and writeVersion, because WriteEvent reads logOnOffConfig and
        // would fail on a null map.
        setDefaultOnOffConfig();

        cleanUp();
        writeVersion();
    }

    private void cleanUp() {
        try {
            // Runs only in database mode, and only when the last cleanup is more than 12 hours
            // old.
            if (IS_DB && lastClean.isBefore(DateTime.now().plusHours(-12))) {
                // Moved to 11 hours ago before deleting, so the writeVersion below, whose insert
                // calls cleanUp again, sees a recent time and does not recurse. If the delete
                // throws, lastClean stays at this value and the next attempt comes about an hour
                // later.
                lastClean = DateTime.now().plusHours(-11);
                SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();
                long fromTime = DateTime.now().plusHours(-48).getMillis();
                // Deletes every row whose timestamp is more than 48 hours old; fromTime is a
                // millisecond count formatted straight into the where clause.
                database.delete(ScenariosDataHelper.TABLE_LOG, String.format("%s < %d", ScenariosDataHelper.LOG_TIMESTAMP, fromTime), null);
                writeVersion();
                lastClean = DateTime.now();
            }
        } catch (Exception ex) {
            // Failures go only to Logcat, so a failed cleanup does not stop the caller.
            Log.d("SCN/LOG", "CleanUp failed", ex);
        }

    }

    @Override
    public void LogEvent(String module, String msg) {
        ConstructEvent(module, msg, false);
    }

    @Override
    public void LogData(String module, String msg, Object o) {
        // The object is written as JSON on a new line after the message, using the adapters
        // registered in the constructor.
        ConstructEvent(module, msg + ":\n" + gson.toJson(o), false);
    }

    public static void LogEventStatic(String module, String msg) {
        instance.LogEvent(module, msg);
    }

    private void ConstructEvent(String module, String msg, boolean toast) {

        Log.d(module, msg);

        // Each line reads RUN_ID-counter (module): message, then the line separator; with RUN_ID
        // 500, counter 7, module "UI" and message "start", the line is "500-7 (UI): start". The
        // counter advances even if the write is later skipped.
        WriteEvent(module, RUN_ID + "-" + (EVT_COUNTER++) + " (" + module + "): " + msg + LINESEPARATOR, toast, false);
    }

    @Override
    public void LogEvent(String module, String msg, Throwable t) {
        ConstructError(module, msg, t, false);
    }


    public static void LogEventStatic(String module, String msg, Throwable t) {
        if (instance != null) {
            instance.LogEvent(module, msg, t);
        }
    }

    private String getFreeMemory() {
        Runtime info = Runtime.getRuntime();
        long freeSize = info.freeMemory();
        return String.format("%d, %d", freeSize, ScenariosApplication.getMemoryInfo());
    }

    private void ConstructError(String module, String msg, Throwable t, boolean toast) {
        try {
            new FileReader("ff");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Logcat gets the full throwable; the stored line below gets the shortened trace from
        // getThrowableAsString.
        Log.d(module, msg, t);

        WriteEvent(module, RUN_ID + "-" + (EVT_COUNTER++) + " (" + module + "): " + msg + " error: " + getThrowableAsString(t) + LINESEPARATOR, toast, false);
    }

    private String getThrowableAsString(Throwable t) {
        StringBuilder sbST = new StringBuilder();
        getThrowableAsString(t, sbST);
        return sbST.toString();
    }

    /**
     * Writes the message, then one "at class::method::line N" entry per frame, stopping after the
     * first non-lordavel frame that follows a lordavel frame. For frames A (java), B and C
     * (lordavel), then D and E (android), it keeps A through D. Causes follow recursively after
     * "Caused by".
     */
    private void getThrowableAsString(Throwable t, StringBuilder sbST) {

        // A null message is appended as the text "null".
        sbST.append(t.getMessage());
        boolean isLordavelCode = false;

        for (StackTraceElement ste : t.getStackTrace()) {
            sbST.append("\r\nat ");

            sbST.append(ste.getClassName());
            sbST.append("::");
            sbST.append(ste.getMethodName());
            sbST.append("::line ");
            sbST.append(ste.getLineNumber());


            if (ste.getClassName().contains("lordavel")) {
                isLordavelCode = true;
            } else if (isLordavelCode) {
                break;
            }
        }
        if (t.getCause() != null) {
            sbST.append("\r\nCaused by ");
            getThrowableAsString(t.getCause(), sbST);
        }
    }

    private void WriteEvent(String module, String msg, boolean toast, boolean retry) {
        // Checks run in this order: the global switch, then storage permission (file mode only),
        // then the module's own switch.
        if (!IS_ON) return;
        if (!IS_DB && !ScenariosApplication.HasStoragePermission()) return;

        boolean isOn;
        if (logOnOffConfig.containsKey(module)) {
            isOn = logOnOffConfig.get(module);
        } else {
            // Unknown modules fall back to the MODULE_DEFUALT entry; any replacement map must keep
            // that key, or unboxing the missing value throws.
            isOn = logOnOffConfig.get(MODULE_DEFUALT);
        }

        if (isOn) {
            try {
                if (IS_DB)
                    _WriteEventDB(msg);
                else
                    _WriteEventFile(msg);
            } catch (Exception ex) {
                // Retries once with retry set to true; a second failure shows a long toast with
                // the error and the line instead of throwing.
                if (!retry)
                    WriteEvent(module, msg, toast, true);
                else {

                    Toast.makeText(
                            ScenariosApplication.getContext(),
                            "Logger failure " + ex.getMessage() + "Original message: " + msg,
                            Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    private void _WriteEventFile(String msg) throws IOException {
        File logFile = getFile(LOG_1);

        FileWriter writer = new FileWriter(logFile, true);
        try {

            writer.append(msg);

            // Counted only after the append succeeds; close runs in finally even when the append
            // throws.
            writeCounter++;

        } finally {
            writer.close();
        }
        // Checked after the writer is closed, so the rename below works on a closed file.
        logFileRotating();
    }

    private void _WriteEventDB(String msg) throws IOException {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        ContentValues values = new ContentValues();
        values.put(ScenariosDataHelper.LOG_TIMESTAMP, DateTime.now().getMillis());
        values.put(ScenariosDataHelper.LOG_TEXT, msg);
        database.insert(ScenariosDataHelper.TABLE_LOG, null, values);
        cleanUp();
    }


    private void logFileRotating() {
        // With the limit at 1000, the thousandth write moves the current file into the single
        // archive, replacing the previous archive.
        if (writeCounter >= WRITE_LIMIT) {

            File archiveFile = getFile(LOG_2);
            archiveFile.delete();

            File logFile = getFile(LOG_1);

            logFile.renameTo(archiveFile);

            // Deleting by path again ensures the next write starts a new current file.
            getFile(LOG_1).delete();

            writeCounter = 0;

            // Starts the fresh file with a version line; that write brings the counter to 1, well
            // under the limit, so rotation does not repeat.
            writeVersion();
        }
    }

    private void writeVersion() {
        WriteEvent(MODULE_DEFUALT, "App version " + Version.getBuilOrDevVersion().toString() + LINESEPARATOR, false, false);
    }

    /**
     * Makes sure the parent directory exists before returning; the file itself is not created.
     */
    private File getFile(String fileName) {
        String filePath = DIRECTORY + fileName;
        File file = new File(filePath);

        File parentDir = file.getParentFile();
        if (!parentDir.exists())
            parentDir.mkdirs();

        return file;
    }

    private int getWriteCounter() {
        if (!IS_ON || IS_DB) return 0;

        if (!ScenariosApplication.HasStoragePermission()) return 0;

        File logFile = getFile(LOG_1);
        // Assumes about 200 bytes per line: a 50,000-byte file counts as 250 writes, so rotation
        // comes after 750 more.
        return logFile.exists() ? (int) (logFile.length() / 200) : 0;
    }


    public String getPreviousLogPath() {
        return getFile(LOG_2).getPath();
    }

    public String getCurrentLogPath() {
        return getFile(LOG_1).getPath();
    }

    /**
     * Maps a module name to its enabled flag and is read on every write; it is public so callers
     * can swap or edit it.
     */
    public Map<String, Boolean> logOnOffConfig;

    public void setDefaultOnOffConfig() {
        Map<String, Boolean> _cfg = new HashMap<>();
        // The default entry takes IS_ON's value at the time of the call; later changes to IS_ON do
        // not update it.
        _cfg.put(Logger.MODULE_DEFUALT, Logger.IS_ON);
        _cfg.put(Consts.LOG_FLUX, false);

        logOnOffConfig = _cfg;
    }

    public IPreferencesProvider preferencesProvider;

    /**
     * Reads every row of the log table, newest first by the ts column, and returns only the text
     * of each row.
     */
    public List<String> getRecentLogEntries() {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = database.query(ScenariosDataHelper.TABLE_LOG,
                new String[]{ScenariosDataHelper.LOG_TIMESTAMP, ScenariosDataHelper.LOG_TEXT}, null,
                null, null, null, "ts DESC");

        List<String> res = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Index 1 is LOG_TEXT because of the column order in the projection above.
            String t = cursor.getString(1);
            res.add(t);
        }
        cursor.close();
        return res;
    }


}
