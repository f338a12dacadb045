/*
 * Performs field injection for HeartbeatReceiver from a BroadcastReceiver supertype injector and
 * three Providers. injectMembers rejects a null receiver, runs the supertype step, then assigns
 * chatActions, scenarioService and synchronizationService, asking each Provider once per call;
 * create() forwards its arguments to the constructor.
 */
package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.content.BroadcastReceiver;

import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a HeartbeatReceiver after it has been created by the system.
 */
public final class HeartbeatReceiver_MembersInjector implements MembersInjector<HeartbeatReceiver> {
  /**
   * Runs any injection declared for BroadcastReceiver before this class's own fields are written.
   */
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<DataSynchronizationService> synchronizationServiceProvider;
  private final Provider<ChatActions> chatActionsProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public HeartbeatReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored and fails
    // later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert synchronizationServiceProvider != null;
    this.synchronizationServiceProvider = synchronizationServiceProvider;
    assert chatActionsProvider != null;
    this.chatActionsProvider = chatActionsProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public void injectMembers(HeartbeatReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are set in a different order from the constructor parameters; if a Provider throws,
    // the fields already assigned stay set.
    instance.chatActions = chatActionsProvider.get();
    instance.scenarioService = scenarioServiceProvider.get();
    instance.synchronizationService = synchronizationServiceProvider.get();
  }

  /**
   * Takes the same argument order as the constructor, which puts the synchronization provider
   * before chat actions.
   */
  public static MembersInjector<HeartbeatReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<ScenarioService> scenarioServiceProvider) {
    return new HeartbeatReceiver_MembersInjector(supertypeInjector, synchronizationServiceProvider,
        chatActionsProvider, scenarioServiceProvider);
  }
}
