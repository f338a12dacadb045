/*
 * Returns a FileService from the held AppModule's provideFileService each time get() is called;
 * create() just wraps the constructor.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.services.FileService;

import dagger.internal.Factory;

/**
 * Dagger factory for FileService over the application context.
 */
public final class AppModule_ProvideFileServiceFactory implements Factory<FileService> {
  private final AppModule module;

  public AppModule_ProvideFileServiceFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileService get() {
    FileService provided = module.provideFileService();
    // Rejecting null here means a module that returns nothing fails at the point of injection with
    // a clear message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FileService> create(
      AppModule module) {
    return new AppModule_ProvideFileServiceFactory(module);
  }
}
