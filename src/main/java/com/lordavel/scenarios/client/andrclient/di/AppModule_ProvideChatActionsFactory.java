/*
 * Adapts AppModule.provideChatActions to Dagger's Factory interface. The constructor or the static
 * create method stores the module and one Provider per argument. Each get() resolves the three
 * providers and returns the module's result, which is a new ChatActions every time because the
 * module does not cache it.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideChatActionsFactory implements Factory<ChatActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public AppModule_ProvideChatActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    // assert runs only when Java assertions are enabled; otherwise a null provider is stored here
    // and fails later in get() with a NullPointerException.
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public ChatActions get() {  
    // Providers are resolved on every call, left to right: the dispatcher, then the module's
    // cached ServiceGenerator, then a ScenarioService, which the module does not cache.
    ChatActions provided = module.provideChatActions(dispatcherProvider.get(), serviceGeneratorProvider.get(), scenarioServiceProvider.get());
    // A @Provides method without @Nullable must not return null; this check throws at once instead
    // of handing null to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChatActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ScenarioService> scenarioServiceProvider) {  
    return new AppModule_ProvideChatActionsFactory(module, dispatcherProvider, serviceGeneratorProvider, scenarioServiceProvider);
  }
}
