/*
 * Creates SynchronizationActions from a Dispatcher, a DataSynchronizationService and a
 * SynchronizationStore, fetched from their providers in that order and passed to the module's
 * provideSynchronizationActions. The factory holds the module and three providers, set once in the
 * constructor, and calls every provider again on each get(). Any exception from a provider ends
 * get() before the module is called.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SynchronizationActions. The store argument is the module's cached
 * SynchronizationStore.
 */
public final class AppModule_ProvideSynchronizationActionsFactory implements Factory<SynchronizationActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<DataSynchronizationService> dataSynchronizationServiceProvider;
  /**
   * This provider supplies the store the actions are built with; whether that store is shared with
   * its other users is up to the provider.
   */
  private final Provider<SynchronizationStore> synchronizationStoreProvider;

  public AppModule_ProvideSynchronizationActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<DataSynchronizationService> dataSynchronizationServiceProvider,
      Provider<SynchronizationStore> synchronizationStoreProvider) {
    // These checks only run with assertions enabled; otherwise a null provider is kept and throws
    // once get() calls it.
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert dataSynchronizationServiceProvider != null;
    this.dataSynchronizationServiceProvider = dataSynchronizationServiceProvider;
    assert synchronizationStoreProvider != null;
    this.synchronizationStoreProvider = synchronizationStoreProvider;
  }

  @Override
  public SynchronizationActions get() {
    // Left-to-right evaluation means the store is fetched last, after the Dispatcher and the
    // synchronization service.
    SynchronizationActions provided = module.provideSynchronizationActions(dispatcherProvider.get(), dataSynchronizationServiceProvider.get(), synchronizationStoreProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SynchronizationActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<DataSynchronizationService> dataSynchronizationServiceProvider,
      Provider<SynchronizationStore> synchronizationStoreProvider) {
    return new AppModule_ProvideSynchronizationActionsFactory(module, dispatcherProvider, dataSynchronizationServiceProvider, synchronizationStoreProvider);
  }
}
