/*
 * Hands out Emitter instances by asking the held AppModule on each get(), with create() building
 * the factory the same way the constructor does.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;

import dagger.internal.Factory;

/**
 * Dagger factory for the process-wide Emitter.
 */
public final class AppModule_ProvideEmitterFactory implements Factory<Emitter> {
  private final AppModule module;

  public AppModule_ProvideEmitterFactory(
      AppModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module passes and fails
    // at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Emitter get() {
    Emitter provided = module.provideEmitter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Emitter> create(
      AppModule module) {
    return new AppModule_ProvideEmitterFactory(module);
  }
}
