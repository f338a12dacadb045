/*
 * Supplies GoalsActions by fetching a Dispatcher from its provider and passing it to the module's
 * provideGoalsActions on every get(). Only the module and the provider are kept as state, and both
 * are fixed at construction.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GoalsActions. Every get() yields a new instance wrapping the Dispatcher.
 */
public final class AppModule_ProvideGoalsActionsFactory implements Factory<GoalsActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;

  public AppModule_ProvideGoalsActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // throws a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GoalsActions get() {
    GoalsActions provided = module.provideGoalsActions(dispatcherProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoalsActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider) {
    return new AppModule_ProvideGoalsActionsFactory(module, dispatcherProvider);
  }
}
