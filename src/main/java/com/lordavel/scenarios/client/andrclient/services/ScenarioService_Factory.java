/*
 * Creates ScenarioService instances for dependency injection. It pulls each of the six
 * dependencies from its Provider and passes them to the constructor in the constructor's parameter
 * order. get keeps no cached instance and builds a new service on every call.
 */
package com.lordavel.scenarios.client.andrclient.services;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.TaskDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScenarioService_Factory implements Factory<ScenarioService> {
  private final Provider<GoalsDAO> goalsDAOProvider;
  private final Provider<EventsDAO> eventsDAOProvider;
  private final Provider<ResponsesDAO> responsesDAOProvider;
  private final Provider<TaskDAO> taskDAOProvider;
  private final Provider<ISystemService> systemServiceProvider;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public ScenarioService_Factory(Provider<GoalsDAO> goalsDAOProvider,
      Provider<EventsDAO> eventsDAOProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<TaskDAO> taskDAOProvider,
      Provider<ISystemService> systemServiceProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    // These asserts act only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and throws a NullPointerException when get calls it.
    assert goalsDAOProvider != null;
    this.goalsDAOProvider = goalsDAOProvider;
    assert eventsDAOProvider != null;
    this.eventsDAOProvider = eventsDAOProvider;
    assert responsesDAOProvider != null;
    this.responsesDAOProvider = responsesDAOProvider;
    assert taskDAOProvider != null;
    this.taskDAOProvider = taskDAOProvider;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ScenarioService get() {  
    return new ScenarioService(
        goalsDAOProvider.get(),
        eventsDAOProvider.get(),
        responsesDAOProvider.get(),
        taskDAOProvider.get(),
        systemServiceProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, returning the factory as
   * Factory<ScenarioService>.
   */
  public static Factory<ScenarioService> create(Provider<GoalsDAO> goalsDAOProvider,
      Provider<EventsDAO> eventsDAOProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<TaskDAO> taskDAOProvider,
      Provider<ISystemService> systemServiceProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new ScenarioService_Factory(
        goalsDAOProvider,
        eventsDAOProvider,
        responsesDAOProvider,
        taskDAOProvider,
        systemServiceProvider,
        preferencesProvider);
  }
}
