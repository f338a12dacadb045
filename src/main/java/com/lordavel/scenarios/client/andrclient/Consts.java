/*
 * Central string and integer constants: content MIME types and URIs for task and goal items, a
 * data key, two notification ids, and log tags.
 */
package com.lordavel.scenarios.client.andrclient;

public class Consts {

    /* Uri consts*/
    public static final String MIME_TASK = "vnd.android.cursor.item/vnd.com.lordavel.scenarios.task";
    public static final String MIME_GOAL = "vnd.android.cursor.item/vnd.com.lordavel.scenarios.goal";
    public static final String URI_TASK = "content://com.lordavel.scenarios.defaultcontentprovider/task";
    public static final String URI_GOAL = "content://com.lordavel.scenarios.defaultcontentprovider/goals";

    /* flux args*/
    public static final String DATA_ID = "id";

    /* Constants */
    public static final int NOTIFICATION_ID_ONGOING = 2;
    /**
     * The two notification ids differ, so posting one notification does not replace the other.
     */
    public static final int NOTIFICATION_ID_CHAT = 3;

    /* -- Logger tags --- */
    public static final String LOGTAG = "SCN";

    /**
     * Area tags share the LOGTAG prefix plus a slash suffix, so log output can be filtered by
     * area.
     */
    public static final String LOG_FLUX = "SCN/FLUX";
    public static final String LOG_DAO = "SCN/DAO";
    public static final String LOG_SYNC = "SCN/SYNC";
    public static final String LOG_LOGIN = "SCN/LOGIN";
    public static final String LOG_CHAT = "SCN/CHAT";
    public static final String LOG_UI = "SCN/UI";
    public static final String LOG_TRG = "SCN/TRG";
}
