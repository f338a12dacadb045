/*
 * Backs IPreferencesProvider with string values in SettingsDAO under fixed keys. Getters read a
 * key and fall back to a default when it is absent; setters write straight through. Booleans, the
 * id counter and DateTimes are stored as text and converted on each read, so every call sees the
 * current stored value and nothing is cached here.
 */
package com.lordavel.scenarios.client.andrclient.services;

import com.lordavel.scenarios.client.andrclient.localDAO.SettingsDAO;

import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class AndroidPreferencesProvider implements IPreferencesProvider {

    /**
     * These two keys are public, unlike the rest, so code outside this class can refer to the same
     * stored entries.
     */
    public static final String KEY_APIBASEURL = "apibaseurl";
    public static final String KEY_AUTHTOKEN = "authtoken";
    private static final String KEY_LAST_SYNCH_TIME = "lastsynchronizationtime";
    private static final String KEY_LAST_SYNCH_PROMPT_TIME = "lastsynchprompttime";
    private static final String KEY_LATEST_SYNCED_CHANGE = "latestsyncedchange";
    private static final String KEY_MANTRA = "mantra";

    private static final String KEY_IDSQ = "idsq";
    private static final String KEY_DEV_MODE = "devmode";
    private static final String KEY_DISPLAY_DEV_OPTION = "displaydevoption";
    private static final String KEY_CHAT_ID = "chatid";
    private static final String KEY_CHAT_LOGIN = "chatlogin";
    private static final String KEY_CHAT_APP_ID = "chatappid";
    private static final String KEY_CHAT_PASSWORD = "chatpassword";
    private static final String KEY_CHAT_SESSION_TOKEN = "chatsessiontoken";

    /**
     * Single store for all values; every read and write goes through it.
     */
    private SettingsDAO settingsDAO;

    public AndroidPreferencesProvider(SettingsDAO settingsDAO) {
        this.settingsDAO = settingsDAO;
    }

    /**
     * Only null counts as missing, so a stored empty string is returned as is and does not fall
     * back to the default.
     */
    private String get(String key, String defaultValue) {
        String val = settingsDAO.getValue(key);
        if (val == null)
            val = defaultValue;
        return val;
    }

    @Override
    public String getServerAPIBaseURL() {
        return get(KEY_APIBASEURL, "https://server.example/client/api/");
    }

    @Override
    public String getAuthToken() {
        // A null return means no token, which makes ServiceGenerator skip the cookie interceptor.
        return get(KEY_AUTHTOKEN, null);
    }

    @Override
    public void setServerAPIBaseURL(String url) {
        settingsDAO.setValue(KEY_APIBASEURL, url);
    }

    @Override
    public void setAuthToken(String authToken) {
        settingsDAO.setValue(KEY_AUTHTOKEN, authToken);
    }

    /**
     * Returns the stored id and saves the next one: stored 5 returns 5 and saves 6, and an empty
     * store returns 1 and saves 2. The modulo wraps Integer.MAX_VALUE - 1 to 0, so the saved value
     * never reaches MAX_VALUE. A value that is not an integer makes parseInt throw.
     */
    @Override
    public int getNextId() {
        String val = get(KEY_IDSQ, "1");
        int id = Integer.parseInt(val);
        int next = (id + 1) % Integer.MAX_VALUE;
        settingsDAO.setValue(KEY_IDSQ, Integer.toString(next));
        return id;
    }

    @Override
    public void flipDevOptionDisplay() {
        boolean currentVal = getDevOptionDisplay();
        if (currentVal) {
            // hiding the dev option turns dev mode off as well
            settingsDAO.setValue(KEY_DEV_MODE, "false");
        }
        // Reads before writing, so repeated calls alternate the stored value between "true" and
        // "false".
        String newVal = String.valueOf(!currentVal);
        settingsDAO.setValue(KEY_DISPLAY_DEV_OPTION, newVal);
    }

    @Override
    public boolean getDevOptionDisplay() {
        // Boolean.valueOf is true only for "true" in any letter case; any other stored text reads
        // as false.
        String val = get(KEY_DISPLAY_DEV_OPTION, "false");
        Boolean returnVal = Boolean.valueOf(val);
        return returnVal.booleanValue();
    }

    @Override
    public void flipDevMode() {
        // Toggles from the current parsed value, so stored text that is not "true" becomes "true".
        boolean currentVal = getDevMode();
        String newVal = String.valueOf(!currentVal);
        settingsDAO.setValue(KEY_DEV_MODE, newVal);
    }

    @Override
    public boolean getDevMode() {
        String val = get(KEY_DEV_MODE, "false");
        Boolean returnVal = Boolean.valueOf(val);
        return returnVal.booleanValue();
    }

    @Override
    public void setChatId(String chatId) {
        settingsDAO.setValue(KEY_CHAT_ID, chatId);
    }

    @Override
    public String getChatId() {
        return get(KEY_CHAT_ID, null);
    }

    @Override
    public void setChatLogin(String chatLogin) {
        settingsDAO.setValue(KEY_CHAT_LOGIN, chatLogin);
    }

    @Override
    public String getChatLogin() {
        return get(KEY_CHAT_LOGIN, null);
    }

    @Override
    public void setChatAppId(String chatAppId) {
        settingsDAO.setValue(KEY_CHAT_APP_ID, chatAppId);
    }

    @Override
    public String getChatAppId() {
        return get(KEY_CHAT_APP_ID, null);
    }

    @Override
    public void setChatPassword(String chatPassword) {
        settingsDAO.setValue(KEY_CHAT_PASSWORD, chatPassword);
    }

    @Override
    public String getChatPassword() {
        return get(KEY_CHAT_PASSWORD, null);
    }

    @Override
    public void setChatSessionToken(String chatSessionToken) {
        settingsDAO.setValue(KEY_CHAT_SESSION_TOKEN, chatSessionToken);
    }

    @Override
    public String getChatSessionToken() {
        return get(KEY_CHAT_SESSION_TOKEN, null);
    }

    @Override
    public void setLastSynchronizationTime(DateTime synchTime) {
        // A null time stores null, which reads back as null, not as a default.
        String s = (synchTime == null) ? null : String.valueOf(synchTime);
        settingsDAO.setValue(KEY_LAST_SYNCH_TIME, s);
    }

    @Override
    public DateTime getLastSynchronizationTime() {
        // Reads the DAO directly instead of using get, because there is no default; the stored
        // text is the DateTime's ISO string, parsed back with new DateTime.
        String value = settingsDAO.getValue(KEY_LAST_SYNCH_TIME);
        return value == null ? null : new DateTime(value);
    }

    @Override
    public void setLastSynchPromptTime(DateTime promptTime) {
        String s = (promptTime == null) ? null : String.valueOf(promptTime);
        settingsDAO.setValue(KEY_LAST_SYNCH_PROMPT_TIME, s);
    }

    @Override
    public DateTime getLastSynchPromptTime() {
        // Same null handling and parsing as the last synchronization time.
        String value = settingsDAO.getValue(KEY_LAST_SYNCH_PROMPT_TIME);
        return value == null ? null : new DateTime(value);
    }

    @Override
    public void setLatestSyncedChange(DateTime latestChange) {
        String s = (latestChange == null) ? null : String.valueOf(latestChange);
        settingsDAO.setValue(KEY_LATEST_SYNCED_CHANGE, s);
    }

    @Override
    public DateTime getLatestSyncedChange() {
        // Same null handling and parsing as the other stored times.
        String value = settingsDAO.getValue(KEY_LATEST_SYNCED_CHANGE);
        return value == null ? null : new DateTime(value);
    }

    @Override
    public void setMantra(String mantra) {
        settingsDAO.setValue(KEY_MANTRA, mantra);
    }

    @Override
    public String getMantra() {
        // The fixed sentence is returned only while no mantra has been stored.
        return get(KEY_MANTRA, "The journey of a thousand miles begins with one step.");
    }
}
