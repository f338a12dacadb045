/*
 * Keeps answers in the local SQLite responses table, using the database shared through
 * ScenariosApplication. storeResponse writes one row with the data as JSON and its times as epoch
 * millis, where 0 means the time is absent. listNotSyncedResponses returns the rows whose synced
 * column is 0, and markAsSynced stamps given uids with the current time so they drop out of that
 * list. listResponses serves IResponseProvider by a creation-time window, and getResponses joins
 * with tasks to build view models that carry the task title.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.remote.ResponseDTOProxy;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ResponseViewModel;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.scenarios.logic.IResponseProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class ResponsesDAO implements IResponseProvider {
    private Context ctx;

    public ResponsesDAO(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Writes one row per call. Nothing here replaces an earlier row with the same uid, so storing
     * the same response twice leaves two rows.
     */
    public void storeResponse(ResponseDTO response) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        Gson gson = Utils.getGson();

        ContentValues values = new ContentValues();
        values.put(ScenariosDataHelper.RSP_ID, response.getUid());
        values.put(ScenariosDataHelper.RSP_EVTID, response.getEvtCompoundId());
        values.put(ScenariosDataHelper.RSP_TRIGGERCODE, response.getTriggerCode());
        // The data goes through the shared Gson as JSON text. Reads hand this text back unparsed
        // through setsData.
        String sData = gson.toJson(response.getData());
        values.put(ScenariosDataHelper.RSP_DATA, sData);
        // A null created or synced time is stored as 0. A synced value of 0 is exactly what
        // listNotSyncedResponses selects, so a new response with no sync time shows up as unsent.
        values.put(ScenariosDataHelper.RSP_TIMESTAMP, response.getCreated() != null ? response.getCreated().getMillis() : 0);
        values.put(ScenariosDataHelper.RSP_SYNCED, response.getSynced() != null ? response.getSynced().getMillis() : 0);

        database.insert(ScenariosDataHelper.TABLE_RESPONSES, null, values);
    }

    public List<ResponseDTO> listNotSyncedResponses() {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();
        // The projection order (uid, evt_id, trgcode, data, timestamp, synchronized) must match
        // the column positions read in getResponseDTOsFromCursor.
        Cursor cursor = database.query(ScenariosDataHelper.TABLE_RESPONSES,
                new String[]{
                        ScenariosDataHelper.RSP_ID, ScenariosDataHelper.RSP_EVTID, ScenariosDataHelper.RSP_TRIGGERCODE,
                        ScenariosDataHelper.RSP_DATA, ScenariosDataHelper.RSP_TIMESTAMP, ScenariosDataHelper.RSP_SYNCED
                },
                String.format("%s=0", ScenariosDataHelper.RSP_SYNCED), null, null, null, null );

        List<ResponseDTO> rsps = getResponseDTOsFromCursor(cursor);
        // The list is fully built before the cursor is closed, so the returned objects do not
        // depend on the cursor.
        cursor.close();
        return rsps;
    }

    /**
     * Reads each row by column position 0 to 5 in the projection order that listNotSyncedResponses
     * and listResponses both use.
     */
    private List<ResponseDTO> getResponseDTOsFromCursor(Cursor cursor) {
        Gson gson = Utils.getGson();
        List<ResponseDTO> rsps = new ArrayList<>();
        while (cursor.moveToNext()) {
            String sUid = cursor.getString(0);
            String evtid = cursor.getString(1);
            String trgcode = cursor.getString(2);
            String sData = cursor.getString(3);
            long iCreated = cursor.getLong(4);
            // A stored created value of 0 becomes a DateTime at the epoch, not null, unlike the
            // synced column below.
            DateTime created = new DateTime(iCreated);
            long iSynced = cursor.getLong(5);
            // A synced value of 0 or less maps back to null, the reverse of the 0 written by
            // storeResponse.
            DateTime time = iSynced > 0 ? new DateTime(iSynced) : null;

            // The data argument is null because the row holds JSON text, which is then set as a
            // string.
            ResponseDTOProxy resp = new ResponseDTOProxy(evtid, trgcode, null);
            resp.setsData(sData);
            resp.setCreated(created);
            resp.setSynced(time);

            rsps.add(resp);
        }
        return rsps;
    }

    /**
     * Every listed response gets the same sync time. The where clause has the form uid IN
     * ('a','b') for two responses with uids a and b.
     */
    public void markAsSynced(List<ResponseDTO> responseDTOs) {
        long iSyncTime = DateTime.now().getMillis();
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        ContentValues values = new ContentValues();
        values.put(ScenariosDataHelper.RSP_SYNCED, iSyncTime);

        StringBuilder sb = new StringBuilder();
        sb.append(ScenariosDataHelper.RSP_ID).append(" IN (");
        // The first flag puts a comma before every uid except the first.
        boolean first = true;
        for (ResponseDTO r : responseDTOs) {
            if (!first) {
                sb.append(",");
            } else {
                first = false;
            }
            // single quotes are doubled so the uid stays inside the SQL literal
            sb.append("'").append(String.valueOf(r.getUid()).replace("'", "''")).append("'");
        }
        sb.append(")");
        database.update(ScenariosDataHelper.TABLE_RESPONSES, values, sb.toString(), null);
    }

    /**
     * With a null where clause, every row in the responses table is removed.
     */
    public void deleteAll() {
        ScenariosApplication.getInstance().getDatabase().delete(ScenariosDataHelper.TABLE_RESPONSES,
                null, null);
    }

    @Override
    public List<ResponseDTO> listResponses(int lastDays) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        Cursor cursor = database.query(ScenariosDataHelper.TABLE_RESPONSES,
                new String[]{
                        ScenariosDataHelper.RSP_ID, ScenariosDataHelper.RSP_EVTID, ScenariosDataHelper.RSP_TRIGGERCODE,
                        ScenariosDataHelper.RSP_DATA, ScenariosDataHelper.RSP_TIMESTAMP, ScenariosDataHelper.RSP_SYNCED
                },
                String.format("%s>?", ScenariosDataHelper.RSP_TIMESTAMP), new String[]{Long.toString(DateTime.now().plusDays(-lastDays).getMillis())},
                null, null, null );

        List<ResponseDTO> rsps = getResponseDTOsFromCursor(cursor);
        cursor.close();
        return rsps;
    }

    /**
     * Joins each response to the tasks that have the same trigger code and event id. Responses
     * with no matching task are dropped, and a response that matches several task rows appears
     * once per match. A null goalId throws NullPointerException from the StringBuilder
     * constructor.
     */
    public List<ResponseViewModel> getResponses(String goalId) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        StringBuilder queryBuilder = new StringBuilder("SELECT ");
        String[] columns = new String[]{
                ScenariosDataHelper.RSP_ID,
                ScenariosDataHelper.RSP_EVTID,
                ScenariosDataHelper.RSP_TRIGGERCODE,
                ScenariosDataHelper.RSP_DATA,
                ScenariosDataHelper.RSP_TIMESTAMP
        };
        // Every response column gets a trailing comma because the task title is always appended
        // after them, at position 5.
        for (int i = 0; i < columns.length; ++i) {
            queryBuilder.append("r.").append(columns[i]).append(", ");
        }
        queryBuilder.append("t.").append(ScenariosDataHelper.TSK_TITLE)
                .append(" FROM ").append(ScenariosDataHelper.TABLE_RESPONSES).append(" r")
                .append(" INNER JOIN ").append(ScenariosDataHelper.TABLE_TASKS).append(" t")
                .append(" ON r.").append(ScenariosDataHelper.RSP_TRIGGERCODE).append("=t.").append(ScenariosDataHelper.TSK_TRIGGERCODE)
                .append(" AND r.").append(ScenariosDataHelper.RSP_EVTID).append(" = t.").append(ScenariosDataHelper.TSK_EVTID)
                .append(" WHERE r.").append(ScenariosDataHelper.RSP_EVTID).append(" LIKE ?;");

        // The goal prefix is a bound parameter, e.g. g1 gives g1-%, so the goal id is never
        // written into the SQL text.
        String goalParam = new StringBuilder(goalId).append("-%").toString();
        // Only the SQL text with its placeholder is logged, not the bound goal value.
        Logger.getInstance().LogEvent(Consts.LOGTAG, String.format("Querying database: %s", queryBuilder.toString()));
        Cursor cursor = database.rawQuery(queryBuilder.toString(), new String[]{
                goalParam
        });
        List<ResponseViewModel> result = getResponseViewModelsFromCursor(cursor);
        cursor.close();
        return result;
    }

    private List<ResponseViewModel> getResponseViewModelsFromCursor(Cursor cursor) {
        List<ResponseViewModel> viewModels = new LinkedList<>();
        while (cursor.moveToNext()) {
            ResponseViewModel viewModel = buildViewModel(cursor);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    /**
     * The positions follow the SELECT built in getResponses: five response columns and then the
     * task title at index 5.
     */
    private ResponseViewModel buildViewModel(Cursor cursor) {
        String responseId = cursor.getString(0);
        String eventId = cursor.getString(1);
        String triggerCode = cursor.getString(2);
        String data = cursor.getString(3);
        long timestamp = cursor.getLong(4);
        String evTitle = cursor.getString(5);
        ResponseViewModel viewModel = new ResponseViewModel(responseId, eventId, triggerCode, evTitle, data, timestamp);
        return viewModel;
    }
}
