package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import javax.inject.Inject;

/**
 * Receives the nightly alarm that ScenariosApplication sets and stores "ignored" responses for the
 * past tasks nobody answered; storing them starts their upload.
 */
public class IgnoreResponseReceiver extends BroadcastReceiver {
    @Inject
    public ScenarioService scenarioService;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ScenariosApplication)context.getApplicationContext()).getComponent().inject(this);

        int count = scenarioService.generateIgnoreResponses();
        Logger.LogEventStatic(Consts.LOGTAG, "Ignore responses generated: " + count);
    }
}
