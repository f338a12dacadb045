/*
 * Dagger factory that builds a new LoginManager on each get by reading its three dependencies from
 * providers; create is a static way to build the factory.
 */
package com.lordavel.scenarios.client.andrclient.auth;

import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {

  private final Provider<IPreferencesProvider> preferencesProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;


  public LoginManager_Factory(Provider<IPreferencesProvider> preferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
	    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
	    // stored and fails later in get.
	    assert preferencesProvider != null;
	    this.preferencesProvider = preferencesProvider;
	    assert serviceGeneratorProvider != null;
	    this.serviceGeneratorProvider = serviceGeneratorProvider;
	    assert scenarioServiceProvider != null;
	    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public LoginManager get() {
    return new LoginManager(
    		preferencesProvider.get(),
        serviceGeneratorProvider.get(),
        scenarioServiceProvider.get());
  }

/**
 * Same as calling the constructor, but returned under the Factory interface.
 */
public static Factory<LoginManager> create(Provider<IPreferencesProvider> preferencesProvider,
Provider<ServiceGenerator> serviceGeneratorProvider,
Provider<ScenarioService> scenarioServiceProvider) { 
  return new LoginManager_Factory(preferencesProvider, serviceGeneratorProvider, scenarioServiceProvider);
}}
