/*
 * Abstract base for the app's screens: onCreate fills its dependencies from the application
 * component and sends the user to LoginActivity when LoginManager rejects the session. It then
 * lets the subclass build its layout through createView before wiring the toolbar and the
 * navigation drawer. While the screen is started, five IHandler fields are registered on the
 * shared Emitter, and onStop removes them again. As a result, synchronization and feedback events
 * show up as an update dialog or toasts only between onStart and onStop.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.events.FeedbackEvents;
import com.lordavel.scenarios.client.andrclient.flux.events.GoalsEvents;
import com.lordavel.scenarios.client.andrclient.flux.events.SynchronizationEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.FeedbackStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.fragments.UpdateDialogFragment;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.Version;
import com.lordavel.scenarios.common.base.entity.SystemInfoDTO;

import javax.inject.Inject;

/**
 * Base activity of the Scenarios application
 */
public abstract class ScenariosActivity extends ActionBarActivity {
    /**
     * Set in onCreate and initDrawer, looked up in the layout that createView supplies. initDrawer
     * dereferences the drawer layout, so a layout without R.id.drawer_layout fails there.
     */
    protected Toolbar mToolbar;
    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;

    /**
     * These fields are filled by the component's inject call in onCreate and are null until then,
     * so nothing may use them before super.onCreate has run in a subclass.
     */
    @Inject
    public SynchronizationStore synchStore;

    @Inject
    public SynchronizationActions synchActions;

    @Inject
    public FeedbackStore feedbackStore;

    @Inject
    public Emitter emitter;

    @Inject
    public LoginManager loginManager;

    @Inject
    public DataSynchronizationService synchronizationService;

    @Inject
    public IPreferencesProvider preferencesProvider;

    /**
     * Registration is tied to onStart, so the handlers are attached again each time the screen
     * comes back into view after onStop has removed them.
     */
    @Override
    protected void onStart(){
        super.onStart();
        mount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getApplication()).getComponent().inject(this);

        // When the login check fails, the login screen is started and this activity is asked to
        // finish, but the setup below still runs in this same call.
        if(!loginManager.verifyLogin())
            redirectToLogin();

        // createView comes first because it sets the content view that the toolbar lookup and
        // initDrawer search.
        createView();
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        initDrawer();
    }

    @Override
    protected void onStop(){
        super.onStop();
        unmount();
    }

    /**
     * Each handler field is passed as the same instance to on here and to off in unmount. That is
     * what lets the emitter remove exactly these registrations.
     */
    private void mount() {
        Logger.getInstance().LogEvent(Consts.LOG_UI, "Mounting scenarios activity");
        emitter.on(SynchronizationEvents.SYNCHRONIZATION_SUCCESS, synchronizationSuccessHandler);
        emitter.on(FeedbackEvents.SENDING, feedbackSendingHandler);
        emitter.on(FeedbackEvents.SUCCESSFUL, feedbackSuccessHandler);
        emitter.on(FeedbackEvents.FAILED, feedbackFailureHandler);
        emitter.on(GoalsEvents.IGNORES_GENERATED, ignoreGenerationHandler);
    }

    private void unmount() {
        Logger.getInstance().LogEvent(Consts.LOG_UI, "Un-Mounting scenarios activity");
        emitter.off(SynchronizationEvents.SYNCHRONIZATION_SUCCESS, synchronizationSuccessHandler);
        emitter.off(FeedbackEvents.SENDING, feedbackSendingHandler);
        emitter.off(FeedbackEvents.SUCCESSFUL, feedbackSuccessHandler);
        emitter.off(FeedbackEvents.FAILED, feedbackFailureHandler);
        emitter.off(GoalsEvents.IGNORES_GENERATED, ignoreGenerationHandler);
    }

    /**
     * Shows the update dialog when the synchronization result reports an APK version newer than
     * the running build. For example, build 41 against apkVersion 42 shows it, 42 against 42 does
     * not, and a build number of -1 never does.
     */
    IHandler synchronizationSuccessHandler = new IHandler(){
        public void handle(String key, Object data) {
            // The payload must be a SystemInfoDTO or null; any other type throws
            // ClassCastException here.
            SystemInfoDTO systemInfo = (SystemInfoDTO) data;
            if (systemInfo != null
                    && Version.getBuildNumber() < systemInfo.getApkVersion()
                    && Version.getBuildNumber() != -1) {
                DialogFragment dialogFragment = new UpdateDialogFragment();
                dialogFragment.show(getFragmentManager(), "Update available");
            }
        }
    };

    IHandler feedbackSendingHandler = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            Toast.makeText(ScenariosActivity.this,"Sending feedback", Toast.LENGTH_SHORT).show();
        }
    };

    IHandler feedbackSuccessHandler = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            Toast.makeText(ScenariosActivity.this,"Feedback sent successfully", Toast.LENGTH_SHORT).show();
        }
    };

    IHandler feedbackFailureHandler = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            // The failure payload is joined by string concatenation, so a null payload appears as
            // the text null.
            Toast.makeText(ScenariosActivity.this,"Failed to send feedback " +data, Toast.LENGTH_SHORT).show();
        }
    };

    IHandler ignoreGenerationHandler = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            Toast.makeText(ScenariosActivity.this,"Ignore responses generated", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Protected so subclasses may replace it. It runs after setSupportActionBar, which
     * getSupportActionBar below depends on to return the toolbar-backed bar.
     */
    protected void initDrawer(){
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // syncState aligns the toggle icon with whether the drawer is currently open.
        mDrawerToggle.syncState();
    }

    /**
     * Subclasses must call setContentView here; it runs after injection and the login check, and
     * before the toolbar lookup.
     */
    protected abstract void createView();

    private void redirectToLogin(){
        Logger.LogEventStatic(Consts.LOG_LOGIN, "redirect on login");
        Intent iLogin = new Intent(this, LoginActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing LoginActivity in the task and
        // drops the activities above it, instead of stacking another copy.
        iLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(iLogin);
        finish();
    }
}
