/*
 * Supplies DataSynchronizationService to Dagger by forwarding nine provider values to
 * AppModule.provideDataSynchronizationService. The constructor or create asserts on and stores the
 * module and each provider. get() resolves all the providers again on every call, so each call
 * yields a new service built over whatever instances those providers return at that moment. The
 * application object is not among the providers because the module supplies it from its own field.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDataSynchronizationServiceFactory implements Factory<DataSynchronizationService> {
  /**
   * Module whose provide method does the construction and adds its own app reference to the
   * constructor arguments.
   */
  private final AppModule module;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;
  private final Provider<ResponsesDAO> responsesDAOProvider;
  private final Provider<EventsDAO> eventDAOProvider;
  private final Provider<IPreferencesProvider> preferenceProvider;
  private final Provider<GoalsActions> goalsActionsProvider;
  private final Provider<EventsActions> eventsActionsProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<GoalsDAO> goalsDAOProvider;

  public AppModule_ProvideDataSynchronizationServiceFactory(
      AppModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<EventsDAO> eventDAOProvider,
      Provider<IPreferencesProvider> preferenceProvider,
      Provider<GoalsActions> goalsActionsProvider,
      Provider<EventsActions> eventsActionsProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<GoalsDAO> goalsDAOProvider) {
    // Each assert guards one argument but runs only with assertions enabled; when they are
    // disabled a null provider is kept and fails in get().
    assert module != null;
    this.module = module;
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    assert responsesDAOProvider != null;
    this.responsesDAOProvider = responsesDAOProvider;
    assert eventDAOProvider != null;
    this.eventDAOProvider = eventDAOProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert goalsActionsProvider != null;
    this.goalsActionsProvider = goalsActionsProvider;
    assert eventsActionsProvider != null;
    this.eventsActionsProvider = eventsActionsProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert goalsDAOProvider != null;
    this.goalsDAOProvider = goalsDAOProvider;
  }

  @Override
  public DataSynchronizationService get() {  
    // Java evaluates arguments left to right, so the providers are queried in parameter order,
    // serviceGenerator first and goalsDAO last; notificationServiceProvider.get() may build its
    // own EventsDAO and ResponsesDAO, separate from the ones fetched just before it, since the
    // module caches neither.
    DataSynchronizationService provided = module.provideDataSynchronizationService(serviceGeneratorProvider.get(), responsesDAOProvider.get(), eventDAOProvider.get(), preferenceProvider.get(), goalsActionsProvider.get(), eventsActionsProvider.get(), dispatcherProvider.get(), notificationServiceProvider.get(), goalsDAOProvider.get());
    // Turns a null result from the non-@Nullable provide method into an immediate
    // NullPointerException rather than passing null on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor, taking the same ten arguments in the same order.
   */
  public static Factory<DataSynchronizationService> create(
      AppModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<EventsDAO> eventDAOProvider,
      Provider<IPreferencesProvider> preferenceProvider,
      Provider<GoalsActions> goalsActionsProvider,
      Provider<EventsActions> eventsActionsProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<GoalsDAO> goalsDAOProvider) {  
    return new AppModule_ProvideDataSynchronizationServiceFactory(module, serviceGeneratorProvider, responsesDAOProvider, eventDAOProvider, preferenceProvider, goalsActionsProvider, eventsActionsProvider, dispatcherProvider, notificationServiceProvider, goalsDAOProvider);
  }
}
