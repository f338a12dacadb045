/*
 * Stores scenario events and their tasks in the app's shared SQLite database, fetched on each call
 * from ScenariosApplication.getInstance().getDatabase(), and maps rows back into
 * ScenarioEventProxy, TaskEntity and TaskViewModel objects. Events are keyed by a compound id that
 * starts with the goal id and a hyphen, so list, deleteByGoalId and listTasks can select one
 * goal's rows with a LIKE pattern. Tasks point to an event by that compound id plus a trigger
 * code. A hit time of 0 marks a task that has not been hit; taskHit, listNotHittedTasks and the
 * delete methods depend on this. Date columns hold epoch milliseconds, and insertTasks writes 0
 * when a time is absent.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.remote.ScenarioEventProxy;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.common.base.entity.scenario.components.AbstractComponent;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractTrigger;
import com.lordavel.scenarios.scenarios.logic.ITaskProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * EventsDAO
 */
public class EventsDAO implements ITaskProvider {

    private Context ctx;
    /**
     * JSON text compared against response data in getTasksBetweenTimestamps; a response whose data
     * equals this string exactly does not count as inside the time window.
     */
    private static final String ignoreResponse = "{\"type\":[\"ignored\"]}";

    public EventsDAO(Context context) {
        ctx = context;
    }

