/*
 * Reads tasks from the local database. It counts a goal's tasks and its answered tasks, and lists
 * the tasks shown in a time window as view models with a has-response flag. A goal's tasks are
 * picked with evt_id LIKE goalId-%, passed as a bound parameter. A task counts as done when a
 * response shares its evt_id and trgcode and that response's data text is not exactly
 * IGNORE_RESPONSE. Task entities are rebuilt by column position in the ScenariosDataHelper.TSK_ALL
 * order.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.remote.ScenarioEventProxy;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class TaskDAO {
    /**
     * Compared by exact text with the stored response JSON. Only data serialized to exactly this
     * string counts as ignored, and any difference in spacing or extra keys counts as done.
     */
    private static final String IGNORE_RESPONSE = "{\"type\":[\"ignored\"]}";
    private final Context ctx;

    public TaskDAO(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The display window excludes its start and includes its end, unlike the half-open ranges in
     * RawTaskConditionBuilder. For example, from 100 to 200 counts display 200 but not 100.
     * Because of the inner join, a task with two non-ignored responses is counted twice.
     */
    public int countDoneTasks(String goalId, long displayFrom, long displayTo) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        StringBuilder queryBuilder = new StringBuilder("SELECT COUNT(*)")
                .append(" FROM ").append(ScenariosDataHelper.TABLE_TASKS).append(" t")
                .append(" INNER JOIN ").append(ScenariosDataHelper.TABLE_RESPONSES).append(" r")
                .append(" ON r.").append(ScenariosDataHelper.RSP_EVTID).append(" = t.").append(ScenariosDataHelper.TSK_EVTID)
                .append(" AND r.").append(ScenariosDataHelper.RSP_TRIGGERCODE).append(" = t.").append(ScenariosDataHelper.TSK_TRIGGERCODE)
                .append(" WHERE t.").append(ScenariosDataHelper.TSK_EVTID).append(" LIKE ?")
                .append(" AND r.").append(ScenariosDataHelper.RSP_DATA).append(" != ?")
                .append(" AND t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" > ?")
                .append(" AND t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" <= ?");
        String goalIdParam = new StringBuilder(goalId).append("-%").toString();
        // rawQuery binds every argument as text. The comparisons with the INTEGER display column
        // still work numerically because SQLite applies the column's numeric affinity to the other
        // operand.
        String[] params = new String[]{goalIdParam, IGNORE_RESPONSE, String.valueOf(displayFrom), String.valueOf(displayTo)};

        Cursor cursor = database.rawQuery(queryBuilder.toString(), params);
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds even when nothing
        // matches.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Same as the windowed count, but with no display-time bound.
     */
    public int countDoneTasks(String goalId) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        StringBuilder queryBuilder = new StringBuilder("SELECT COUNT(*)")
                .append(" FROM ").append(ScenariosDataHelper.TABLE_TASKS).append(" t")
                .append(" INNER JOIN ").append(ScenariosDataHelper.TABLE_RESPONSES).append(" r")
                .append(" ON r.").append(ScenariosDataHelper.RSP_EVTID).append(" = t.").append(ScenariosDataHelper.TSK_EVTID)
                .append(" AND r.").append(ScenariosDataHelper.RSP_TRIGGERCODE).append(" = t.").append(ScenariosDataHelper.TSK_TRIGGERCODE)
                .append(" WHERE t.").append(ScenariosDataHelper.TSK_EVTID).append(" LIKE ?")
                .append(" AND r.").append(ScenariosDataHelper.RSP_DATA).append(" != ?");
        String goalIdParam = new StringBuilder(goalId).append("-%").toString();
        String[] params =  new String[]{goalIdParam, IGNORE_RESPONSE};

        Cursor cursor = database.rawQuery(queryBuilder.toString(), params);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Counts every task of the goal in the same (displayFrom, displayTo] window, answered or not.
     * With the same bounds, this gives the total that matches the windowed done count.
     */
    public int countTasks(String goalId, long displayFrom, long displayTo) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        StringBuilder queryBuilder = new StringBuilder("SELECT COUNT(*)")
                .append(" FROM ").append(ScenariosDataHelper.TABLE_TASKS).append(" t")
                .append(" WHERE t.").append(ScenariosDataHelper.TSK_EVTID).append(" LIKE ?")
                .append(" AND t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" > ?")
                .append(" AND t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" <= ?");
        String goalIdParam = new StringBuilder(goalId).append("-%").toString();
        String[] params = new String[]{goalIdParam, String.valueOf(displayFrom), String.valueOf(displayTo)};

        Cursor cursor = database.rawQuery(queryBuilder.toString(), params);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Selects tasks with display in [dateTimeStart, dateTimeFinish). The LEFT JOIN keeps tasks
     * without a response and flags them 0, and responses with ignored data still set the flag to
     * 1. The inner join with events drops tasks that have no matching event row. Multiple
     * responses for one task give duplicate rows.
     */
    public List<TaskViewModel> getPlannedTasks(long dateTimeStart, long dateTimeFinish) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        StringBuilder query = new StringBuilder("SELECT ");
        String append = "";
        // Columns are selected in TSK_ALL order so that getTaskEntityFromCursor can read them by
        // position.
        for (String col : ScenariosDataHelper.TSK_ALL) {
            query.append(append).append("t.").append(col);
            append = ", ";
        }
        query.append(", CASE WHEN r.").append(ScenariosDataHelper.RSP_ID)
                .append(" IS NOT NULL THEN 1 ELSE 0 END AS hasResponse")
                .append(" FROM ").append(ScenariosDataHelper.TABLE_TASKS).append(" t")
                .append(" LEFT JOIN ").append(ScenariosDataHelper.TABLE_RESPONSES).append(" r")
                .append(" ON r.").append(ScenariosDataHelper.RSP_TRIGGERCODE)
                .append(" = t.").append(ScenariosDataHelper.TSK_TRIGGERCODE)
                .append(" AND r.").append(ScenariosDataHelper.RSP_EVTID)
                .append(" = t.").append(ScenariosDataHelper.TSK_EVTID)
                .append(" JOIN ").append(ScenariosDataHelper.TABLE_EVENTS).append(" e")
                .append(" ON e.").append(ScenariosDataHelper.EVT_ID).append(" = t.").append(ScenariosDataHelper.TSK_EVTID)
                .append(" WHERE t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" < ?")
                .append(" AND t.").append(ScenariosDataHelper.TSK_DISPLAY).append(" >= ?");
        // The order must follow the placeholders, with the upper bound for < first and the lower
        // bound for >= second.
        String[] params = {String.valueOf(dateTimeFinish), String.valueOf(dateTimeStart)};
        Cursor cursor = database.rawQuery(query.toString(),
                params);
        List<TaskViewModel> viewModels = getTaskViewModelsFromCursor(cursor);
        cursor.close();
        return viewModels;
    }

    private List<TaskViewModel> getTaskViewModelsFromCursor(Cursor cursor) {
        List<TaskViewModel> viewModels = new LinkedList<>();
        while (cursor.moveToNext()) {
            TaskViewModel viewModel = getTaskViewModelFromCursor(cursor);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    private TaskViewModel getTaskViewModelFromCursor(Cursor cursor) {
        TaskEntity taskEntity = getTaskEntityFromCursor(cursor);
        // hasResponse sits right after the TSK_ALL columns, at index 10.
        boolean hasResponse = cursor.getInt(ScenariosDataHelper.TSK_ALL.length) == 1;
        TaskViewModel viewModel = new TaskViewModel(taskEntity, hasResponse);
        return viewModel;
    }

    /**
     * Positions 0 to 9 follow TSK_ALL: evt_id, trgcode, title, notbefore, hit_dt, extras, display,
     * id, trgtype and ignore_time.
     */
    private TaskEntity getTaskEntityFromCursor(Cursor cursor) {
        Gson gson = Utils.getGson();
        String id = cursor.getString(0);
        // The event is built from the stored evt_id with fixed trigger and component strings. Only
        // its case, step and event id getters are used, to construct the TaskEntity.
        ScenarioEvent evt = new ScenarioEventProxy(id, null, "{fakeTrigger}", "{fakeComponents}");
        String trgcode = cursor.getString(1);
        String title = cursor.getString(2);
        long iNotBefore = cursor.getLong(3);
        // A stored notbefore of 0 becomes a DateTime at the epoch, not null, unlike the hit,
        // display and ignore times.
        DateTime notBefore = new DateTime(iNotBefore);
        long iHit = cursor.getLong(4);
        DateTime hit;
        if (iHit > 0) {
            hit = new DateTime(iHit);
        } else {
            hit = null;
        }
        TaskEntity t = new TaskEntity(evt.getCaseId(), evt.getStepId(), evt.getEventId(), trgcode, title);
        t.setNotBefore(notBefore);
        t.setHit(hit);
        String extrasJson = cursor.getString(5);
        // Extras are parsed into the runtime class of the entity's existing extras map. A NULL
        // extras column gives a null string, which Gson turns into null extras.
        Map<String, Object> extras = gson.fromJson(extrasJson, t.getExtras().getClass());
        t.setExtras(extras);
        long iDisplay = cursor.getLong(6);
        DateTime display;
        if (iDisplay > 0) {
            display = new DateTime(iDisplay);
        } else {
            display = null;
        }
        t.setDisplayTime(display);

        int taskId = cursor.getInt(7);
        t.setId(taskId);

        String triggerType = cursor.getString(8);
        t.setTriggerType(triggerType);

        long iIgnore = cursor.getLong(9);
        // An ignore time of 0 or less maps to null, as with hit and display.
        t.setIgnoreTime(iIgnore > 0 ? new DateTime(iIgnore) : null);

        return t;
    }
}
