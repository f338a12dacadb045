/*
 * Fills the injected imageService field of a GoalExcerptFragment through Dagger's MembersInjector:
 * injectMembers first runs the injector for the Fragment supertype and then assigns a value taken
 * from the ImageService provider.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.client.andrclient.services.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalExcerptFragment_MembersInjector implements MembersInjector<GoalExcerptFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ImageService> imageServiceProvider;

  public GoalExcerptFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<ImageService> imageServiceProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and fails only once injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageServiceProvider != null;
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public void injectMembers(GoalExcerptFragment instance) {  
    // A null target is rejected before anything else runs, so the supertype injector never sees
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.imageService = imageServiceProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<GoalExcerptFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<ImageService> imageServiceProvider) {  
      return new GoalExcerptFragment_MembersInjector(supertypeInjector, imageServiceProvider);
  }
}
