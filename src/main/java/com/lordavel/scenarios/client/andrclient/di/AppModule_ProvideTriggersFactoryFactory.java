/*
 * Adapts AppModule.provideTriggersFactory() to Dagger's Factory interface; each get() makes a
 * fresh call to the module method, and create() builds the wrapper from a module.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;

import dagger.internal.Factory;

/**
 * Dagger factory for TriggersFactory. Each get() builds a new factory with its own trigger
 * adapters.
 */
public final class AppModule_ProvideTriggersFactoryFactory implements Factory<TriggersFactory> {
  private final AppModule module;

  public AppModule_ProvideTriggersFactoryFactory(
      AppModule module) {
    // The assert only checks when the JVM runs with assertions enabled; otherwise a null module
    // fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TriggersFactory get() {
    TriggersFactory provided = module.provideTriggersFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TriggersFactory> create(
      AppModule module) {
    return new AppModule_ProvideTriggersFactoryFactory(module);
  }
}
