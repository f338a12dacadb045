/*
 * Fills the injected fields of a TasksListFragment. injectMembers first runs the injector for the
 * Fragment supertype. It then assigns emitter, scenarioService and eventStore, calling each
 * provider once per injection. create only wraps the constructor.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.EventsStore;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksListFragment_MembersInjector implements MembersInjector<TasksListFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Emitter> emitterProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;
  private final Provider<EventsStore> eventStoreProvider;

  public TasksListFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Emitter> emitterProvider,
      Provider<ScenarioService> scenarioServiceProvider,
      Provider<EventsStore> eventStoreProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when injectMembers calls get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
  }

  @Override
  public void injectMembers(TasksListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the supertype injector first, so base-class members are filled before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; whether that returns a shared or a new instance depends on
    // how the provider is bound.
    instance.emitter = emitterProvider.get();
    instance.scenarioService = scenarioServiceProvider.get();
    instance.eventStore = eventStoreProvider.get();
  }

  public static MembersInjector<TasksListFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Emitter> emitterProvider,
      Provider<ScenarioService> scenarioServiceProvider,
      Provider<EventsStore> eventStoreProvider) {  
    return new TasksListFragment_MembersInjector(supertypeInjector, emitterProvider, scenarioServiceProvider, eventStoreProvider);
  }
}
