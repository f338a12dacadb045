/*
 * Supplies a ServiceGenerator by getting an IPreferencesProvider from its provider and passing it
 * to the module's provideServiceGenerator on each get(). The preferences provider is called on
 * every get(), whatever the module then does with the argument.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ServiceGenerator. The module keeps the first generator, so later gets return
 * that one.
 */
public final class AppModule_ProvideServiceGeneratorFactory implements Factory<ServiceGenerator> {
  private final AppModule module;
  private final Provider<IPreferencesProvider> preferencesProviderProvider;

  public AppModule_ProvideServiceGeneratorFactory(
      AppModule module,
      Provider<IPreferencesProvider> preferencesProviderProvider) {
    // The asserts apply only with assertions enabled; a null let through fails at get().
    assert module != null;
    this.module = module;
    assert preferencesProviderProvider != null;
    this.preferencesProviderProvider = preferencesProviderProvider;
  }

  @Override
  public ServiceGenerator get() {
    ServiceGenerator provided = module.provideServiceGenerator(preferencesProviderProvider.get());
    // A null generator becomes a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ServiceGenerator> create(
      AppModule module,
      Provider<IPreferencesProvider> preferencesProviderProvider) {
    return new AppModule_ProvideServiceGeneratorFactory(module, preferencesProviderProvider);
  }
}
