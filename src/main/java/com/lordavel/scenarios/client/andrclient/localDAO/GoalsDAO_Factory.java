/*
 * Builds GoalsDAO objects for Dagger injection. It holds providers for a Context and an
 * ImageService, and each get() asks both providers for values and passes them to a new GoalsDAO;
 * create is a static shortcut to the constructor.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.Context;

import com.lordavel.scenarios.client.andrclient.services.ImageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalsDAO_Factory implements Factory<GoalsDAO> {
  private final Provider<Context> ctxProvider;

  private final Provider<ImageService> imageServiceProvider;

  public GoalsDAO_Factory(
      Provider<Context> ctxProvider, Provider<ImageService> imageServiceProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert imageServiceProvider != null;
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public GoalsDAO get() {
    // Builds a new GoalsDAO on each call, with fresh values taken from both providers.
    return new GoalsDAO(ctxProvider.get(), imageServiceProvider.get());
  }

  public static Factory<GoalsDAO> create(
      Provider<Context> ctxProvider, Provider<ImageService> imageServiceProvider) {
    return new GoalsDAO_Factory(ctxProvider, imageServiceProvider);
  }
}
