/*
 * Dagger factory that builds a new ImageService around the FileService taken from its provider on
 * each get.
 */
package com.lordavel.scenarios.client.andrclient.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageService_Factory implements Factory<ImageService> {
  private final Provider<FileService> fileServiceProvider;

  public ImageService_Factory(Provider<FileService> fileServiceProvider) {  
    assert fileServiceProvider != null;
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public ImageService get() {    return new ImageService(fileServiceProvider.get());
  }

  public static Factory<ImageService> create(Provider<FileService> fileServiceProvider) {  
    return new ImageService_Factory(fileServiceProvider);
  }
}
