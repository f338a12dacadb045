/*
 * Builds a NotificationService from a TriggersFactory, an EventsDAO, a ResponsesDAO and an
 * IPreferencesProvider, each fetched from its provider in that order and passed to the module's
 * provideNotificationService. The factory holds only the module and the four providers, so every
 * get() goes back to all four providers before the module builds the result. An exception from any
 * provider stops the call before the module is reached.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NotificationService. All four arguments are provided again on each get().
 */
public final class AppModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final AppModule module;
  private final Provider<TriggersFactory> triggersFactoryProvider;
  private final Provider<EventsDAO> eventsDAOProvider;
  private final Provider<ResponsesDAO> responsesDAOProvider;
  private final Provider<IPreferencesProvider> preferencesProviderProvider;

  /**
   * The constructor only stores its five arguments, after checking them when assertions are
   * enabled; no provider is called until get().
   */
  public AppModule_ProvideNotificationServiceFactory(
      AppModule module,
      Provider<TriggersFactory> triggersFactoryProvider,
      Provider<EventsDAO> eventsDAOProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<IPreferencesProvider> preferencesProviderProvider) {
    assert module != null;
    this.module = module;
    assert triggersFactoryProvider != null;
    this.triggersFactoryProvider = triggersFactoryProvider;
    assert eventsDAOProvider != null;
    this.eventsDAOProvider = eventsDAOProvider;
    assert responsesDAOProvider != null;
    this.responsesDAOProvider = responsesDAOProvider;
    assert preferencesProviderProvider != null;
    this.preferencesProviderProvider = preferencesProviderProvider;
  }

  @Override
  public NotificationService get() {
    // Arguments are evaluated left to right, so a provider later in the list is not called if an
    // earlier one throws.
    NotificationService provided = module.provideNotificationService(triggersFactoryProvider.get(), eventsDAOProvider.get(), responsesDAOProvider.get(), preferencesProviderProvider.get());
    // A null result becomes a NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationService> create(
      AppModule module,
      Provider<TriggersFactory> triggersFactoryProvider,
      Provider<EventsDAO> eventsDAOProvider,
      Provider<ResponsesDAO> responsesDAOProvider,
      Provider<IPreferencesProvider> preferencesProviderProvider) {
    return new AppModule_ProvideNotificationServiceFactory(module, triggersFactoryProvider, eventsDAOProvider, responsesDAOProvider, preferencesProviderProvider);
  }
}
