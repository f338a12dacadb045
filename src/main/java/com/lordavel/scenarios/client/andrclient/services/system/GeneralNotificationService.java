/*
 * Runs as a started, sticky service whose two handlers turn emitter events into chat work: a
 * credentials event goes to ChatActions to begin monitoring, and a message event becomes a
 * notification. The handlers are removed in onDestroy, and each start asks for a monitor only when
 * the login check passes.
 */
package com.lordavel.scenarios.client.andrclient.services.system;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.events.ChatEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.client.andrclient.ui.activities.ChatActivity;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.ChatCredentialsDTO;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import javax.inject.Inject;

/**
 * Background service that keeps the chat monitor alive: once chat credentials arrive it starts
 * monitoring, and each incoming chat message becomes a notification that opens the chat screen.
 */
public class GeneralNotificationService extends Service {
    /**
     * Filled by the application component in onCreate; every injected field is null before that
     * call.
     */
    @Inject
    public DataSynchronizationService synchronizationService;
    @Inject
    public NotificationService notificationService;
    @Inject
    public LoginManager loginManager;
    @Inject
    public ChatActions chatActions;
    @Inject
    public ChatStore chatStore;
    @Inject
    public Emitter emitter;
    @Inject
    public TaskPlanner taskPlanner;

    /**
     * Held in a field so the very object passed to emitter.on can be handed to emitter.off in
     * onDestroy.
     */
    private IHandler credentialsHandler = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            // The cast assumes this event carries a ChatCredentialsDTO; any other payload type
            // throws ClassCastException.
            chatActions.startChatMonitoring((ChatCredentialsDTO) data);
        }
    };

    private IHandler messageHandler = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            showChatNotification((String) data);
        }
    };

    /**
     * The handlers are registered once per service instance, so repeated starts add none.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((ScenariosApplication) getApplication()).getComponent().inject(this);
        // Injection above must come first, because emitter is an injected field and is null until
        // then.
        emitter.on(ChatEvents.CREDENTIALS_RETRIEVED, credentialsHandler);
        emitter.on(ChatEvents.MESSAGE_RETRIEVED, messageHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.LogEventStatic(Consts.LOG_CHAT, "General notification service started");
        // Without a verified login no monitor is requested now; the credentials handler can still
        // start one when that event fires.
        if (loginManager.verifyLogin()) {
            chatActions.ensureChatMonitor();
        }
        // Asks Android to recreate the service after its process is killed, which calls
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        emitter.off(ChatEvents.CREDENTIALS_RETRIEVED, credentialsHandler);
        emitter.off(ChatEvents.MESSAGE_RETRIEVED, messageHandler);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showChatNotification(String message) {
        Intent iChat = new Intent(this, ChatActivity.class);
        // Flags 0 lets Android reuse an existing matching pending intent unchanged; its request
        // code is the notification id.
        PendingIntent piChat = PendingIntent.getActivity(this, Consts.NOTIFICATION_ID_CHAT, iChat, 0);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id makes each message replace the chat notification still showing, so only the
        // latest text is visible.
        notificationManager.notify(
                Consts.NOTIFICATION_ID_CHAT,
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle("Scenarios chat")
                        .setContentText(message)
                        .setContentIntent(piChat)
                        .setAutoCancel(true)
                        .build());
    }
}
