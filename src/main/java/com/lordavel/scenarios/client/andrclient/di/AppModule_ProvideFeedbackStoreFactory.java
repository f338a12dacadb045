/*
 * Produces a FeedbackStore by calling provideFeedbackStore on the held module with a Dispatcher
 * and an Emitter drawn from their providers. The factory keeps no store itself, so any sharing of
 * the result is up to the module.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.FeedbackStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FeedbackStore. The module caches the store, so every get() returns the same
 * one.
 */
public final class AppModule_ProvideFeedbackStoreFactory implements Factory<FeedbackStore> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Emitter> emitterProvider;

  /**
   * The constructor does no work beyond checking its three arguments, when assertions are enabled,
   * and storing them.
   */
  public AppModule_ProvideFeedbackStoreFactory(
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
  public FeedbackStore get() {
    // The Dispatcher provider runs first and the Emitter provider second, following Java's
    // left-to-right argument order.
    FeedbackStore provided = module.provideFeedbackStore(dispatcherProvider.get(), emitterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeedbackStore> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider) {
    return new AppModule_ProvideFeedbackStoreFactory(module, dispatcherProvider, emitterProvider);
  }
}
