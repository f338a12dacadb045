package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.DevActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only a Dispatcher provider because provideDevActions takes only that. Calling get() does
 * not itself trigger provideServiceGenerator.
 */
public final class AppModule_ProvideDevActionsFactory implements Factory<DevActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;

  public AppModule_ProvideDevActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider) {
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DevActions get() {  
    // Each call builds new DevActions around the current Dispatcher.
    DevActions provided = module.provideDevActions(dispatcherProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DevActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider) {  
    return new AppModule_ProvideDevActionsFactory(module, dispatcherProvider);
  }
}
