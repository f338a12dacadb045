/*
 * Fills the injected fields of ScenariosActivity. create or the constructor stores one Provider
 * per field, plus an injector for the ActionBarActivity supertype. injectMembers later runs the
 * supertype injector and then assigns each field from its provider. Every injectMembers call asks
 * each provider anew, so whether instances are shared between screens depends on how those
 * providers are scoped.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.support.v7.app.ActionBarActivity;

import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.FeedbackStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScenariosActivity_MembersInjector implements MembersInjector<ScenariosActivity> {
  /**
   * Runs before the field assignments, so any supertype members are filled first.
   */
  private final MembersInjector<ActionBarActivity> supertypeInjector;
  private final Provider<SynchronizationStore> synchStoreProvider;
  private final Provider<SynchronizationActions> synchActionsProvider;
  private final Provider<FeedbackStore> feedbackStoreProvider;
  private final Provider<Emitter> emitterProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<DataSynchronizationService> synchronizationServiceProvider;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public ScenariosActivity_MembersInjector(MembersInjector<ActionBarActivity> supertypeInjector,
      Provider<SynchronizationStore> synchStoreProvider,
      Provider<SynchronizationActions> synchActionsProvider,
      Provider<FeedbackStore> feedbackStoreProvider,
      Provider<Emitter> emitterProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    // These null checks are Java assert statements and run only when assertions are enabled.
    // Otherwise a null provider is stored and fails later, at the first get in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert synchStoreProvider != null;
    this.synchStoreProvider = synchStoreProvider;
    assert synchActionsProvider != null;
    this.synchActionsProvider = synchActionsProvider;
    assert feedbackStoreProvider != null;
    this.feedbackStoreProvider = feedbackStoreProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert synchronizationServiceProvider != null;
    this.synchronizationServiceProvider = synchronizationServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(ScenariosActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first; after it, the seven field assignments below are independent
    // of each other.
    supertypeInjector.injectMembers(instance);
    // Each get call may return a new or a shared instance depending on the provider; the activity
    // keeps whatever it receives in its public field.
    instance.synchStore = synchStoreProvider.get();
    instance.synchActions = synchActionsProvider.get();
    instance.feedbackStore = feedbackStoreProvider.get();
    instance.emitter = emitterProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.synchronizationService = synchronizationServiceProvider.get();
    instance.preferencesProvider = preferencesProvider.get();
  }

  /**
   * Static factory that forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<ScenariosActivity> create(
      MembersInjector<ActionBarActivity> supertypeInjector,
      Provider<SynchronizationStore> synchStoreProvider,
      Provider<SynchronizationActions> synchActionsProvider,
      Provider<FeedbackStore> feedbackStoreProvider,
      Provider<Emitter> emitterProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<DataSynchronizationService> synchronizationServiceProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new ScenariosActivity_MembersInjector(supertypeInjector,
        synchStoreProvider,
        synchActionsProvider,
        feedbackStoreProvider,
        emitterProvider,
        loginManagerProvider,
        synchronizationServiceProvider,
        preferencesProvider);
  }
}
