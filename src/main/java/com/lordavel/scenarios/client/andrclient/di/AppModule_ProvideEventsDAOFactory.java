/*
 * Yields an EventsDAO by calling the held AppModule's provideEventsDAO on every get(); the factory
 * itself keeps no result between calls.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;

import dagger.internal.Factory;

/**
 * Dagger factory for EventsDAO. Each get() returns a new DAO over the application database.
 */
public final class AppModule_ProvideEventsDAOFactory implements Factory<EventsDAO> {
  private final AppModule module;

  public AppModule_ProvideEventsDAOFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventsDAO get() {
    EventsDAO provided = module.provideEventsDAO();
    // Any null return is rejected with a NullPointerException, so callers of get() never see null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventsDAO> create(
      AppModule module) {
    return new AppModule_ProvideEventsDAOFactory(module);
  }
}
