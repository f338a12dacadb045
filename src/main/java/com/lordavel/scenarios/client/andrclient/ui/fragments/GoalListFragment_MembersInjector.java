/*
 * Fills the three injected fields of a GoalListFragment through Dagger's MembersInjector.
 * injectMembers runs the Fragment supertype injector first and then assigns emitter,
 * scenarioService and goalsStore, each from its own provider. GoalListFragment calls inject in
 * onCreate, so these fields must be set before its onResume registers handlers on emitter and
 * before onCreateView's loadData reads goals from scenarioService.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.stores.GoalsStore;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalListFragment_MembersInjector implements MembersInjector<GoalListFragment> {
  /**
   * One provider per injected field, plus the injector for the inherited Fragment members.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Emitter> emitterProvider;
  private final Provider<ScenarioService> scenarioServiceProvider;
  private final Provider<GoalsStore> goalsStoreProvider;

  public GoalListFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<Emitter> emitterProvider, Provider<ScenarioService> scenarioServiceProvider, Provider<GoalsStore> goalsStoreProvider) {  
    // The asserts only check for null when assertions are enabled, so with them off a null
    // provider fails only later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
    assert goalsStoreProvider != null;
    this.goalsStoreProvider = goalsStoreProvider;
  }

  @Override
  public void injectMembers(GoalListFragment instance) {  
    // A null target throws right away, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members come first; the three fields are then set in declaration order,
    // calling get() once each per injection.
    supertypeInjector.injectMembers(instance);
    instance.emitter = emitterProvider.get();
    instance.scenarioService = scenarioServiceProvider.get();
    instance.goalsStore = goalsStoreProvider.get();
  }

  /**
   * Static factory that takes the same four arguments as the constructor.
   */
  public static MembersInjector<GoalListFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<Emitter> emitterProvider, Provider<ScenarioService> scenarioServiceProvider, Provider<GoalsStore> goalsStoreProvider) {  
      return new GoalListFragment_MembersInjector(supertypeInjector, emitterProvider, scenarioServiceProvider, goalsStoreProvider);
  }
}
