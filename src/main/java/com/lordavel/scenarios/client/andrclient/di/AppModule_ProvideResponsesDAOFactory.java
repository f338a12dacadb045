/*
 * Returns a ResponsesDAO from the held AppModule's provideResponsesDAO on each get(), with
 * create() a static alias for the constructor.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;

import dagger.internal.Factory;

/**
 * Dagger factory for ResponsesDAO. Each get() returns a new DAO over the application database.
 */
public final class AppModule_ProvideResponsesDAOFactory implements Factory<ResponsesDAO> {
  private final AppModule module;

  public AppModule_ProvideResponsesDAOFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResponsesDAO get() {
    ResponsesDAO provided = module.provideResponsesDAO();
    // A null from the module is reported as a NullPointerException, so get() never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResponsesDAO> create(
      AppModule module) {
    return new AppModule_ProvideResponsesDAOFactory(module);
  }
}
