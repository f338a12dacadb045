/*
 * Fills the injected fields of a MenuCmp instance from a fixed set of providers, after the
 * Fragment-level injector has handled members inherited from Fragment. The constructor, or the
 * static create factory that wraps it, captures twelve collaborators: the supertype injector and
 * eleven providers. injectMembers then calls get on each provider every time it runs and assigns
 * the result directly to the matching MenuCmp field. The fields it writes must stay reachable from
 * this package, because the assignments bypass any setter.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.actions.DevActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.ResponseActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.DevStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.GoalsStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuCmp_MembersInjector implements MembersInjector<MenuCmp> {
  private final MembersInjector<Fragment> supertypeInjector;
  /**
   * Each provider feeds exactly one MenuCmp field. Whether get returns a shared or a fresh object
   * depends on how the provider was built, not on this class.
   */
  private final Provider<IPreferencesProvider> preferencesProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<EventsActions> eventsActionsProvider;
  private final Provider<GoalsActions> goalsActionsProvider;
  private final Provider<DevActions> devActionsProvider;
  private final Provider<ResponseActions> responseActionsProvider;
  private final Provider<DevStore> devStoreProvider;
  private final Provider<GoalsStore> goalsStoreProvider;
  private final Provider<SynchronizationActions> synchronizationActionsProvider;
  private final Provider<DataSynchronizationService> dataSynchronizationServiceProvider;
  private final Provider<Emitter> emitterProvider;

  /**
   * create passes its arguments through in this same order, so a change to this parameter list
   * must be mirrored there.
   */
  public MenuCmp_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<EventsActions> eventsActionsProvider,
      Provider<GoalsActions> goalsActionsProvider,
      Provider<DevActions> devActionsProvider,
      Provider<ResponseActions> responseActionsProvider,
      Provider<DevStore> devStoreProvider,
      Provider<GoalsStore> goalsStoreProvider,
      Provider<SynchronizationActions> synchronizationActionsProvider,
      Provider<DataSynchronizationService> dataSynchronizationServiceProvider,
      Provider<Emitter> emitterProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and shows up later as a NullPointerException on its get call inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert eventsActionsProvider != null;
    this.eventsActionsProvider = eventsActionsProvider;
    assert goalsActionsProvider != null;
    this.goalsActionsProvider = goalsActionsProvider;
    assert devActionsProvider != null;
    this.devActionsProvider = devActionsProvider;
    assert responseActionsProvider != null;
    this.responseActionsProvider = responseActionsProvider;
    assert devStoreProvider != null;
    this.devStoreProvider = devStoreProvider;
    assert goalsStoreProvider != null;
    this.goalsStoreProvider = goalsStoreProvider;
    assert synchronizationActionsProvider != null;
    this.synchronizationActionsProvider = synchronizationActionsProvider;
    assert dataSynchronizationServiceProvider != null;
    this.dataSynchronizationServiceProvider = dataSynchronizationServiceProvider;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
  }

  /**
   * Calling this twice on the same instance calls every provider again and overwrites all eleven
   * fields.
   */
  @Override
  public void injectMembers(MenuCmp instance) {
    // A null instance is rejected up front with an explicit message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so that inherited members are in place before MenuCmp's own
    // fields are set.
    supertypeInjector.injectMembers(instance);
    // Assignments run top to bottom. If a provider's get throws, the fields before it are already
    // set and the ones after it stay untouched.
    instance.preferencesProvider = preferencesProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.eventsActions = eventsActionsProvider.get();
    instance.goalsActions = goalsActionsProvider.get();
    instance.devActions = devActionsProvider.get();
    instance.responseActions = responseActionsProvider.get();
    instance.devStore = devStoreProvider.get();
    instance.goalsStore = goalsStoreProvider.get();
    instance.synchronizationActions = synchronizationActionsProvider.get();
    instance.dataSynchronizationService = dataSynchronizationServiceProvider.get();
    instance.emitter = emitterProvider.get();
  }

  /**
   * Returns the injector typed only as MembersInjector<MenuCmp>, so callers depend on the
   * interface alone.
   */
  public static MembersInjector<MenuCmp> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<EventsActions> eventsActionsProvider,
      Provider<GoalsActions> goalsActionsProvider,
      Provider<DevActions> devActionsProvider,
      Provider<ResponseActions> responseActionsProvider,
      Provider<DevStore> devStoreProvider,
      Provider<GoalsStore> goalsStoreProvider,
      Provider<SynchronizationActions> synchronizationActionsProvider,
      Provider<DataSynchronizationService> dataSynchronizationServiceProvider,
      Provider<Emitter> emitterProvider) {
    return new MenuCmp_MembersInjector(
        supertypeInjector,
        preferencesProvider,
        loginManagerProvider,
        eventsActionsProvider,
        goalsActionsProvider,
        devActionsProvider,
        responseActionsProvider,
        devStoreProvider,
        goalsStoreProvider,
        synchronizationActionsProvider,
        dataSynchronizationServiceProvider,
        emitterProvider);
  }
}
