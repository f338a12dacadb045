/*
 * Wraps AppModule.provideDevActions as a Dagger Factory: it stores the module with dispatcher and
 * ServiceGenerator providers, and each get() resolves both providers and returns a new DevActions
 * that shares the module's cached ServiceGenerator.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.DevActions;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDevActionsFactory implements Factory<DevActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public AppModule_ProvideDevActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    // These asserts take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public DevActions get() {  
    // Both providers are resolved on every call; the module builds a fresh DevActions each time.
    DevActions provided = module.provideDevActions(dispatcherProvider.get(), serviceGeneratorProvider.get());
    // Rejects a null result, since the provide method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DevActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {  
    return new AppModule_ProvideDevActionsFactory(module, dispatcherProvider, serviceGeneratorProvider);
  }
}
