/*
 * Injects AlarmReceiver's fields. It first runs the BroadcastReceiver injector and then sets
 * taskPlanner from its provider, with a new provider lookup on every call. A null instance is
 * rejected with a NullPointerException, while null constructor arguments are caught only by
 * assertions.
 */
package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.content.BroadcastReceiver;

import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<TaskPlanner> taskPlannerProvider;

  public AlarmReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TaskPlanner> taskPlannerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert taskPlannerProvider != null;
    this.taskPlannerProvider = taskPlannerProvider;
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {  
    // Checked before any injection, so a null instance leaves both injectors untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.taskPlanner = taskPlannerProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<AlarmReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TaskPlanner> taskPlannerProvider) {  
    return new AlarmReceiver_MembersInjector(supertypeInjector, taskPlannerProvider);
  }
}
