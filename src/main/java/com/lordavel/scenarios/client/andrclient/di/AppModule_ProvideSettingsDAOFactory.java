/*
 * Produces a SettingsDAO through the held AppModule's provideSettingsDAO each time get() is
 * called; no dependency is needed beyond the module.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.SettingsDAO;

import dagger.internal.Factory;

/**
 * Dagger factory for SettingsDAO. Each get() returns a new DAO over the settings table.
 */
public final class AppModule_ProvideSettingsDAOFactory implements Factory<SettingsDAO> {
  private final AppModule module;

  public AppModule_ProvideSettingsDAOFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsDAO get() {
    SettingsDAO provided = module.provideSettingsDAO();
    // Null is turned into a NullPointerException, so only a non-null DAO is ever returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsDAO> create(
      AppModule module) {
    return new AppModule_ProvideSettingsDAOFactory(module);
  }
}
