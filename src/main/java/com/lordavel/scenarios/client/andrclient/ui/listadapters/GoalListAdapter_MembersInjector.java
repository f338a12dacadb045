/*
 * Fills GoalListAdapter's injectable field. injectMembers first passes the instance to
 * supertypeInjector for the members of ArrayAdapter<GoalViewModel>, then assigns imageService from
 * its provider. create is a static factory around the constructor.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import android.widget.ArrayAdapter;

import com.lordavel.scenarios.client.andrclient.services.ImageService;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.GoalViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalListAdapter_MembersInjector implements MembersInjector<GoalListAdapter> {
  private final MembersInjector<ArrayAdapter<GoalViewModel>> supertypeInjector;
  private final Provider<ImageService> imageServiceProvider;

  public GoalListAdapter_MembersInjector(
      MembersInjector<ArrayAdapter<GoalViewModel>> supertypeInjector,
      Provider<ImageService> imageServiceProvider) {
    // These checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageServiceProvider != null;
    this.imageServiceProvider = imageServiceProvider;
  }

  @Override
  public void injectMembers(GoalListAdapter instance) {
    // A null target is rejected before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are handled first, and the subclass field is assigned last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; whether it returns the same ImageService every time
    // depends on that provider.
    instance.imageService = imageServiceProvider.get();
  }

  public static MembersInjector<GoalListAdapter> create(
      MembersInjector<ArrayAdapter<GoalViewModel>> supertypeInjector,
      Provider<ImageService> imageServiceProvider) {
    return new GoalListAdapter_MembersInjector(supertypeInjector, imageServiceProvider);
  }
}
