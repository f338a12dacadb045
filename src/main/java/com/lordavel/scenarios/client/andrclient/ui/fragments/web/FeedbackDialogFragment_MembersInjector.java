/*
 * Injects a FeedbackDialogFragment by running the DialogFragment injector and then setting
 * feedbackActions from its Provider, which is asked again on every injectMembers call.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.web;

import android.app.DialogFragment;

import com.lordavel.scenarios.client.andrclient.flux.actions.FeedbackActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDialogFragment_MembersInjector implements MembersInjector<FeedbackDialogFragment> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<FeedbackActions> feedbackActionsProvider;

  public FeedbackDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<FeedbackActions> feedbackActionsProvider) {
    // These asserts only run with assertions enabled; without them a null argument is stored and
    // surfaces at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert feedbackActionsProvider != null;
    this.feedbackActionsProvider = feedbackActionsProvider;
  }

  @Override
  public void injectMembers(FeedbackDialogFragment instance) {
    // A null target throws NullPointerException before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields first, then the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.feedbackActions = feedbackActionsProvider.get();
  }

  public static MembersInjector<FeedbackDialogFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<FeedbackActions> feedbackActionsProvider) {
    return new FeedbackDialogFragment_MembersInjector(supertypeInjector, feedbackActionsProvider);
  }
}
