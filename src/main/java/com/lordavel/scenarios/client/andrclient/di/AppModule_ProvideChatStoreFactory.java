/*
 * Lets Dagger obtain the ChatStore through AppModule.provideChatStore. The factory holds the
 * module and providers for the dispatcher, emitter and preferences, and get() asks each provider
 * for a value and forwards the values. Because the module caches the store, every get() after the
 * first returns the same ChatStore.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideChatStoreFactory implements Factory<ChatStore> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<Emitter> emitterProvider;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public AppModule_ProvideChatStoreFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider,
      Provider<IPreferencesProvider> preferencesProvider) {
    // These checks are active only with assertions enabled, so without them a null provider
    // surfaces in get() instead.
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChatStore get() {  
    // All three providers are still invoked on each call, so a new IPreferencesProvider may be
    // built and then dropped once the store already exists.
    ChatStore provided = module.provideChatStore(dispatcherProvider.get(), emitterProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor with the same arguments and result.
   */
  public static Factory<ChatStore> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Emitter> emitterProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new AppModule_ProvideChatStoreFactory(module, dispatcherProvider, emitterProvider, preferencesProvider);
  }
}
