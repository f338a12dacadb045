/*
 * Pass-through screen that LoginActivity opens after a successful login. onCreate injects the
 * activity, reads an optional PendingIntent passed under DATA_INTENT, sets up the toolbar and
 * drawer, and cancels the notification whose id came in the "id" extra. If the app's notifications
 * are enabled, it forwards at once: moveToEvent sends the PendingIntent, or opens TaskListActivity
 * when none was given, and the activity finishes. Otherwise it waits until onContinue is called
 * through MantraFragment's listener interface.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MantraFragment;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import javax.inject.Inject;

public class MantraActivity extends ActionBarActivity implements MantraFragment.OnFragmentInteractionListener {

    private Toolbar mToolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;

    @Inject
    public IPreferencesProvider preferencesProvider;

    /**
     * Stays null unless the starting intent carried a PendingIntent under DATA_INTENT.
     */
    PendingIntent pi = null;
    /**
     * Extra key that callers must use when passing the PendingIntent to forward to.
     */
    public static String DATA_INTENT = "i";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getApplication()).getComponent().inject(this);
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Mantra Activity");
        setContentView(R.layout.activity_mantra);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // extras.get returns Object, so a value of another type under this key throws
            // ClassCastException here.
            pi = (PendingIntent) extras.get(DATA_INTENT);
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        initDrawer();

        clearNotificationIfAny();

        NotificationManagerCompat nmc = NotificationManagerCompat.from(this);
        // When the user has turned off the app's notifications, forwarding is skipped and the
        // screen waits for onContinue.
        if(nmc.areNotificationsEnabled()){
            onContinue();
        }

    }

    private void clearNotificationIfAny() {
        Bundle extras = getIntent().getExtras();
        // containsKey is checked because getInt yields 0 for a missing key, which would cancel
        // notification id 0.
        if (extras != null && extras.containsKey("id")) {
            int id = extras.getInt("id");
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }
    }

    private void initDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Runs after the listener is set, so the toolbar icon matches the drawer's current open or
        // closed state.
        mDrawerToggle.syncState();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mantra, menu);
        return true;
    }

    @Override
    public void onContinue() {
        moveToEvent();
        // finish comes after forwarding, so Back from the next screen does not return here. It
        // also runs when sending failed.
        finish();
    }

    private void moveToEvent() {
        try {
            // A pending intent was passed in: just send it
            if (pi != null) {
                pi.send();
            } else {
                // No pending intent: go to the default activity
                Intent goToNextActivity = new Intent(getApplicationContext(),
                        TaskListActivity.class);
                startActivity(goToNextActivity);
            }
        } catch (PendingIntent.CanceledException e) {
            Logger.LogEventStatic(Consts.LOGTAG, "Tried to start canceled intent from MantraPage");
        }
    }
}
