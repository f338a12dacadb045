/*
 * Dagger factory for NotificationService that holds one provider per constructor argument. Each
 * get pulls a fresh value from every provider and constructs a new service. create only forwards
 * the four providers to the constructor.
 */
package com.lordavel.scenarios.client.andrclient.services;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationService_Factory implements Factory<NotificationService> {
  /**
   * Kept in constructor parameter order: triggers factory, events DAO, responses DAO, preferences.
   */
  private final Provider<TriggersFactory> triggersFactoryProvider;
  private final Provider<EventsDAO> eventsDAOProvider;
  private final Provider<ResponsesDAO> responsesDAOProvider;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public NotificationService_Factory(
      Provider<TriggersFactory> triggersFactoryProvider, 
      Provider<EventsDAO> eventsDAOProvider, 
      Provider<ResponsesDAO> responsesDAOProvider, 
      Provider<IPreferencesProvider> preferencesProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get.
    assert triggersFactoryProvider != null;
    this.triggersFactoryProvider = triggersFactoryProvider;
    assert eventsDAOProvider != null;
    this.eventsDAOProvider = eventsDAOProvider;
    assert responsesDAOProvider != null;
    this.responsesDAOProvider = responsesDAOProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NotificationService get() {    return new NotificationService(
        triggersFactoryProvider.get(), 
        eventsDAOProvider.get(), 
        responsesDAOProvider.get(), 
        preferencesProvider.get());
  }

  /**
   * Same as the constructor; it passes the four providers through unchanged.
   */
  public static Factory<NotificationService> create(
      Provider<TriggersFactory> triggersFactoryProvider, 
      Provider<EventsDAO> eventsDAOProvider, 
      Provider<ResponsesDAO> responsesDAOProvider, 
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new NotificationService_Factory(
        triggersFactoryProvider, 
        eventsDAOProvider, 
        responsesDAOProvider, 
        preferencesProvider);
  }
}
