/*
 * Chat screen built on ScenariosMainActivity, with its chat store and actions filled in by
 * ChatActivity_MembersInjector. Each time it comes to the foreground, it removes the chat
 * notification from the status bar. As a RoutedJSFragment listener, it supplies no task definition
 * or trigger code.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.app.NotificationManager;
import android.content.Context;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.common.base.AppException;
import com.lordavel.scenarios.common.base.entity.GoalDTO;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChatActivity extends ScenariosMainActivity implements
        PagingButtonsFragment.MainNavActivity,
        RoutedJSFragment.OnFragmentInteractionListener {
    /**
     * These fields are public because the injector assigns them directly on the instance.
     */
    @Inject
    public ChatStore chatStore;
    @Inject
    public ChatActions chatActions;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_chat);
        setTitle("Chat");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume, not createView, so the notification is also cleared when the user
        // returns to an existing chat screen.
        clearChatNotificationsIfAny();
    }

    private void clearChatNotificationsIfAny() {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the chat notification, the id GeneralNotificationService posts it under.
        notificationManager.cancel(Consts.NOTIFICATION_ID_CHAT);
    }


    /**
     * Marks this activity as the CHAT entry of PagingButtonsFragment.NavAct.
     */
    @Override
    public PagingButtonsFragment.NavAct identify() {
        return PagingButtonsFragment.NavAct.CHAT;
    }

    /**
     * Returns null: this screen hands no task definition id to the fragment.
     */
    @Override
    public String getTaskDefId() {
        return null;
    }

    @Override
    public String getTriggerCode() {
        return null;
    }

    @Override
    public GoalDTO getGoal() {
        throw new AppException("not implemented");
    }

    @Override
    public void storeData(Map<String, List<String>> data) {

    }

    @Override
    public void setScreenTitle(String title) {
    }
}
