/*
 * Adapts AppModule.provideTaskDAO() to Dagger's Factory interface, calling the module method on
 * every get() and offering create() as the static way to build the wrapper.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.TaskDAO;

import dagger.internal.Factory;

/**
 * Dagger factory for TaskDAO. Each get() returns a new DAO over the application database.
 */
public final class AppModule_ProvideTaskDAOFactory implements Factory<TaskDAO> {
  private final AppModule module;

  public AppModule_ProvideTaskDAOFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskDAO get() {
    TaskDAO provided = module.provideTaskDAO();
    // The provides method is not marked nullable, so a null result fails here rather than reaching
    // the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskDAO> create(
      AppModule module) {
    return new AppModule_ProvideTaskDAOFactory(module);
  }
}
