/*
 * QuickBlox session listener that records each session lifecycle event as a log line under the
 * chat tag.
 */
package com.lordavel.scenarios.client.andrclient.chat;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.quickblox.auth.session.QBSession;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;

/**
 * Every callback only logs; the session, parameters and other arguments are ignored, so nothing
 * here changes chat state.
 */
public class ChatSessionListener implements QBSessionManager.QBSessionListener{
    @Override
    public void onSessionCreated(QBSession qbSession) {
        // Logger.getInstance is called directly each time, so the logger must already exist when
        // these events fire.
        Logger.getInstance().LogEvent(Consts.LOG_CHAT, "onSessionCreated");
    }

    @Override
    public void onSessionUpdated(QBSessionParameters qbSessionParameters) {
        Logger.getInstance().LogEvent(Consts.LOG_CHAT, "onSessionUpdated");
    }

    @Override
    public void onSessionDeleted() {
        Logger.getInstance().LogEvent(Consts.LOG_CHAT, "onSessionDeleted");
    }

    @Override
    public void onSessionRestored(QBSession qbSession) {
        Logger.getInstance().LogEvent(Consts.LOG_CHAT, "onSessionRestored");
    }

    @Override
    public void onSessionExpired() {
        Logger.getInstance().LogEvent(Consts.LOG_CHAT, "onSessionExpired");
    }
}
