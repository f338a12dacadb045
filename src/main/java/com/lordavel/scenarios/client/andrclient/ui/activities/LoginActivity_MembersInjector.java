/*
 * Fills the injected fields of a LoginActivity. injectMembers rejects a null instance and runs the
 * ActionBarActivity injector first. It then assigns the preferences provider, service generator,
 * synchronization service and login manager in that order, calling each Provider once per
 * injection.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.support.v7.app.ActionBarActivity;

import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<ActionBarActivity> supertypeInjector;
  /**
   * Holds a Provider; the IPreferencesProvider instance is fetched from it in injectMembers.
   */
  private final Provider<IPreferencesProvider> preferencesProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;
  private final Provider<DataSynchronizationService> synchronizationServiceProvider;
  private final Provider<LoginManager> loginManagerProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<ActionBarActivity> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<LoginManager> loginManagerProvider) {
    // These null checks use assert, so they only take effect with Java assertions enabled. Without
    // them, a null provider is accepted here and causes a NullPointerException when injectMembers
    // calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    assert synchronizationServiceProvider != null;
    this.synchronizationServiceProvider = synchronizationServiceProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, so fields declared on ActionBarActivity or above are set
    // before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each get() result is stored directly into the activity's public field of the same name.
    instance.preferencesProvider = preferencesProvider.get();
    instance.serviceGenerator = serviceGeneratorProvider.get();
    instance.synchronizationService = synchronizationServiceProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }

  /**
   * Static factory that takes the same providers as the constructor and passes them through
   * unchanged.
   */
  public static MembersInjector<LoginActivity> create(
      MembersInjector<ActionBarActivity> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new LoginActivity_MembersInjector(
        supertypeInjector,
        preferencesProvider,
        serviceGeneratorProvider,
        synchronizationServiceProvider,
        loginManagerProvider);
  }
}
