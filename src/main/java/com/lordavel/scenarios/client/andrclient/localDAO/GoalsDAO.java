/*
 * Keeps goals in the shared SQLite goals table. It inserts them with their state stored by enum
 * name, reads them back through one positional cursor mapper, deletes them by id lists or all at
 * once, and can mark every goal finished. A goal's motivation image is kept out of the table:
 * insert hands its Base64 text to ImageService, keyed by the goal id. The class is marked for
 * injection as a single instance built from a Context and an ImageService.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.ImageService;
import com.lordavel.scenarios.common.base.entity.GoalDTO;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GoalsDAO {

    private Context ctx;

    private ImageService imageService;

    /**
     * Injected constructor; GoalsDAO_Factory calls it with values from its providers.
     */
    @Inject
    public GoalsDAO(Context context, ImageService imageService) {

        this.ctx = context;
        this.imageService = imageService;
    }

    /**
     * lists goals
     * @return goals
     */
    public List<GoalDTO> list() {
        // Returns goals in every state. The projection order must match the positional reads in
        // mapCursor2DTO.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();

        Cursor cursor = db.query(ScenariosDataHelper.TABLE_GOALS, new String[] { ScenariosDataHelper.GOAL_ID, ScenariosDataHelper.GOAL_TITLE, ScenariosDataHelper.GOAL_STATE, ScenariosDataHelper.GOAL_EXPERT_ID, ScenariosDataHelper.GOAL_MOTIVATION_PHRASE }, null, null, null, null, null);
        List<GoalDTO> goals = new ArrayList<GoalDTO>();
        while (cursor.moveToNext()) {
            GoalDTO goal = mapCursor2DTO(cursor);
            goals.add(goal);
        }
        cursor.close();
        return goals;
    }

    /**
     * maps cursor to dto
     * @param cursor db cursor
     * @return dto
     */
    private GoalDTO mapCursor2DTO(Cursor cursor) {
        // The state is parsed with GoalState.valueOf, so stored text that is not an exact constant
        // name throws IllegalArgumentException.
        String id = cursor.getString(0);
        String title = cursor.getString(1);
        String state = cursor.getString(2);
        String expertId = cursor.getString(3);
        String motivationPhrase = cursor.getString(4);
        GoalDTO goal = new GoalDTO(id, title, expertId, GoalDTO.GoalState.valueOf(state), motivationPhrase);
        return goal;
    }

    /**
     * Removes every goal row; images already handed to ImageService are not touched here.
     */
    public void deleteAll() {
        ScenariosApplication.getInstance().getDatabase().delete(ScenariosDataHelper.TABLE_GOALS, null, null);
    }

    /**
     * deletes the given goals and the goals with the given ids
     * @param goals goals to be deleted
     * @param idsToDelete ids of further goals to be deleted
     */
    public void delete(List<GoalDTO> goals, List<String> idsToDelete) {
        // Builds one IN clause with the given goals' ids first, then the extra ids; for example,
        // goals [g1] and ids [g2,g3] give "in (?,?,?)" with params [g1,g2,g3].
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();

        StringBuilder toDelSB = new StringBuilder(ScenariosDataHelper.GOAL_ID).append(" in (");
        List<String> params = new LinkedList<String>();
        Iterator<GoalDTO> itr1 = goals.iterator();
        if (itr1.hasNext()) {
            GoalDTO dto = itr1.next();
            toDelSB.append("?");
            params.add(dto.getId());
            while(itr1.hasNext()) {
                dto = itr1.next();
                toDelSB.append(",").append("?");
                params.add(dto.getId());
            }
        }
        // The comma is needed only when both lists contributed placeholders.
        if (goals.size()>0 && idsToDelete.size()>0) {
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
        db.delete(ScenariosDataHelper.TABLE_GOALS, whereArg, paramsarr);
    }

    /**
     * marks all goals as finished
     */
    public void markAllDone() {
        // No where clause, so every goal row is set to the Finished name.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put(ScenariosDataHelper.GOAL_STATE, GoalDTO.GoalState.Finished.toString());
        db.update(ScenariosDataHelper.TABLE_GOALS, values, null, null);
    }

    /**
     * inserts goals
     * @param goals list of goals
     */
    public void insert(List<GoalDTO> goals) {
        // The image is stored before the row is inserted, so it exists even when db.insert fails,
        // which SQLiteDatabase reports by returning -1 rather than by throwing.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        for (GoalDTO g : goals) {
            ContentValues cv = new ContentValues();

            cv.put(ScenariosDataHelper.GOAL_ID, g.getId());
            cv.put(ScenariosDataHelper.GOAL_TITLE, g.getTitle());
            cv.put(ScenariosDataHelper.GOAL_STATE, g.getState().toString());
            cv.put(ScenariosDataHelper.GOAL_MOTIVATION_PHRASE, g.getMotivationPhrase());
            cv.put(ScenariosDataHelper.GOAL_EXPERT_ID, g.getExpertId());
            storeMotivationImage(g.getId(), g.getMotivationImage());
            db.insert(ScenariosDataHelper.TABLE_GOALS, null, cv);
        }
    }

    private void storeMotivationImage(String goalId, String encodedImage) {
        // A goal without an image text makes no ImageService call.
        if (encodedImage!=null) {
            imageService.storeBase64Image(goalId, encodedImage);

        }
    }

    /**
     * find goal
     * @param goalId goal id
     * @return the goal or null
     */
    public GoalDTO find(BigInteger goalId) {
        // The BigInteger id is written in base 10 to match the id stored as text.
        SQLiteDatabase db = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = db.query(ScenariosDataHelper.TABLE_GOALS,
                new String[]{ScenariosDataHelper.GOAL_ID, ScenariosDataHelper.GOAL_TITLE, ScenariosDataHelper.GOAL_STATE, ScenariosDataHelper.GOAL_EXPERT_ID, ScenariosDataHelper.GOAL_MOTIVATION_PHRASE},
                String.format("%s = ?", ScenariosDataHelper.GOAL_ID),
                new String[]{ goalId.toString(10)},
                null, null, null);

        // Only the first matching row is mapped, and the finally block closes the cursor on both
        // return paths.
        try {
            if(cursor.moveToNext())
                return mapCursor2DTO(cursor);

            return null;
        } finally {
            cursor.close();
        }
    }


}
