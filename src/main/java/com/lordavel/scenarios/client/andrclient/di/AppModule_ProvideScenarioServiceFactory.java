/*
 * Builds a ScenarioService from six collaborators: a GoalsDAO, an EventsDAO, a ResponsesDAO, a
 * TaskDAO, an ISystemService and an IPreferencesProvider. Each get() calls all six providers in
 * that order and passes the results to the module's provideScenarioService, so one call costs
 * whatever each provider does. The factory keeps only the module and the six providers and caches
 * no result.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.TaskDAO;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ISystemService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ScenarioService. Each get() provides all six arguments again and builds a new
 * service.
 */
public final class AppModule_ProvideScenarioServiceFactory implements Factory<ScenarioService> {
  private final AppModule module;
  /**
   * The provider fields follow the parameter order of provideScenarioService, which is also the
   * order they are called in get().
   */
  private final Provider<GoalsDAO> goalDAOProvider;
  private final Provider<EventsDAO> eventDAOProvider;
  private final Provider<ResponsesDAO> responsesDAOProvider;
  private final Provider<TaskDAO> taskDAOProvider;
  private final Provider<ISystemService> systemServiceProvider;
  private final Provider<IPreferencesProvider> preferencesProviderProvider;

  public AppModule_ProvideScenarioServiceFactory(
      AppModule module,
      Provider<GoalsDAO> goalDAOProvider,
      Provider<EventsDAO> eventDAOProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<TaskDAO> taskDAOProvider,
      Provider<ISystemService> systemServiceProvider,
      Provider<IPreferencesProvider> preferencesProviderProvider) {
    // Each assert runs only when assertions are enabled; with them off, a null provider is stored
    // and fails when get() reaches it.
    assert module != null;
    this.module = module;
    assert goalDAOProvider != null;
    this.goalDAOProvider = goalDAOProvider;
    assert eventDAOProvider != null;
    this.eventDAOProvider = eventDAOProvider;
    assert responsesDAOProvider != null;
    this.responsesDAOProvider = responsesDAOProvider;
    assert taskDAOProvider != null;
    this.taskDAOProvider = taskDAOProvider;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
    assert preferencesProviderProvider != null;
    this.preferencesProviderProvider = preferencesProviderProvider;
  }

  @Override
  public ScenarioService get() {
    // Arguments are evaluated left to right. If, say, the TaskDAO provider throws, the GoalsDAO,
    // EventsDAO and ResponsesDAO providers have already run and the last two have not.
    ScenarioService provided = module.provideScenarioService(goalDAOProvider.get(), eventDAOProvider.get(), responsesDAOProvider.get(), taskDAOProvider.get(), systemServiceProvider.get(), preferencesProviderProvider.get());
    // The module's result is checked only for null; its other state is not inspected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ScenarioService> create(
      AppModule module,
      Provider<GoalsDAO> goalDAOProvider,
      Provider<EventsDAO> eventDAOProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<TaskDAO> taskDAOProvider,
      Provider<ISystemService> systemServiceProvider,
      Provider<IPreferencesProvider> preferencesProviderProvider) {
    return new AppModule_ProvideScenarioServiceFactory(module, goalDAOProvider, eventDAOProvider, responsesDAOProvider, taskDAOProvider, systemServiceProvider, preferencesProviderProvider);
  }
}
