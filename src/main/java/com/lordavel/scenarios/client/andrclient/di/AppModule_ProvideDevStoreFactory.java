/*
 * Exposes AppModule.provideDevStore as a Dagger Factory. It keeps the module and providers for the
 * dispatcher, emitter and ScenarioService, and get() forwards their current values. Because the
 * module caches the store, the first get() fixes which ScenarioService the DevStore holds.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.DevStore;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDevStoreFactory implements Factory<DevStore> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Emitter> emitterProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public AppModule_ProvideDevStoreFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public DevStore get() {  
    // The ScenarioService provider runs on every call, so later calls build a ScenarioService,
    // with its whole dependency chain, that the already cached store ignores.
    DevStore provided = module.provideDevStore(dispatcherProvider.get(), emitterProvider.get(), scenarioServiceProvider.get());
    // Guards against a null result from the non-@Nullable provide method.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DevStore> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider,
      Provider<ScenarioService> scenarioServiceProvider) {  
    return new AppModule_ProvideDevStoreFactory(module, dispatcherProvider, emitterProvider, scenarioServiceProvider);
  }
}
