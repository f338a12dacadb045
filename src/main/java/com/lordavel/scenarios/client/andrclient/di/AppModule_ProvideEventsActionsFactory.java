/*
 * Wraps AppModule.provideEventsActions as a Dagger Factory; each get() takes the dispatcher from
 * its provider and returns a new EventsActions built around it.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideEventsActionsFactory implements Factory<EventsActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;

  public AppModule_ProvideEventsActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider) {
    // Active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EventsActions get() {  
    // Not cached by the module, so each call yields a separate EventsActions around the same
    // dispatcher.
    EventsActions provided = module.provideEventsActions(dispatcherProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventsActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider) {  
    return new AppModule_ProvideEventsActionsFactory(module, dispatcherProvider);
  }
}
