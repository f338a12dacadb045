/*
 * Fills the one injected field of a MantraActivity. After a null check, it runs the
 * ActionBarActivity injector, then stores the IPreferencesProvider from its Provider in the public
 * field.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.support.v7.app.ActionBarActivity;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MantraActivity_MembersInjector implements MembersInjector<MantraActivity> {
  private final MembersInjector<ActionBarActivity> supertypeInjector;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public MantraActivity_MembersInjector(
      MembersInjector<ActionBarActivity> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider) {
    // These asserts only check when Java assertions are enabled; otherwise nulls are stored and
    // surface later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(MantraActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.preferencesProvider = preferencesProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<MantraActivity> create(
      MembersInjector<ActionBarActivity> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider) {
    return new MantraActivity_MembersInjector(supertypeInjector, preferencesProvider);
  }
}
