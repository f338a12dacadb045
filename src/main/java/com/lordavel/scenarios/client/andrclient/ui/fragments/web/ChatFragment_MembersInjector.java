/*
 * Fills the injectable fields of a ChatFragment: the supertype's members first, then emitter,
 * chatActions and chatStore, each taken from its own Provider. The providers are captured once,
 * through create or the constructor, and every injectMembers call asks each provider again, so
 * whether instances are shared depends on those providers.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.web;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final MembersInjector<RoutedJSFragment> supertypeInjector;
  private final Provider<Emitter> emitterProvider;
  private final Provider<ChatActions> chatActionsProvider;
  private final Provider<ChatStore> chatStoreProvider;

  public ChatFragment_MembersInjector(
      MembersInjector<RoutedJSFragment> supertypeInjector,
      Provider<Emitter> emitterProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<ChatStore> chatStoreProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is stored and fails later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert emitterProvider != null;
    this.emitterProvider = emitterProvider;
    assert chatActionsProvider != null;
    this.chatActionsProvider = chatActionsProvider;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Rejects a null fragment explicitly with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first so RoutedJSFragment fields are set before ChatFragment's own.
    supertypeInjector.injectMembers(instance);
    instance.emitter = emitterProvider.get();
    instance.chatActions = chatActionsProvider.get();
    instance.chatStore = chatStoreProvider.get();
  }

  public static MembersInjector<ChatFragment> create(
      MembersInjector<RoutedJSFragment> supertypeInjector,
      Provider<Emitter> emitterProvider,
      Provider<ChatActions> chatActionsProvider,
      Provider<ChatStore> chatStoreProvider) {
    return new ChatFragment_MembersInjector(
        supertypeInjector, emitterProvider, chatActionsProvider, chatStoreProvider);
  }
}
