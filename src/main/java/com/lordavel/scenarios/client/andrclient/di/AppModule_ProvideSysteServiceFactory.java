/*
 * Supplies ISystemService to Dagger by resolving a DataSynchronizationService and passing it to
 * AppModule.provideSysteService on each get() call, rejecting a null result.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.ISystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideSysteServiceFactory implements Factory<ISystemService> {
  private final AppModule module;
  private final Provider<DataSynchronizationService> synchronizationServiceProvider;

  public AppModule_ProvideSysteServiceFactory(
      AppModule module, Provider<DataSynchronizationService> synchronizationServiceProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;  
    assert synchronizationServiceProvider != null;
    this.synchronizationServiceProvider = synchronizationServiceProvider;
  }

  @Override
  public ISystemService get() {  
    ISystemService provided = module.provideSysteService(synchronizationServiceProvider.get());
    // A provider here may not yield null, so a module that returns null fails at this point
    // instead of injecting null into dependents.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISystemService> create(
      AppModule module, Provider<DataSynchronizationService> synchronizationServiceProvider) {  
    return new AppModule_ProvideSysteServiceFactory(module, synchronizationServiceProvider);
  }
}
