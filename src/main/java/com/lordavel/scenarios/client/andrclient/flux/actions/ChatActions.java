/*
 * Drives the chat side of the app. It fetches expert profile data and chat credentials from the
 * backend through Retrofit, and it starts a QuickBlox chat session whose incoming message bodies
 * are forwarded into the Dispatcher. Each public method except ensureChatMonitor() starts a new
 * thread and returns at once. Results arrive only as ChatEvents dispatches: EXPERT_INFO_RETRIEVED,
 * CREDENTIALS_RETRIEVED, MESSAGE_RETRIEVED or SERVER_CALL_FAILED. ensureChatMonitor() requests
 * credentials when no logged-in session with a message listener exists, and startChatMonitoring()
 * takes credentials of the kind CREDENTIALS_RETRIEVED carries.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.chat.ChatSessionListener;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.events.ChatEvents;
import com.lordavel.scenarios.client.andrclient.remote.IRemoteUserData;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.AppException;
import com.lordavel.scenarios.common.base.entity.ChatCredentialsDTO;
import com.lordavel.scenarios.common.base.entity.ChatUserDTO;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBIncomingMessagesManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.users.model.QBUser;

import java.util.Collection;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ChatActions extends Action{

    private final ServiceGenerator serviceGenerator;
    private final ScenarioService scenarioService;

    public ChatActions(Dispatcher dispatcher,
                       ServiceGenerator serviceGenerator,
                       ScenarioService scenarioService) {
        super(dispatcher);
        this.serviceGenerator = serviceGenerator;
        this.scenarioService = scenarioService;
    }

    /**
     * Returns before any result; the outcome is reported only through dispatched ChatEvents.
     */
    public void getChatUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run () {
                doGetChatUserInfo();
            }
        }).start();
    }

    /**
     * An exception raised before the request is queued, such as in createService or getExpertIds,
     * is reported the same way as a network failure.
     */
    private void doGetChatUserInfo() {
        try {
            final IRemoteUserData remoteUserData = serviceGenerator.createService(IRemoteUserData.class);
            // The ids are sent as given, so an empty collection still produces a request.
            Collection<String> expertIds = scenarioService.getExpertIds();
            // A non-success status takes the failure path.
            remoteUserData.getChatUsersData(expertIds).enqueue(new Callback<List<ChatUserDTO>>() {
                @Override
                public void onResponse(Response<List<ChatUserDTO>> response, Retrofit retrofit) {
                    if (!response.isSuccess()) {
                        // Routing HTTP errors through onFailure keeps a single place that
                        // dispatches SERVER_CALL_FAILED and logs.
                        onFailure(new AppException("Chat users answered " + response.code()));
                        return;
                    }
                    dispatch(ChatEvents.EXPERT_INFO_RETRIEVED, response.body());
                }
                @Override
                public void onFailure(Throwable t) {
                    // Listeners get a null payload; the cause is only written to the log.
                    dispatch(ChatEvents.SERVER_CALL_FAILED, null);
                    Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Error retrieving Expert chat info", t);
                }
            });
        } catch (Exception ex) {
            dispatch(ChatEvents.SERVER_CALL_FAILED, null);
            Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Error retrieving Expert chat info", ex);
        }
    }

    public void getChatCredentials() {
        new Thread(new Runnable() {
            @Override
            public void run () {
                doGetChatCredentials(true);
            }
        }).start();
    }

    /**
     * canretry allows exactly one extra attempt: the first call passes true and its failure calls
     * again with false, so each getChatCredentials() makes at most two requests.
     */
    private void doGetChatCredentials(final boolean canretry) {
        try {
            final IRemoteUserData remoteUserData = serviceGenerator.createService(IRemoteUserData.class);
            remoteUserData.getChatCredentials().enqueue(new Callback<ChatCredentialsDTO>() {
                @Override
                public void onResponse(Response<ChatCredentialsDTO> response, Retrofit retrofit) {
                    // A non-success status takes the failure path, retry included.
                    if (!response.isSuccess()) {
                        onFailure(new AppException("Chat credentials answered " + response.code()));
                        return;
                    }
                    dispatch(ChatEvents.CREDENTIALS_RETRIEVED, response.body());
                }
                @Override
                public void onFailure(Throwable t) {
                    // Example: the first attempt answers 500, so SERVER_CALL_FAILED is dispatched
                    // and a retry is sent; if the retry also fails, SERVER_CALL_FAILED is
                    // dispatched a second time and no further retry follows.
                    dispatch(ChatEvents.SERVER_CALL_FAILED, null);
                    Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Error retrieving chat credentials", t);
                    if (canretry) {
                        // The retry runs on the thread that delivers this callback, not on a new
                        // thread.
                        doGetChatCredentials(false);
                    }
                }
            });
        } catch (Exception ex) {
            // A failure thrown before enqueue is not retried, unlike one reported through
            // onFailure.
            dispatch(ChatEvents.SERVER_CALL_FAILED, null);
            Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Error retrieving chat credentials", ex);
        }
    }

    public void startChatMonitoring(final ChatCredentialsDTO credentials) {
        new Thread(new Runnable() {
            @Override
            public void run () {
                doStartChatMonitoring(credentials);
            }
        }).start();
    }

    /**
     * Skipped when a logged-in session with a dialog listener already exists, so a second call
     * after a completed start adds no second listener.
     */
    private void doStartChatMonitoring(ChatCredentialsDTO credentials) {
        try {
            if (!isChatMonitorRunning()) {
                Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Start chat monitoring");

                // Global chat settings: debug output on and an automatic presence interval of 60.
                QBChatService.setDebugEnabled(true);
                QBChatService.setDefaultAutoSendPresenceInterval(60);

                Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Chat monitoring configuration");

                // The configuration is installed before getInstance() and login below, so the
                // timeout, keep-alive and TLS settings are in place for that session.
                QBChatService.ConfigurationBuilder chatServiceConfigurationBuilder = new QBChatService.ConfigurationBuilder();
                chatServiceConfigurationBuilder.setSocketTimeout(60);
                chatServiceConfigurationBuilder.setKeepAlive(true);
                chatServiceConfigurationBuilder.setUseTls(true);
                QBChatService.setConfigurationBuilder(chatServiceConfigurationBuilder);

                // A new ChatSessionListener is added each time a start gets past the running
                // check.
                QBSessionManager.getInstance().addListener(new ChatSessionListener());

                Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Chat monitoring service instance");
                QBUser qbUser = new QBUser();
                // Integer.parseInt throws for a null or non-numeric id; the catch below then logs
                // it and monitoring stays off.
                qbUser.setId(Integer.parseInt(credentials.getUserId()));
                qbUser.setPassword(credentials.getPassword());

                if (qbUser != null) {
                    Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Chat monitoring session success");

                    QBChatService chatService = QBChatService.getInstance();
                    // If login throws, the listener below is never registered, so
                    // isChatMonitorRunning() keeps reporting false and ensureChatMonitor() will
                    // ask for credentials again.
                    chatService.login(qbUser);
                    Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Chat monitoring login success");

                    QBIncomingMessagesManager incomingMessagesManager = chatService.getIncomingMessagesManager();
                    // This listener is what isChatMonitorRunning() detects. Only the message body
                    // is dispatched; the dialog and sender ids are dropped.
                    incomingMessagesManager.addDialogMessageListener(new QBChatDialogMessageListener() {
                        @Override
                        public void processMessage(String dialogId, QBChatMessage message, Integer senderId) {
                            Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Chat message received");
                            dispatch(ChatEvents.MESSAGE_RETRIEVED, message.getBody());
                        }

                        @Override
                        public void processError(String s, QBChatException e, QBChatMessage qbChatMessage, Integer integer) {
                            Logger.getInstance().LogEvent(Consts.LOG_CHAT, "Chat listener error", e);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            // Failures are only logged and no ChatEvents value is dispatched, so listeners are not
            // told that monitoring did not start.
            Logger.LogEventStatic(Consts.LOG_CHAT, "Start chat monitoring failed", ex);
        }
    }

    /**
     * Runs its check on the caller's thread and, if nothing is running, only starts the credential
     * fetch; it does not start monitoring itself.
     */
    public void ensureChatMonitor() {

        boolean isRunning = isChatMonitorRunning();
        if (!isRunning) {
            getChatCredentials();
        }
    }

    /**
     * True only when the chat service reports it is logged in and has at least one dialog message
     * listener; a null service or manager, or any exception, yields false.
     */
    private boolean isChatMonitorRunning() {

        boolean isRunning = false;

        try {
            QBChatService chatService = QBChatService.getInstance();
            if (chatService != null && chatService.isLoggedIn()) {

                QBIncomingMessagesManager incomingMessagesManager = chatService.getIncomingMessagesManager();
                if (incomingMessagesManager != null) {
                    if (incomingMessagesManager.getDialogMessageListeners().size() > 0) {
                        isRunning = true;
                    } else {
                        isRunning = false;
                    }
                }
            }
        } catch (Exception ex) {
            isRunning = false;
        }

        return isRunning;
    }
}
