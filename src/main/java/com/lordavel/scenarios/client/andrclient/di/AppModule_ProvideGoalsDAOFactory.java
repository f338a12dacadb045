/*
 * Provides a GoalsDAO by asking the ImageService provider for a service and handing it to the
 * module's provideGoalsDAO each time get() runs. The factory keeps the provider rather than a
 * service, so it never caches either object.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.services.ImageService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GoalsDAO. The DAO stores goal images through the provided ImageService.
 */
public final class AppModule_ProvideGoalsDAOFactory implements Factory<GoalsDAO> {
  private final AppModule module;
  private final Provider<ImageService> imageServiceProvider;

  public AppModule_ProvideGoalsDAOFactory(
      AppModule module,
      Provider<ImageService> imageServiceProvider) {
    assert module != null;
    this.module = module;
    assert imageServiceProvider != null;
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public GoalsDAO get() {
    // The image service is fetched before the module call, and any exception from that provider
    // escapes get() unchanged.
    GoalsDAO provided = module.provideGoalsDAO(imageServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoalsDAO> create(
      AppModule module,
      Provider<ImageService> imageServiceProvider) {
    return new AppModule_ProvideGoalsDAOFactory(module, imageServiceProvider);
  }
}
