/*
 * Builds SQL WHERE-clause fragments for the tasks table and returns them as StringBuilders. A goal
 * filter matches event ids that begin with the goal id and a dash. A hit filter is a half-open
 * time range on the hit column, and a display filter keeps rows that have no hit time and whose
 * display time falls in a range. The public builders join these pieces with AND/OR and
 * parentheses, and the numbers are written into the SQL text, not bound as arguments.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

public class RawTaskConditionBuilder {

    /**
     * The private constructor stops instances from being made, so the static builders are the only
     * way in.
     */
    private RawTaskConditionBuilder() {

    }

    /**
     * Turns a goal id into a prefix pattern, e.g. g1 becomes evt_id LIKE "g1-%". A null goal id
     * becomes the text null through String.valueOf.
     */
    private static StringBuilder buildGoalIdSubQuery(String goalId) {
        // double quotes inside the quoted value are doubled so the goal id cannot end the literal
        StringBuilder conditionBuilder = new StringBuilder()
                .append(ScenariosDataHelper.TSK_EVTID)
                .append(" LIKE ")
                .append('"').append(String.valueOf(goalId).replace("\"", "\"\"")).append("-%").append('"');
        return conditionBuilder;
    }

    /**
     * The range includes its start and excludes its end, e.g. 100 and 200 give 100 <= hit_dt AND
     * hit_dt < 200, so neighbouring windows never both match one row.
     */
    public static StringBuilder buildHitQuery(long hitFrom, long hitTo) {
        StringBuilder conditionBuilder = new StringBuilder()
                .append(hitFrom)
                .append(" <= ")
                .append(ScenariosDataHelper.TSK_HITDATETIME)
                .append(" AND ")
                .append(ScenariosDataHelper.TSK_HITDATETIME)
                .append(" < ")
                .append(hitTo);
        return conditionBuilder;
    }

    /**
     * The parentheses keep the range together, so the condition reads goal AND (range).
     */
    public static StringBuilder buildHitQuery(String goalId, long hitFrom, long hitTo) {
        StringBuilder conditionBuilder = buildGoalIdSubQuery(goalId)
                .append(" AND (").append(buildHitQuery(hitFrom, hitTo).toString()).append(')');
        return conditionBuilder;
    }

    /**
     * A hit_dt of 0 marks a task that has not been hit. Such rows match only when display lies in
     * the same half-open range [displayFrom, displayTo).
     */
    private static StringBuilder buildDisplaySubQuery(long displayFrom, long displayTo) {
        StringBuilder conditionBuilder = new StringBuilder()
                .append(ScenariosDataHelper.TSK_HITDATETIME)
                .append(" = 0 AND ")
                .append(displayFrom)
                .append(" <= ")
                .append(ScenariosDataHelper.TSK_DISPLAY)
                .append(" AND ")
                .append(ScenariosDataHelper.TSK_DISPLAY)
                .append(" < ")
                .append(displayTo);
        return conditionBuilder;
    }

    /**
     * The result is goal AND ((hit in range) OR (unhit and displayed in range)). The outer
     * parentheses matter because AND binds tighter than OR, and without them the display branch
     * would ignore the goal.
     */
    public static StringBuilder buildHitAndDisplayQuery(String goalId, long hitFrom, long hitTo,
                                                        long displayFrom, long displayTo) {
        StringBuilder conditionBuilder = buildGoalIdSubQuery(goalId)
                .append(" AND ((")
                .append(buildHitQuery(hitFrom, hitTo).toString()).append(") OR (")
                .append(buildDisplaySubQuery(displayFrom, displayTo).toString()).append("))");
        return conditionBuilder;
    }

    /**
     * This is the same OR of the hit and display conditions as the goal version, but with no goal
     * prefix filter.
     */
    public static StringBuilder buildHitAndDisplayGoallessQuery(long hitFrom, long hitTo,
                                                                long displayFrom, long displayTo) {
        StringBuilder conditionBuilder = new StringBuilder().append("(")
                .append(buildHitQuery(hitFrom, hitTo).toString()).append(") OR (")
                .append(buildDisplaySubQuery(displayFrom, displayTo).toString()).append(")");
        return conditionBuilder;
    }

}
