/*
 * Fills TaskListAdapter's injectable field. injectMembers first passes the instance to
 * supertypeInjector for the members of ArrayAdapter<ITaskListViewModel>, then assigns
 * scenarioService from its provider. create is a static factory around the constructor.
 * TaskListAdapter reads this field right after injection to load defs.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import android.widget.ArrayAdapter;

import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ITaskListViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListAdapter_MembersInjector implements MembersInjector<TaskListAdapter> {
  private final MembersInjector<ArrayAdapter<ITaskListViewModel>> supertypeInjector;
  private final Provider<ScenarioService> scenarioServiceProvider;

  public TaskListAdapter_MembersInjector(
      MembersInjector<ArrayAdapter<ITaskListViewModel>> supertypeInjector,
      Provider<ScenarioService> scenarioServiceProvider) {
    // These checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
  }

  @Override
  public void injectMembers(TaskListAdapter instance) {
    // A null target is rejected before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned last, after the supertype members; the adapter's preloadDefs depends on this field
    // being set.
    instance.scenarioService = scenarioServiceProvider.get();
  }

  public static MembersInjector<TaskListAdapter> create(
      MembersInjector<ArrayAdapter<ITaskListViewModel>> supertypeInjector,
      Provider<ScenarioService> scenarioServiceProvider) {
    return new TaskListAdapter_MembersInjector(supertypeInjector, scenarioServiceProvider);
  }
}
