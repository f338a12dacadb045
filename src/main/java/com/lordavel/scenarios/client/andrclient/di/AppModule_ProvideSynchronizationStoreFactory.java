/*
 * Makes a SynchronizationStore by getting a Dispatcher and then an Emitter from their providers
 * and handing both to the module's provideSynchronizationStore. Nothing is fetched in the
 * constructor; all work happens in get(), which repeats the provider calls each time it runs.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SynchronizationStore. The module caches the store, so every get() returns the
 * same one.
 */
public final class AppModule_ProvideSynchronizationStoreFactory implements Factory<SynchronizationStore> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Emitter> emitterProvider;

  /**
   * create() and this constructor build the same factory; both only store the arguments, which are
   * checked when assertions are enabled.
   */
  public AppModule_ProvideSynchronizationStoreFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider) {
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
  }

  @Override
  public SynchronizationStore get() {
    SynchronizationStore provided = module.provideSynchronizationStore(dispatcherProvider.get(), emitterProvider.get());
    // A null store is rejected with a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SynchronizationStore> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider) {
    return new AppModule_ProvideSynchronizationStoreFactory(module, dispatcherProvider, emitterProvider);
  }
}
