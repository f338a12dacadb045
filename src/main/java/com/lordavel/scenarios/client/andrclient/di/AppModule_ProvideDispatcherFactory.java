/*
 * Supplies a Dispatcher by passing each get() on to the AppModule it holds; create() is a static
 * shortcut for the constructor.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;

import dagger.internal.Factory;

/**
 * Dagger factory for the process-wide Dispatcher.
 */
public final class AppModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final AppModule module;

  public AppModule_ProvideDispatcherFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Dispatcher get() {
    Dispatcher provided = module.provideDispatcher();
    // A null from the module becomes a NullPointerException here rather than being handed to the
    // caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dispatcher> create(
      AppModule module) {
    return new AppModule_ProvideDispatcherFactory(module);
  }
}
