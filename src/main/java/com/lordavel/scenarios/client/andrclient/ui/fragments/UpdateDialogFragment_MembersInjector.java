/*
 * Fills the injected field of an UpdateDialogFragment. injectMembers runs the DialogFragment
 * supertype injector first, then assigns preferencesProvider from its provider. create only wraps
 * the constructor.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.DialogFragment;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateDialogFragment_MembersInjector implements MembersInjector<UpdateDialogFragment> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public UpdateDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider) {  
    // Checked only when assertions are enabled; a null provider otherwise surfaces later, at get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(UpdateDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Fetched anew on each injection; the binding decides whether the instance is shared.
    instance.preferencesProvider = preferencesProvider.get();
  }

  public static MembersInjector<UpdateDialogFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new UpdateDialogFragment_MembersInjector(supertypeInjector, preferencesProvider);
  }
}
