/*
 * Builds its preference screen in code: after injection it creates an empty screen, adds one
 * checkbox only when the provider's dev option display flag is on, and installs the screen, which
 * otherwise stays empty.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import javax.inject.Inject;

/**
 * Settings screen. The developer mode option is offered only while the dev option display is on;
 * its value lives in the app's settings table, not in shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {
    @Inject
    public IPreferencesProvider preferencesProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getApplication()).getComponent().inject(this);

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        if (preferencesProvider.getDevOptionDisplay()) {
            CheckBoxPreference devMode = new CheckBoxPreference(this);
            devMode.setTitle("Developer mode");
            // Not persistent, so the checkbox writes nothing to shared preferences; its starting
            // state comes from the provider.
            devMode.setPersistent(false);
            devMode.setChecked(preferencesProvider.getDevMode());
            devMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Flips rather than storing newValue, so the stored value matches the box only
                    // because the box starts equal to getDevMode(); returning true lets the box
                    // show the change.
                    preferencesProvider.flipDevMode();
                    return true;
                }
            });
            screen.addPreference(devMode);
        }
        setPreferenceScreen(screen);
    }
}
