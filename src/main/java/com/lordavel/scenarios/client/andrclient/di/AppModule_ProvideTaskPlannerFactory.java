/*
 * Builds a TaskPlanner for Dagger by resolving the events DAO, the responses DAO and the
 * preferences provider and passing them to AppModule.provideTaskPlanner. Each get() resolves all
 * three providers again and calls the module method anew. A null result is rejected with a
 * NullPointerException. create() only wraps the constructor.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideTaskPlannerFactory implements Factory<TaskPlanner> {
  private final AppModule module;
  private final Provider<EventsDAO> eventsDAOProvider;
  private final Provider<ResponsesDAO> responseDaoProvider;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public AppModule_ProvideTaskPlannerFactory(
      AppModule module,
      Provider<EventsDAO> eventsDAOProvider,
      Provider<ResponsesDAO> responseDaoProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    // These asserts run only with assertions enabled; a null provider would otherwise fail later
    // in get().
    assert module != null;
    this.module = module;  
    assert eventsDAOProvider != null;
    this.eventsDAOProvider = eventsDAOProvider;  
    assert responseDaoProvider != null;
    this.responseDaoProvider = responseDaoProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TaskPlanner get() {  
    // Java evaluates arguments left to right, so EventsDAO is resolved before ResponsesDAO, and
    // both before the preferences provider.
    TaskPlanner provided = module.provideTaskPlanner(
        eventsDAOProvider.get(), responseDaoProvider.get(), preferencesProvider.get());
    // The module method is declared non-nullable, so null is turned into an immediate failure
    // rather than reaching TaskPlanner's users.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskPlanner> create(
      AppModule module,
      Provider<EventsDAO> eventsDAOProvider,
      Provider<ResponsesDAO> responseDaoProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new AppModule_ProvideTaskPlannerFactory(
        module, eventsDAOProvider, responseDaoProvider, preferencesProvider);
  }
}
