/*
 * Adds start-up work for the app's main screens to the base screen. On creation it starts
 * GeneralNotificationService and schedules a heartbeat ten seconds ahead. On every resume it
 * checks when the user was last prompted to synchronize: with no recorded prompt it synchronizes
 * at once, and after two or more calendar days it shows a dialog. Both dialog buttons record the
 * current time as the new prompt time.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.lordavel.scenarios.client.andrclient.services.receivers.HeartbeatReceiver;
import com.lordavel.scenarios.client.andrclient.services.system.GeneralNotificationService;
import com.lordavel.scenarios.client.andrclient.ui.fragments.utils.Temporal;

import org.joda.time.DateTime;
import org.joda.time.Days;

public abstract class ScenariosMainActivity extends ScenariosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent serviceIntent = new Intent(this, GeneralNotificationService.class);
        startService(serviceIntent);
        // Scheduled on every onCreate, so each recreation of a main screen schedules another
        // heartbeat ten seconds after that moment.
        HeartbeatReceiver.ScheduleHeartbeat(DateTime.now().plusSeconds(10));
    }

    @Override
    protected void onResume(){
        super.onResume();
        DateTime lastSynchPrompTime = preferencesProvider.getLastSynchPromptTime();

        // Compares calendar dates, not elapsed hours. A prompt recorded late on day N gives 2
        // early on day N+2, so the dialog shows; on day N+1 it gives 1 and nothing happens.
        if(lastSynchPrompTime == null)
            synchActions.synchronize();
        else if(Days.daysBetween(lastSynchPrompTime.toLocalDate(), DateTime.now().toLocalDate()).getDays() >= 2)
            displaySynchPrompt();
    }

    private void displaySynchPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("Your last successful synchronization is older than two days! Please, synchronize your data!")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Requests synchronization through delayedSynchronization with argument
                        // 10, then resets the prompt time so the dialog stays away for another two
                        // days.
                        synchActions.delayedSynchronization(10);
                        preferencesProvider.setLastSynchPromptTime(Temporal.now());
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining also resets the prompt time, so the reminder comes back only
                        // after two more calendar days.
                        preferencesProvider.setLastSynchPromptTime(Temporal.now());
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
