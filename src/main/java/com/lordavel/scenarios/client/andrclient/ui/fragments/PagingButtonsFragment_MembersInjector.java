/*
 * Injects a PagingButtonsFragment. After the Fragment-level injector runs, it sets the emitter and
 * synchronizationActions fields, calling each provider's get once per injectMembers call.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagingButtonsFragment_MembersInjector implements MembersInjector<PagingButtonsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Emitter> emitterProvider;
  private final Provider<SynchronizationActions> synchronizationActionsProvider;

  public PagingButtonsFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Emitter> emitterProvider,
      Provider<SynchronizationActions> synchronizationActionsProvider) {
    // These assertions run only with assertions enabled. Without them a null provider is stored
    // and fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert synchronizationActionsProvider != null;
    this.synchronizationActionsProvider = synchronizationActionsProvider;
  }

  @Override
  public void injectMembers(PagingButtonsFragment instance) {
    // A null instance is refused with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited Fragment members go first, then this fragment's two fields.
    supertypeInjector.injectMembers(instance);
    instance.emitter = emitterProvider.get();
    instance.synchronizationActions = synchronizationActionsProvider.get();
  }

  /**
   * Passes its three arguments to the constructor unchanged and exposes the result only as a
   * MembersInjector.
   */
  public static MembersInjector<PagingButtonsFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Emitter> emitterProvider,
      Provider<SynchronizationActions> synchronizationActionsProvider) {
    return new PagingButtonsFragment_MembersInjector(
        supertypeInjector, emitterProvider, synchronizationActionsProvider);
  }
}
