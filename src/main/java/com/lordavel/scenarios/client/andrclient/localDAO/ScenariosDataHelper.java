/*
 * Names the local SQLite tables and columns that the DAOs build their SQL from, and creates or
 * migrates the schema through SQLiteOpenHelper. Migrations are a list where entry i takes the
 * database from version i to version i+1. onCreate replays every entry from 0, and onUpgrade
 * replays only the entries between the old and new version, so a new install and an upgraded one
 * end up with the same schema. getData runs any raw SQL and reports the outcome in a separate
 * status cursor.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScenariosDataHelper extends SQLiteOpenHelper{

    public static final String DB_NAME = "scenarios";
    /**
     * This should equal commands.size(). onUpgrade indexes commands up to DB_VERSION - 1, while
     * onCreate uses the list size. Adding a 14th step means appending an entry and raising this to
     * 14.
     */
    private static final int DB_VERSION = 13;

    /* scenario goals */
    public final static String TABLE_GOALS = "goals";
    public final static String GOAL_ID = "goal_id";
    /**
     * The state and title column names repeat across the goals, events and tasks tables. Each
     * table owns its own copy.
     */
    public final static String GOAL_STATE = "state";
    public final static String GOAL_TITLE = "title";
    public final static String GOAL_MOTIVATION_PHRASE = "motivation_phrase";
    public final static String GOAL_EXPERT_ID = "expert_id";

    /* scenario events */
    public final static String TABLE_EVENTS = "events";
    public final static String EVT_ID = "evt_id";
    public final static String EVT_STATE = "state";
    public final static String EVT_TITLE = "title";
    public final static String EVT_TRIGGER = "trigger";
    public final static String EVT_COMPONENTS = "components";

    /* Task entity model */
    public final static String TABLE_TASKS = "tasks";
    public final static String TSK_ID = "id";
    /**
     * This has the same name as RSP_EVTID, and the DAO joins compare the two directly. Queries
     * select a goal's tasks with the pattern goalId-%, which relies on event ids beginning with
     * the goal id and a dash.
     */
    public final static String TSK_EVTID = "evt_id";
    public final static String TSK_GOALID = "goal_id";
    public final static String TSK_TRIGGERCODE = "trgcode";
    public final static String TSK_TRIGGERTYPE = "trgtype";
    public final static String TSK_TITLE = "title";
    public final static String TSK_NOTBEFORE = "notbefore";
    /**
     * Stored as epoch millis, with 0 meaning no hit. Readers turn 0 into null, and
     * RawTaskConditionBuilder tests for = 0.
     */
    public final static String TSK_HITDATETIME = "hit_dt";
    public final static String TSK_DISPLAY = "display";
    public final static String TSK_EXTRAS = "extras";
    public final static String TSK_IGNORE_TIME = "ignore_time";

    /**
     * This order fixes the cursor positions that TaskDAO reads by index, from 0 for evt_id to 9
     * for ignore_time. Its length, 10, is the position of the extra hasResponse column. Reordering
     * or inserting here shifts every index TaskDAO reads.
     */
    public final static String[] TSK_ALL = {
            TSK_EVTID, TSK_TRIGGERCODE, TSK_TITLE, TSK_NOTBEFORE, TSK_HITDATETIME, TSK_EXTRAS, TSK_DISPLAY,
            TSK_ID, TSK_TRIGGERTYPE, TSK_IGNORE_TIME
    };

    /* Response Data Model */
    public final static String TABLE_RESPONSES = "responses";
    public final static String RSP_ID = "uid";
    public final static String RSP_EVTID = "evt_id";
    public final static String RSP_TRIGGERCODE = "trgcode";
    public final static String RSP_DATA = "data";
    public final static String RSP_TIMESTAMP = "timestamp";
    /**
     * Epoch millis of the last sync, where 0 means the row has not been synced.
     */
    public final static String RSP_SYNCED = "synchronized";

    /* Client data */
    public final static String TABLE_SETTINGS = "settings";
    public final static String ST_KEY = "key";
    public final static String ST_VAL = "val";


    public final static String TABLE_LOG = "logs";
    public final static String LOG_TIMESTAMP = "ts";
    public final static String LOG_TEXT = "text";

    /**
     * Each entry may hold several statements, which run in order. Changing an entry only affects
     * databases that have not yet reached that version. The version 8 step empties tasks before
     * adding the id and trgtype columns, and version 9 empties it again. No table declares a
     * primary key or unique constraint.
     */
    private final static List<List<String>> commands = Arrays.asList(
            Arrays.asList(String.format(
                    "CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT)",
                    TABLE_GOALS, GOAL_ID, GOAL_TITLE, GOAL_STATE)), // ver 1
            Arrays.asList(String.format(
                    "CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT)",
                    TABLE_EVENTS, EVT_ID, EVT_TITLE, EVT_STATE, EVT_TRIGGER, EVT_COMPONENTS)), // ver 2
            Arrays.asList(String.format(
                    "CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT)",
                    TABLE_TASKS, TSK_EVTID, TSK_TITLE, TSK_TRIGGERCODE, TSK_HITDATETIME, TSK_NOTBEFORE, TSK_EXTRAS)), // ver 3
            Arrays.asList(String.format(
                    "ALTER TABLE %s ADD %s TEXT",
                    TABLE_TASKS, TSK_GOALID)), // ver 4
            Arrays.asList(String.format(
                    "CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER)",
                    TABLE_RESPONSES, RSP_ID, RSP_EVTID, RSP_TRIGGERCODE, RSP_DATA, RSP_TIMESTAMP, RSP_SYNCED)), // ver 5
            Arrays.asList(String.format(
                    "CREATE TABLE %s (%s TEXT, %s TEXT)",
                    TABLE_SETTINGS, ST_KEY, ST_VAL)), // ver 6
            Arrays.asList(String.format(
                    "ALTER TABLE %s ADD %s INTEGER",
                    TABLE_TASKS, TSK_DISPLAY)), // ver 7
            Arrays.asList(String.format(
                    "DELETE FROM %s",
                    TABLE_TASKS),
                    String.format("ALTER TABLE %s ADD %s INTEGER",
                            TABLE_TASKS, TSK_ID),
                    String.format("ALTER TABLE %s ADD %s TEXT",
                            TABLE_TASKS, TSK_TRIGGERTYPE)), // ver 8
            Arrays.asList(String.format("DELETE FROM %s", TABLE_TASKS)), // ver 9
            Arrays.asList(String.format(
                    "ALTER TABLE %s ADD %s TEXT",
                    TABLE_GOALS, GOAL_MOTIVATION_PHRASE)), // ver 10
            Arrays.asList(String.format(
                    "ALTER TABLE %s ADD %s INTEGER",
                    TABLE_TASKS, TSK_IGNORE_TIME)), // ver 11
            Arrays.asList(String.format(
                    "ALTER TABLE %s ADD %s TEXT",
                    TABLE_GOALS, GOAL_EXPERT_ID)), // ver 12
            Arrays.asList(String.format(
                    "CREATE TABLE %s (%s INTEGER, %s TEXT)",
                    TABLE_LOG, LOG_TIMESTAMP, LOG_TEXT)) // ver 13
    );

    public ScenariosDataHelper(Context context) {
        // A null cursor factory leaves cursor creation to the platform default.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Treats a fresh database as version 0 and runs every migration step in order.
        onUpgrade(sqLiteDatabase, 0, commands.size());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Logger.getInstance().LogEvent(Consts.LOGTAG, String.format("Upgrade DB from %d to %d", oldVersion, newVersion));
        // Runs steps oldVersion to newVersion - 1. For example, going from 11 to 13 runs
        // commands.get(11), which adds expert_id, and commands.get(12), which creates logs. An
        // index at or beyond the list size throws IndexOutOfBoundsException.
        for (int i = oldVersion; i <= newVersion - 1; ++i) {
            List<String> cmds = commands.get(i);
            for (String cmd : cmds) {
                sqLiteDatabase.execSQL(cmd);
            }
        }
    }

    //run a raw query operation
    public ArrayList<Cursor> getData(String Query){

        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        // The status cursor has a single message column.
        String[] columns = new String[] { "message" };
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        // A status row is always added, either Success or the exception message, and is stored at
        // index 1.
        MatrixCursor Cursor2= new MatrixCursor(columns);
        // Both slots start as null. Index 0 stays null whenever the query returns no rows or
        // fails.
        alc.add(null);
        alc.add(null);


        try{
            String maxQuery = Query ;
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(maxQuery, null);


            //add value to cursor2
            Cursor2.addRow(new Object[] { "Success" });

            alc.set(1,Cursor2);
            // Only a result cursor with at least one row is handed back, already moved to its
            // first row, and the caller must close it. An empty cursor is closed here, so the
            // caller sees null at index 0 and Success at index 1.
            if (null != c && c.getCount() > 0) {


                alc.set(0,c);
                c.moveToFirst();

                return alc ;
            }
            if (null != c) {
                c.close();
            }
            return alc;
        } catch(SQLException sqlEx){
            Log.d("printing exception", ""+sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arraylist
            Cursor2.addRow(new Object[] { ""+sqlEx.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        } catch(Exception ex){

            // Any other exception is caught and reported the same way, so getData returns a list
            // instead of throwing.
            Log.d("printing exception", ""+ex.getMessage());

            //if any exceptions are triggered save the error message to cursor an return the arraylist
            Cursor2.addRow(new Object[] { ""+ex.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        }


    }
}
