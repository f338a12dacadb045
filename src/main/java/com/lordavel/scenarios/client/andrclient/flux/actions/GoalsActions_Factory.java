/*
 * Builds GoalsActions for Dagger: each get() call takes a Dispatcher from its provider, constructs
 * a fresh instance, and runs member injection on it before returning it, so no instance is kept
 * here.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalsActions_Factory
    implements Factory<GoalsActions> {
  private final MembersInjector<GoalsActions> membersInjector;
  private final Provider<Dispatcher> dispatcherProvider;

  public GoalsActions_Factory(MembersInjector<GoalsActions> membersInjector,
      Provider<Dispatcher> dispatcherProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // is stored and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GoalsActions get() {
    GoalsActions instance = new GoalsActions(dispatcherProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GoalsActions> create(MembersInjector<GoalsActions> membersInjector,
      Provider<Dispatcher> dispatcherProvider) {
    return new GoalsActions_Factory(membersInjector, dispatcherProvider);
  }
}
