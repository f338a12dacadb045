/*
 * Contract for persisted app settings: developer switches, server URL and auth token, chat
 * credentials, sync timestamps, the current mantra and an id counter, building on IIdProvider.
 */
package com.lordavel.scenarios.client.andrclient.services;

import com.lordavel.scenarios.scenarios.logic.IIdProvider;

import org.joda.time.DateTime;

public interface IPreferencesProvider extends IIdProvider {

    boolean getDevMode();

    boolean getDevOptionDisplay();

    void flipDevMode();

    void flipDevOptionDisplay();

    String getServerAPIBaseURL();

    void setServerAPIBaseURL(String value);

    String getAuthToken();

    void setAuthToken(String value);

    String getChatAppId();

    void setChatAppId(String chatAppId);

    String getChatId();

    void setChatId(String chatId);

    String getChatPassword();

    void setChatPassword(String chatPassword);

    String getChatLogin();

    void setChatLogin(String chatLogin);

    String getChatSessionToken();

    void setChatSessionToken(String chatSessionToken);

    DateTime getLastSynchronizationTime();

    void setLastSynchronizationTime(DateTime lastSynchronizationTime);

    DateTime getLastSynchPromptTime();

    /**
     * DataSynchronizationService sets this to the current time after each successful sync.
     */
    void setLastSynchPromptTime(DateTime lastSynchPromptTime);

    /**
     * Read to choose an incremental sync and written after each successful one; null leads to a
     * full sync.
     */
    DateTime getLatestSyncedChange();

    void setLatestSyncedChange(DateTime latestSyncedChange);

    String getMantra();

    void setMantra(String mantra);

    /**
     * NotificationService's setIdsForTasks draws task ids from this.
     */
    int getNextId();
}
