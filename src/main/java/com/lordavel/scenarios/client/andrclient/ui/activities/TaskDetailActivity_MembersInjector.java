/*
 * Sets scenarioService on TaskDetailActivity after delegating to the ScenariosActivity injector,
 * so one injectMembers call fills the base fields and then this class's field. A null target
 * throws NullPointerException, and the constructor's null checks apply only with assertions
 * enabled.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailActivity_MembersInjector implements MembersInjector<TaskDetailActivity> {
  private final MembersInjector<ScenariosActivity> supertypeInjector;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public TaskDetailActivity_MembersInjector(MembersInjector<ScenariosActivity> supertypeInjector,
      Provider<ScenarioService> scenarioServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get on every injection; createView's extra inject call therefore asks this provider
    // again.
    instance.scenarioService = scenarioServiceProvider.get();
  }

  public static MembersInjector<TaskDetailActivity> create(
      MembersInjector<ScenariosActivity> supertypeInjector,
      Provider<ScenarioService> scenarioServiceProvider) {  
    return new TaskDetailActivity_MembersInjector(supertypeInjector, scenarioServiceProvider);
  }
}
