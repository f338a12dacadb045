/*
 * Builds DevActions for Dagger. Each get() constructs a new instance from the resolved Dispatcher
 * and ServiceGenerator and then runs the members injector on it. Construction comes first, so
 * anything the injector sets is not yet present while the constructor runs.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevActions_Factory implements Factory<DevActions> {
  private final MembersInjector<DevActions> membersInjector;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public DevActions_Factory(
      MembersInjector<DevActions> membersInjector,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;  
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public DevActions get() {  
    DevActions instance = new DevActions(dispatcherProvider.get(), serviceGeneratorProvider.get());
    // Runs after the constructor, so any value it assigns overwrites what the constructor stored.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DevActions> create(
      MembersInjector<DevActions> membersInjector,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {  
    return new DevActions_Factory(membersInjector, dispatcherProvider, serviceGeneratorProvider);
  }
}
