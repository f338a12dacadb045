/*
 * Injects a MonkFragment by running the Fragment-level injector and then assigning its
 * preferencesProvider and emitter fields from two providers. Both providers are read anew on every
 * injectMembers call.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonkFragment_MembersInjector implements MembersInjector<MonkFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<IPreferencesProvider> preferencesProvider;
  private final Provider<Emitter> emitterProvider;

  public MonkFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider,
      Provider<Emitter> emitterProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is stored here and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
  }

  @Override
  public void injectMembers(MonkFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before anything is
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment-level members are injected before the fragment's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.preferencesProvider = preferencesProvider.get();
    instance.emitter = emitterProvider.get();
  }

  public static MembersInjector<MonkFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider,
      Provider<Emitter> emitterProvider) {
    return new MonkFragment_MembersInjector(
        supertypeInjector, preferencesProvider, emitterProvider);
  }
}
