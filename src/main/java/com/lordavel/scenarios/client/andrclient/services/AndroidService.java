/*
 * ISystemService implementation that starts response synchronization through
 * DataSynchronizationService. Any exception from it is logged under the sync tag and not passed
 * on, so callers never see a failure.
 */
package com.lordavel.scenarios.client.andrclient.services;

import android.content.Context;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import javax.inject.Inject;

public class AndroidService implements ISystemService {

    private DataSynchronizationService synchronizationService;
    private Context context;

    @Inject
    public AndroidService(DataSynchronizationService synchronizationService, Context context) {
        this.synchronizationService = synchronizationService;
        this.context = context;
    }

    /**
     * Runs the sync on the caller's thread and returns normally even when synchronization throws.
     */
    @Override
    public void invokeResponsesSynchronization() {
        try {
            synchronizationService.synchronizeResponses();
        } catch (Exception e) {
            Logger.LogEventStatic(Consts.LOG_SYNC, "Synchronize responses failed", e);
        }
    }
}
