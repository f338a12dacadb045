/*
 * Fills the injected fields of a ChatActivity. injectMembers first runs the ScenariosMainActivity
 * injector so inherited fields are set. It then assigns a ChatStore and ChatActions, each fetched
 * from its Provider on every call; whether those are shared instances depends on the provider.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final MembersInjector<ScenariosMainActivity> supertypeInjector;
  private final Provider<ChatStore> chatStoreProvider;
  private final Provider<ChatActions> chatActionsProvider;

  public ChatActivity_MembersInjector(
      MembersInjector<ScenariosMainActivity> supertypeInjector,
      Provider<ChatStore> chatStoreProvider,
      Provider<ChatActions> chatActionsProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatStoreProvider != null;
    this.chatStoreProvider = chatStoreProvider;
    assert chatActionsProvider != null;
    this.chatActionsProvider = chatActionsProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.chatStore = chatStoreProvider.get();
    instance.chatActions = chatActionsProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<ChatActivity> create(
      MembersInjector<ScenariosMainActivity> supertypeInjector,
      Provider<ChatStore> chatStoreProvider,
      Provider<ChatActions> chatActionsProvider) {
    return new ChatActivity_MembersInjector(
        supertypeInjector, chatStoreProvider, chatActionsProvider);
  }
}
