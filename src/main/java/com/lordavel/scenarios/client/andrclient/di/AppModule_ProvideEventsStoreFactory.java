/*
 * Builds an EventsStore by getting a Dispatcher and then an Emitter from the two providers and
 * passing both to the module's provideEventsStore. The providers are held rather than their
 * results, so each get() asks them again.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.EventsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EventsStore. The module caches the store, so every get() returns the same
 * one.
 */
public final class AppModule_ProvideEventsStoreFactory implements Factory<EventsStore> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Emitter> emitterProvider;

  public AppModule_ProvideEventsStoreFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider) {
    // These asserts only fire with assertions enabled; without them a null argument is stored and
    // surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
  }

  @Override
  public EventsStore get() {
    // Java evaluates arguments left to right, so the Dispatcher provider is always called before
    // the Emitter provider.
    EventsStore provided = module.provideEventsStore(dispatcherProvider.get(), emitterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventsStore> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider) {
    return new AppModule_ProvideEventsStoreFactory(module, dispatcherProvider, emitterProvider);
  }
}
