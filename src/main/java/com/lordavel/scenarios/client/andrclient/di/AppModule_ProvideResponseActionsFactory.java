/*
 * Creates ResponseActions by drawing a Dispatcher and then a ScenarioService from their providers
 * and handing both to the module's provideResponseActions on each get(). The factory's only state
 * is the module and the two providers, all set once in the constructor.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.ResponseActions;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ResponseActions. Each get() builds new actions around a newly provided
 * ScenarioService.
 */
public final class AppModule_ProvideResponseActionsFactory implements Factory<ResponseActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public AppModule_ProvideResponseActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    // The asserts only run with assertions enabled; with them off a null argument is stored and
    // surfaces at the first get().
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public ResponseActions get() {
    // Left-to-right argument order means the Dispatcher provider runs before the ScenarioService
    // provider.
    ResponseActions provided = module.provideResponseActions(dispatcherProvider.get(), scenarioServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResponseActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    return new AppModule_ProvideResponseActionsFactory(module, dispatcherProvider, scenarioServiceProvider);
  }
}
