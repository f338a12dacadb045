/*
 * Performs field injection for GeneralNotificationService from one Provider per field plus an
 * injector for the Service supertype. injectMembers runs the supertype step, then fills the seven
 * fields in declaration order with one get() per provider, and create() builds the injector from
 * the same arguments as the constructor.
 */
package com.lordavel.scenarios.client.andrclient.services.system;

import android.app.Service;

import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the seven injected fields of a GeneralNotificationService after the system created it.
 */
public final class GeneralNotificationService_MembersInjector implements MembersInjector<GeneralNotificationService> {
  /**
   * Applies any injection declared for android.app.Service before the subclass fields are written.
   */
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<DataSynchronizationService> synchronizationServiceProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<ChatActions> chatActionsProvider;
  private final Provider<ChatStore> chatStoreProvider;
  private final Provider<Emitter> emitterProvider;
  private final Provider<TaskPlanner> taskPlannerProvider;

  /**
   * Each dependency is a Provider rather than an instance, so the object is obtained when a
   * service is injected, not when this injector is built.
   */
  public GeneralNotificationService_MembersInjector(MembersInjector<Service> supertypeInjector,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<Emitter> emitterProvider,
      Provider<TaskPlanner> taskPlannerProvider) {
    // These asserts act only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert synchronizationServiceProvider != null;
    this.synchronizationServiceProvider = synchronizationServiceProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert chatActionsProvider != null;
    this.chatActionsProvider = chatActionsProvider;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert taskPlannerProvider != null;
    this.taskPlannerProvider = taskPlannerProvider;
  }

  @Override
  public void injectMembers(GeneralNotificationService instance) {
    // Checked before the supertype step, so a null instance is reported with this message rather
    // than failing inside another injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per call; if one throws, the fields before it are already set
    // and the rest stay null.
    instance.synchronizationService = synchronizationServiceProvider.get();
    instance.notificationService = notificationServiceProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.chatActions = chatActionsProvider.get();
    instance.chatStore = chatStoreProvider.get();
    // The service's onCreate subscribes through this emitter right after injecting, so this
    // assignment must succeed before any handler can be registered.
    instance.emitter = emitterProvider.get();
    instance.taskPlanner = taskPlannerProvider.get();
  }

  /**
   * Takes the eight arguments in the constructor's order and only forwards them.
   */
  public static MembersInjector<GeneralNotificationService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<Emitter> emitterProvider,
      Provider<TaskPlanner> taskPlannerProvider) {
    return new GeneralNotificationService_MembersInjector(supertypeInjector,
        synchronizationServiceProvider, notificationServiceProvider, loginManagerProvider,
        chatActionsProvider, chatStoreProvider, emitterProvider, taskPlannerProvider);
  }
}
