/*
 * Supplies an IPreferencesProvider by getting a SettingsDAO from its provider and passing it to
 * the module's providePreferencesProvider, once per get(). Whether the result is new or reused is
 * decided by the module, since this class stores nothing it builds.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.SettingsDAO;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for IPreferencesProvider. Every get() wraps a newly provided SettingsDAO.
 */
public final class AppModule_ProvidePreferencesProviderFactory implements Factory<IPreferencesProvider> {
  private final AppModule module;
  private final Provider<SettingsDAO> settingsDAOProvider;

  public AppModule_ProvidePreferencesProviderFactory(
      AppModule module,
      Provider<SettingsDAO> settingsDAOProvider) {
    assert module != null;
    this.module = module;
    assert settingsDAOProvider != null;
    this.settingsDAOProvider = settingsDAOProvider;
  }

  @Override
  public IPreferencesProvider get() {
    // The SettingsDAO provider is called on each get(), before the module method runs.
    IPreferencesProvider provided = module.providePreferencesProvider(settingsDAOProvider.get());
    // Null from the module stops here as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPreferencesProvider> create(
      AppModule module,
      Provider<SettingsDAO> settingsDAOProvider) {
    return new AppModule_ProvidePreferencesProviderFactory(module, settingsDAOProvider);
  }
}
