/*
 * Fills the preferencesProvider field of SettingsActivity. injectMembers first runs the
 * PreferenceActivity supertype injector, then assigns the field from its provider on every call.
 * The constructor's null checks run only when Java assertions are enabled, and a null target in
 * injectMembers throws NullPointerException.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.preference.PreferenceActivity;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final MembersInjector<PreferenceActivity> supertypeInjector;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<PreferenceActivity> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.preferencesProvider = preferencesProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<PreferenceActivity> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider) {  
    // Static factory that just forwards to the constructor.
    return new SettingsActivity_MembersInjector(supertypeInjector, preferencesProvider);
  }
}