    /**
     * Returns every stored event except inactive ones, because the cursor mapper drops inactive
     * rows and rows with malformed ids.
     */
    @Override
    public List<ScenarioEvent> list() {
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_EVENTS, new String[] {
                ScenariosDataHelper.EVT_ID, ScenariosDataHelper.EVT_TITLE, ScenariosDataHelper.EVT_STATE ,ScenariosDataHelper.EVT_TRIGGER,
                ScenariosDataHelper.EVT_COMPONENTS }, null, null, null, null, null);
        List<ScenarioEvent> evts = getScenarioEventEntitiesFromCursor(cursor);
        cursor.close();
        return evts;
    }

    /**
     * Selects events whose compound id starts with the goal id and a hyphen; for example, goalId
     * "12" matches "12-4-7" but not "123-4-7".
     */
    public List<ScenarioEvent> list(String goalId) {
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_EVENTS, new String[] {
            ScenariosDataHelper.EVT_ID, ScenariosDataHelper.EVT_TITLE, ScenariosDataHelper.EVT_STATE ,ScenariosDataHelper.EVT_TRIGGER,
                ScenariosDataHelper.EVT_COMPONENTS }, ScenariosDataHelper.EVT_ID + " LIKE ?", new String[] {goalId+"-%"}, null, null, null);
        List<ScenarioEvent> evts = getScenarioEventEntitiesFromCursor(cursor);
        cursor.close();
        return evts;
    }

    /**
     * maps database cursor to entities
     * @param cursor db cursor
     * @return entities
     */
    private List<ScenarioEvent> getScenarioEventEntitiesFromCursor(Cursor cursor) {
        // Reads columns by position, so the projection in list and findEventDefinition must keep
        // the order id, title, state, trigger, components.
        List<ScenarioEvent> evts = new ArrayList<ScenarioEvent>();
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            // Rows whose id begins with "null" are logged and skipped instead of being turned into
            // events.
            if (id.startsWith("null")) {
                Logger.getInstance().LogEvent(Consts.LOGTAG, "Malformed id " + id);
                continue;
            }
            String title = cursor.getString(1);
            String state = cursor.getString(2);
            String trigger = cursor.getString(3);
            String components = cursor.getString(4);
            // Enum.valueOf needs the exact constant name: any other state text throws
            // IllegalArgumentException, and a null state throws NullPointerException.
            EventState enumState = EventState.valueOf(state);
            // Inactive rows are left out here, so after markAllInactive every reader sees no
            // events until new ones are inserted as active.
            if (enumState!=EventState.inactive) {
                ScenarioEventProxy evt = new ScenarioEventProxy(id, title, trigger, components);
                evts.add(evt);
            }
        }
        return evts;
    }

    /**
     * Removes only event rows; the tasks table is left as it is.
     */
    public void deleteAll() {
        ScenariosApplication.getInstance().getDatabase().delete(ScenariosDataHelper.TABLE_EVENTS, null, null);
    }

    /**
     * deletes the given events and their not hit tasks
     * @param events events to delete
     * @param idsToDelete further event ids to delete
     */
    public void delete(List<ScenarioEvent> events, List<String> idsToDelete) {
        // Builds one IN clause with a placeholder for each id: the events' compound ids first,
        // then the extra ids. For example, events [A,B] and ids [C] give "in (?,?,?)" with params
        // [A,B,C].
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();

        StringBuilder toDelSB = new StringBuilder(ScenariosDataHelper.EVT_ID).append(" in (");
        List<String> params = new LinkedList<String>();
        Iterator<ScenarioEvent> itr1 = events.iterator();
        if (itr1.hasNext()) {
            ScenarioEvent evt = itr1.next();
            toDelSB.append("?");
            params.add(evt.compoundId());
            while(itr1.hasNext()) {
                evt = itr1.next();
                toDelSB.append(",").append("?");
                params.add(evt.compoundId());
            }
        }
        // The separating comma is added only when both lists contributed placeholders.
        if (events.size()>0 && idsToDelete.size()>0) {
            toDelSB.append(",");
        }
        Iterator<String> itr2 = idsToDelete.iterator();
        if (itr2.hasNext()) {
            toDelSB.append("?");
            params.add(itr2.next());
            while (itr2.hasNext()) {
                toDelSB.append(",").append("?");
                params.add(itr2.next());
            }
        }
        toDelSB.append(')');
        String[] paramsarr = new String[params.size()];
        params.toArray(paramsarr);
        String whereArg = toDelSB.toString();
        db.delete(ScenariosDataHelper.TABLE_EVENTS, whereArg, paramsarr);

        // Appends to the same builder and parameter list, so the events delete above must already
        // have run; the trailing "0" binds to the hit condition, which keeps tasks that have
        // already been hit.
        toDelSB.append(" AND ").append(ScenariosDataHelper.TSK_HITDATETIME).append(" = ?");
        params.add("0");
        paramsarr = new String[params.size()];
        params.toArray(paramsarr);
        whereArg=toDelSB.toString();
        db.delete(ScenariosDataHelper.TABLE_TASKS, whereArg, paramsarr);
    }

    /**
     * Deletes the goal's events, then its tasks that have not been hit; the task parameters are
     * the goal pattern followed by "0" for the hit condition.
     */
    public void deleteByGoalId(String goalId) {
        String whereArgs = ScenariosDataHelper.EVT_ID + " like ?";
        String[] whereParms = new String[] {goalId+"-%"};
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        db.delete(ScenariosDataHelper.TABLE_EVENTS, whereArgs, whereParms);
        whereArgs = whereArgs + " AND " + ScenariosDataHelper.TSK_HITDATETIME + " = ?";
        whereParms = new String[]{goalId+"-%", "0"};
        db.delete(ScenariosDataHelper.TABLE_TASKS, whereArgs, whereParms);
    }

    /**
     * Stored by name in the state column and read back with valueOf, so renaming a constant makes
     * existing rows unreadable.
     */
    public enum EventState {
        active,
        inactive
    }

    /**
     * sets the state of all events to inactive
     */
    public void markAllInactive() {
        // Passes no where clause, so the update covers every event row; the rows stay in the table
        // but drop out of every event read.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put(ScenariosDataHelper.EVT_STATE, EventState.inactive.toString());
        db.update(ScenariosDataHelper.TABLE_EVENTS, values, null, null);
    }

    /**
     * inserts events
     * @param events events to insert
     */
    public void insert(List<ScenarioEvent> events) {
        // Each event is stored as active under its compound id, with its trigger and component
        // list serialized to JSON through the shared Gson instance.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Gson gson = Utils.getGson();
        for (ScenarioEvent evt : events) {
                ContentValues cv = new ContentValues();

                cv.put(ScenariosDataHelper.EVT_ID, evt.compoundId());
                cv.put(ScenariosDataHelper.EVT_TITLE, evt.getTitle());
                cv.put(ScenariosDataHelper.EVT_STATE, EventState.active.toString());

                String sTrg = gson.toJson(evt.getTrigger(), AbstractTrigger.class);
                cv.put(ScenariosDataHelper.EVT_TRIGGER, sTrg);
                List<AbstractComponent> components = evt.getComponents();
                String sComps = gson.toJson(components);
                cv.put(ScenariosDataHelper.EVT_COMPONENTS, sComps);
                db.insert(ScenariosDataHelper.TABLE_EVENTS, null, cv);
        }
    }

    @Override
    public void insertTasks(List<TaskEntity> syncTasks) {
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Gson gson = Utils.getGson();
        for (TaskEntity t : syncTasks) {
            ContentValues cv = new ContentValues();
            // Builds the key from case, step and event ids through ScenarioEvent, the same helper
            // family that produces the compoundId stored on event rows.
            String compoundId = ScenarioEvent.buildCompoundId(t.getCaseId(), t.getStepId(), t.getEventId());
            cv.put(ScenariosDataHelper.TSK_EVTID, compoundId);
            cv.put(ScenariosDataHelper.TSK_TRIGGERCODE, t.getTriggerInvocationCode());
            cv.put(ScenariosDataHelper.TSK_TITLE, t.getEventTitle());
            // Null times are written as 0. On reading, a hit, display or ignore time of 0 becomes
            // null, while a not-before of 0 becomes the epoch instant.
            cv.put(ScenariosDataHelper.TSK_NOTBEFORE, t.getNotBefore()!=null ? t.getNotBefore().getMillis() : 0);
            cv.put(ScenariosDataHelper.TSK_HITDATETIME, t.getHit()!=null ? t.getHit().getMillis() : 0);
            String extrasJson = gson.toJson(t.getExtras());
            cv.put(ScenariosDataHelper.TSK_EXTRAS, extrasJson);
            cv.put(ScenariosDataHelper.TSK_DISPLAY, t.getDisplayTime()!=null ? t.getDisplayTime().getMillis() : 0);
            cv.put(ScenariosDataHelper.TSK_ID, t.getId());
            cv.put(ScenariosDataHelper.TSK_TRIGGERTYPE, t.getTriggerType());
            cv.put(ScenariosDataHelper.TSK_IGNORE_TIME, t.getIgnoreTime()!=null ? t.getIgnoreTime().getMillis() : 0);
            db.insert(ScenariosDataHelper.TABLE_TASKS, null, cv);
        }
    }

    /**
     * list tasks
     * @return the tasks
     */
    @Override
    public List<TaskEntity> listTasks() {
        // A null goal id means no filter, so every task row is returned.
        return this.listTasks(null);
    }

    /**
     * With a goal id, matches task event ids by the same "goalId-%" LIKE pattern that list(goalId)
     * uses; a null goal id passes no selection or arguments.
     */
    public List<TaskEntity> listTasks(String goalId) {
        Logger.getInstance().LogEvent(Consts.LOG_DAO, "listTasks");
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_TASKS,
                ScenariosDataHelper.TSK_ALL,
                goalId!=null? String.format("%s LIKE ?", ScenariosDataHelper.TSK_EVTID) : null,
                goalId!=null? new String[] {goalId+"-%"} : null,
                null, null, null);
        List<TaskEntity> tsks = getTaskEntitiesFromCursor(cursor);
        cursor.close();
        return tsks;
    }

    /**
     * lists not hitted tasks
     * @return hits
     */
    public List<TaskEntity> listNotHittedTasks() {
        // A hit column of 0 means never hit, since insertTasks writes 0 for a missing hit and
        // taskHit writes the current millis.
        Logger.getInstance().LogEvent(Consts.LOG_DAO, "listNotHittedTasks");
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_TASKS,
                ScenariosDataHelper.TSK_ALL,
                String.format("%s=0", ScenariosDataHelper.TSK_HITDATETIME), null, null, null, null);
        List<TaskEntity> tsks = getTaskEntitiesFromCursor(cursor);
        cursor.close();
        return tsks;
    }

    /**
     * Returns tasks joined to any response with the same trigger code and event id. A row is kept
     * when its response data is not the ignored marker and its timestamp falls in (fromTime,
     * toTime], or when there is no response and the display time is at most toTime.
     */
    public List<TaskViewModel> getTasksBetweenTimestamps(long fromTime, long toTime){
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        String delimiter = "";
        for (String col : ScenariosDataHelper.TSK_ALL) {
            sb.append(delimiter).append("t.").append(col);
            delimiter = ", ";
        }
        // The CASE column comes after all TSK_ALL columns, which is why getTaskViewModelFromCursor
        // reads hasResponse at index TSK_ALL.length.
        sb.append(", CASE WHEN ")
            .append("r.").append(ScenariosDataHelper.RSP_ID)
            .append(" IS NOT NULL THEN 1 ELSE 0 END").append(" AS hasResponse FROM ")
            .append(ScenariosDataHelper.TABLE_TASKS).append(" t LEFT JOIN ").append(ScenariosDataHelper.TABLE_RESPONSES).append(" r ")
            .append("ON ").append("r.").append(ScenariosDataHelper.RSP_TRIGGERCODE).append(" = ")
                .append("t.").append(ScenariosDataHelper.TSK_TRIGGERCODE)
            .append(" AND ").append("r.").append(ScenariosDataHelper.RSP_EVTID).append(" = ")
                .append("t.").append(ScenariosDataHelper.TSK_EVTID)
            .append(" WHERE ")
            .append("(")
                .append("r.").append(ScenariosDataHelper.RSP_DATA).append(" != ? ")
                .append("AND ").append("r.").append(ScenariosDataHelper.RSP_TIMESTAMP).append(" > ? ")
                .append("AND ").append("r.").append(ScenariosDataHelper.RSP_TIMESTAMP).append(" <= ?")
            .append(")")
            .append(" OR ")
            .append("(")
                .append("r.").append(ScenariosDataHelper.RSP_ID).append(" IS NULL ")
                .append("AND ").append("t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" <= ?")
            .append(")");

        // The arguments bind in placeholder order: marker, fromTime, toTime, toTime. For example,
        // with from=1000 and to=2000, a response at 1500 is kept, one at exactly 1000 is not, and
        // a task without a response is kept at display 1800 but not at 2500.
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{ignoreResponse, String.valueOf(fromTime), String.valueOf(toTime), String.valueOf(toTime)});
        List<TaskViewModel> tsks = getTaskViewModelsFromCursor(cursor);
        cursor.close();
        return tsks;
    }

    /**
     * Keeps the cursor's row order and wraps each row as a view model.
     */
    List<TaskViewModel> getTaskViewModelsFromCursor(Cursor cursor) {
        List<TaskViewModel> viewModels = new LinkedList<TaskViewModel>();
        while (cursor.moveToNext()) {
            TaskViewModel viewModel = getTaskViewModelFromCursor(cursor);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    TaskViewModel getTaskViewModelFromCursor(Cursor cursor) {
        TaskEntity taskEntity = this.getTaskEntityFromCursor(cursor);
        // The extra hasResponse column is 1 or 0, read just past the task columns.
        boolean hasResponse = cursor.getInt(ScenariosDataHelper.TSK_ALL.length) == 1;
        TaskViewModel viewModel = new TaskViewModel(taskEntity, hasResponse);
        return viewModel;
    }

    /**
     * The condition text from RawTaskConditionBuilder is logged and then used as the WHERE clause
     * as is.
     */
    public List<TaskEntity> listOlderTasks(long timestamp) {
        StringBuilder sbWhere = RawTaskConditionBuilder.buildHitQuery(1, timestamp);
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Querying tasks: " + sbWhere.toString());
        return queryTasks(sbWhere.toString());
    }

    /**
     * Returns tasks that have no response with a matching trigger code and event id and whose
     * display time is set and no later than the given timestamp.
     */
    public List<TaskEntity> listIgnorableTasks(Long timestamp) {
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        StringBuilder sbWhere = new StringBuilder();
        sbWhere.append("SELECT ");
        String delimiter = "";
        for (String col : ScenariosDataHelper.TSK_ALL) {
            sbWhere.append(delimiter).append("t.").append(col);
            delimiter = ", ";
        }
        sbWhere
                .append(" FROM ").append(ScenariosDataHelper.TABLE_TASKS).append(" t")
                .append(" LEFT JOIN ").append(ScenariosDataHelper.TABLE_RESPONSES).append(" r").append(" ON ")
                .append("r.").append(ScenariosDataHelper.RSP_TRIGGERCODE).append(" = ")
                    .append("t.").append(ScenariosDataHelper.TSK_TRIGGERCODE)
                .append(" AND ").append("r.").append(ScenariosDataHelper.RSP_EVTID).append(" = ")
                    .append("t.").append(ScenariosDataHelper.TSK_EVTID)
                .append(" WHERE ")
                    .append("r.").append(ScenariosDataHelper.RSP_ID).append(" IS NULL")
                    .append(" AND ").append("t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" IS NOT NULL")
                    .append(" AND ").append("t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" <= ?");
        // The timestamp binds to the only placeholder, the display time bound.
        String[] args = new String[] {String.valueOf(timestamp)};

        Cursor cursor = db.rawQuery(sbWhere.toString(), args);
        List<TaskEntity> tsks = getTaskEntitiesFromCursor(cursor);
        cursor.close();
        return tsks;
    }

    /**
     * The condition is passed verbatim as the selection with no bind arguments.
     */
    private List<TaskEntity> queryTasks(String condition) {
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_TASKS, ScenariosDataHelper.TSK_ALL, condition,
                null, null, null, null);
        List<TaskEntity> tsks = getTaskEntitiesFromCursor(cursor);
        cursor.close();
        return tsks;
    }

    private TaskEntity getTaskEntityFromCursor(Cursor cursor)
    {
        // Reads by position, so TSK_ALL must list event id, trigger code, title, not-before, hit,
        // extras, display, task id, trigger type and ignore time in that order.
        Gson gson = Utils.getGson();
        String id = cursor.getString(0);
        // A proxy is built from the stored compound id only so that its getters can split it into
        // the case, step and event ids the TaskEntity needs.
        ScenarioEvent evt = new ScenarioEventProxy(id, null, "{fakeTrigger}", "{fakeComponents}");
        String trgcode = cursor.getString(1);
        String title = cursor.getString(2);
        long iNotBefore = cursor.getLong(3);
        DateTime notBefore = new DateTime(iNotBefore);
        long iHit = cursor.getLong(4);
        // A hit of 0 maps to null, which is what findTask callers such as taskHit test to see
        // whether a task is still open.
        DateTime hit = iHit>0 ? new DateTime(iHit) : null;
        TaskEntity t = new TaskEntity(evt.getCaseId(), evt.getStepId(), evt.getEventId(), trgcode, title);
        t.setNotBefore(notBefore);
        t.setHit(hit);
        String extrasJson = cursor.getString(5);
        // Deserializes into the runtime class of the map the new TaskEntity already holds, so
        // getExtras must be non-null at this point.
        Map<String, Object> extras = gson.fromJson(extrasJson, t.getExtras().getClass());
        t.setExtras(extras);
        long iDisplay = cursor.getLong(6);
        DateTime display = iDisplay>0 ? new DateTime(iDisplay) : null;
        t.setDisplayTime(display);
        int taskId = cursor.getInt(7);
        t.setId(taskId);
        String triggerType = cursor.getString(8);
        t.setTriggerType(triggerType);
        long iIgnore = cursor.getLong(9);
        // An ignore time of 0 maps to null, as the display time does above.
        t.setIgnoreTime(iIgnore > 0 ? new DateTime(iIgnore): null);
        return t;
    }

    private List<TaskEntity> getTaskEntitiesFromCursor(Cursor cursor) {
        // Collects one TaskEntity per row, in cursor order.
        List<TaskEntity> tsks = new ArrayList<TaskEntity>();
        while (cursor.moveToNext()) {
            TaskEntity t = getTaskEntityFromCursor(cursor);
            tsks.add(t);
        }
        return tsks;
    }

    /**
     * find a specific task
     * @param defId event id
     * @param triggerCode trigger code
     * @return the task or null
     */
    public TaskEntity findTask(String defId, String triggerCode) {
        // Matches on both event id and trigger code; if several rows match, only the first one the
        // cursor returns is used.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_TASKS,
                ScenariosDataHelper.TSK_ALL,
                String.format("%s=? AND %s=?", ScenariosDataHelper.TSK_EVTID, ScenariosDataHelper.TSK_TRIGGERCODE),
                new String[] {defId, triggerCode}, null, null, null);
        List<TaskEntity> tsks = getTaskEntitiesFromCursor(cursor);
        cursor.close();
        return tsks.size() > 0 ? tsks.get(0) : null;
    }

    /**
     * finds an event definition
     * @param evtDefId event id
     * @return the event or null
     */
    public ScenarioEvent findEventDefinition(String evtDefId) {
        // Looks for an exact id match; an inactive or malformed event comes back as null because
        // the mapper drops it.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_EVENTS,
                new String[] {ScenariosDataHelper.EVT_ID, ScenariosDataHelper.EVT_TITLE, ScenariosDataHelper.EVT_STATE ,ScenariosDataHelper.EVT_TRIGGER, ScenariosDataHelper.EVT_COMPONENTS },
                String.format("%s=?",ScenariosDataHelper.EVT_ID),
                new String[] {evtDefId}, null, null, null);
        List<ScenarioEvent> evts = getScenarioEventEntitiesFromCursor(cursor);
        ScenarioEvent result = null;
        if (evts.size()>0) {
            result = evts.get(0);
            result.getTrigger(); //force triggers and components to be loaded
            result.getComponents();
        }
        cursor.close();
        return result;
    }

    /**
     * informs database that a specific task has been hit
     * @param evtId event id
     * @param trgCode trigger code
     * @return true if the task was marked as hit
     */
    public boolean taskHit(String evtId, String trgCode) {
        // Returns false for a missing task or one already hit, and logs each case. Otherwise it
        // stamps the current millis on every row with that event id and trigger code and returns
        // true.
        boolean result = false;
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        String whereCond = String.format("%s=? AND %s=?", ScenariosDataHelper.TSK_EVTID, ScenariosDataHelper.TSK_TRIGGERCODE);
        TaskEntity task = findTask(evtId, trgCode);
        if (task==null) {
            Logger.getInstance().LogEvent(Consts.LOG_DAO, "HIT for non existing task " + evtId + " trg " + trgCode);
        } else if (task.getHit()!=null) {
            Logger.getInstance().LogEvent(Consts.LOG_DAO, "HIT for already hit task " + evtId + " trg " + trgCode);
        } else {
            ContentValues values = new ContentValues();
            values.put(ScenariosDataHelper.TSK_HITDATETIME, DateTime.now().getMillis());
            db.update(ScenariosDataHelper.TABLE_TASKS, values, whereCond, new String[] { evtId, trgCode });
            result = true;
        }
        return result;
    }

    /**
     * deletes not hit tasks
     */
    public void deleteNotHitTasks() {
        // Keeps tasks that have a nonzero hit time.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        db.delete(ScenariosDataHelper.TABLE_TASKS,
                String.format("%s=0", ScenariosDataHelper.TSK_HITDATETIME), null);
    }

    /**
     * deletes tasks from tasks table
     */
    public void deleteTasks() {
        // Removes every task whether hit or not; event rows are untouched.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        db.delete(ScenariosDataHelper.TABLE_TASKS, null, null);

    }


}
