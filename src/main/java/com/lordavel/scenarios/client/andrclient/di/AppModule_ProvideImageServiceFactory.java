/*
 * Provides an ImageService by fetching a FileService from its provider and passing it to the
 * module's provideImageService on each get(). This factory only knows the FileService provider,
 * not how that provider builds its result.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.services.FileService;
import com.lordavel.scenarios.client.andrclient.services.ImageService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ImageService. Each get() builds a new service around a newly provided
 * FileService.
 */
public final class AppModule_ProvideImageServiceFactory implements Factory<ImageService> {
  private final AppModule module;
  private final Provider<FileService> fileServiceProvider;

  public AppModule_ProvideImageServiceFactory(
      AppModule module,
      Provider<FileService> fileServiceProvider) {
    // Null arguments are caught here only with assertions enabled; otherwise they show up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert fileServiceProvider != null;
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public ImageService get() {
    ImageService provided = module.provideImageService(fileServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageService> create(
      AppModule module,
      Provider<FileService> fileServiceProvider) {
    return new AppModule_ProvideImageServiceFactory(module, fileServiceProvider);
  }
}
