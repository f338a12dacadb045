/*
 * Supplies ResponseActions to Dagger: get() asks both providers for a Dispatcher and a
 * ScenarioService, builds a new ResponseActions from them, applies member injection and returns
 * it; create is a static shortcut to the constructor.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseActions_Factory
    implements Factory<ResponseActions> {
  private final MembersInjector<ResponseActions> membersInjector;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public ResponseActions_Factory(MembersInjector<ResponseActions> membersInjector,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    // These null checks run only with Java assertions enabled; without them a null provider shows
    // up as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public ResponseActions get() {
    // Both providers are queried on every call, so each ResponseActions gets whatever instances
    // the providers hand out at that moment.
    ResponseActions instance = new ResponseActions(dispatcherProvider.get(), scenarioServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResponseActions> create(
      MembersInjector<ResponseActions> membersInjector,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    return new ResponseActions_Factory(membersInjector, dispatcherProvider, scenarioServiceProvider);
  }
}
