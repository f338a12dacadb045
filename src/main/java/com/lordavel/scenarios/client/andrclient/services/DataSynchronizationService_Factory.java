/*
 * Dagger factory for DataSynchronizationService. It keeps one Provider for each constructor
 * argument. On every get it asks each provider for a value and passes the values to the
 * constructor in declared order. get caches nothing, so each call builds a new service with its
 * own new TaskPlanner, and any single-instance behaviour has to come from whatever wraps this
 * factory. The static create method returns a new factory typed as the Factory interface.
 */
package com.lordavel.scenarios.client.andrclient.services;

import android.content.Context;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSynchronizationService_Factory implements Factory<DataSynchronizationService> {
  /**
   * One provider per constructor parameter of DataSynchronizationService, held in the same order
   * that get passes them on.
   */
  private final Provider<ServiceGenerator> serviceGeneratorProvider;
  private final Provider<ResponsesDAO> responsesDAOProvider;
  private final Provider<EventsDAO> eventDAOProvider;
  private final Provider<IPreferencesProvider> preferenceProvider;
  private final Provider<GoalsActions> goalsActionsProvider;
  private final Provider<EventsActions> eventsActionsProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<GoalsDAO> goalsDAOProvider;

  public DataSynchronizationService_Factory(
      Provider<ServiceGenerator> serviceGeneratorProvider, 
      Provider<ResponsesDAO> responsesDAOProvider, 
      Provider<EventsDAO> eventDAOProvider, 
      Provider<IPreferencesProvider> preferenceProvider, 
      Provider<GoalsActions> goalsActionsProvider, 
      Provider<EventsActions> eventsActionsProvider, 
      Provider<Dispatcher> dispatcherProvider, 
      Provider<NotificationService> notificationServiceProvider, 
      Provider<Context> contextProvider, 
      Provider<GoalsDAO> goalsDAOProvider) {  
    // Each null check runs only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException on the first get.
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
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert goalsDAOProvider != null;
    this.goalsDAOProvider = goalsDAOProvider;
  }

  @Override
  public DataSynchronizationService get() {    return new DataSynchronizationService(
        serviceGeneratorProvider.get(), 
        responsesDAOProvider.get(), 
        eventDAOProvider.get(), 
        preferenceProvider.get(), 
        goalsActionsProvider.get(), 
        eventsActionsProvider.get(), 
        dispatcherProvider.get(), 
        notificationServiceProvider.get(), 
        contextProvider.get(), 
        goalsDAOProvider.get());
  }

  /**
   * Does nothing beyond the constructor; it forwards the ten providers unchanged.
   */
  public static Factory<DataSynchronizationService> create(
      Provider<ServiceGenerator> serviceGeneratorProvider, 
      Provider<ResponsesDAO> responsesDAOProvider, 
      Provider<EventsDAO> eventDAOProvider, 
      Provider<IPreferencesProvider> preferenceProvider, 
      Provider<GoalsActions> goalsActionsProvider, 
      Provider<EventsActions> eventsActionsProvider, 
      Provider<Dispatcher> dispatcherProvider, 
      Provider<NotificationService> notificationServiceProvider, 
      Provider<Context> contextProvider, 
      Provider<GoalsDAO> goalsDAOProvider) {  
    return new DataSynchronizationService_Factory(
        serviceGeneratorProvider, 
        responsesDAOProvider, 
        eventDAOProvider, 
        preferenceProvider, 
        goalsActionsProvider, 
        eventsActionsProvider, 
        dispatcherProvider, 
        notificationServiceProvider, 
        contextProvider, 
        goalsDAOProvider);
  }
}
