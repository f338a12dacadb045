/*
 * Injects an IgnoreResponseReceiver in two steps: the BroadcastReceiver supertype injector runs
 * first, then scenarioService is set from its Provider; create() builds the injector from those
 * two dependencies.
 */
package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.content.BroadcastReceiver;

import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected field of an IgnoreResponseReceiver after it has been created by the system.
 */
public final class IgnoreResponseReceiver_MembersInjector implements MembersInjector<IgnoreResponseReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public IgnoreResponseReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<ScenarioService> scenarioServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public void injectMembers(IgnoreResponseReceiver instance) {
    // A null receiver is refused before either step runs, so nothing is half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called on every injection, so each injected receiver gets whatever
    // instance that provider yields at that moment.
    instance.scenarioService = scenarioServiceProvider.get();
  }

  public static MembersInjector<IgnoreResponseReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<ScenarioService> scenarioServiceProvider) {
    return new IgnoreResponseReceiver_MembersInjector(supertypeInjector, scenarioServiceProvider);
  }
}
