/*
 * Keeps chat credentials and relays chat events to listeners. Construction configures the
 * QuickBlox SDK through QBSettings, using the application context and the class constants.
 * Afterwards, notify saves the credentials from a CREDENTIALS_RETRIEVED payload into
 * IPreferencesProvider before re-emitting it. It forwards message, expert info and server failure
 * events unchanged, and ignores events outside these four.
 */
package com.lordavel.scenarios.client.andrclient.flux.stores;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.Store;
import com.lordavel.scenarios.client.andrclient.flux.events.ChatEvents;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.common.base.entity.ChatCredentialsDTO;
import com.quickblox.auth.session.QBSettings;

public class ChatStore extends Store {
    private static final String APP_ID = "YOUR_QUICKBLOX_APP_ID";
    private final static String AUTH_KEY = "YOUR_QUICKBLOX_AUTH_KEY";
    private final static String AUTH_SECRET = "YOUR_QUICKBLOX_AUTH_SECRET";
    private final static String ACCOUNT_KEY = "YOUR_QUICKBLOX_ACCOUNT_KEY";

    private final Emitter emitter;
    private final IPreferencesProvider preferencesProvider;

    public ChatStore(Dispatcher dispatcher,
                     Emitter emitter,
                     IPreferencesProvider preferencesProvider){
        super(dispatcher);

        this.emitter = emitter;
        this.preferencesProvider = preferencesProvider;

        // init runs before setAccountKey, and both run each time a ChatStore is constructed, so
        // every new store reconfigures the QBSettings singleton.
        QBSettings.getInstance().init(ScenariosApplication.getContext(), APP_ID, AUTH_KEY, AUTH_SECRET);
        QBSettings.getInstance().setAccountKey(ACCOUNT_KEY);
    }

    @Override
    public void notify(String event, Object data) {
        switch (event) {
            case ChatEvents.CREDENTIALS_RETRIEVED:
                ChatCredentialsDTO chatCredentials = (ChatCredentialsDTO)data;

                // A null payload stores nothing and emits nothing, so listeners hear about
                // credentials only when there are some to save.
                if (chatCredentials != null) {
                    String chatAppId = chatCredentials.getAppId();
                    String chatLogin = chatCredentials.getUserId();
                    String chatPassword = chatCredentials.getPassword();
                    String chatSessionToken = chatCredentials.getSessionToken();

                    // The DTO's user id is saved as the chat login. All four values are written
                    // before the emit, so a listener reacting to the event can read them back from
                    // preferences.
                    preferencesProvider.setChatLogin(chatLogin);
                    preferencesProvider.setChatAppId(chatAppId);
                    preferencesProvider.setChatPassword(chatPassword);
                    preferencesProvider.setChatSessionToken(chatSessionToken);

                    emitter.emit(event, data);
                }
                break;
            case ChatEvents.MESSAGE_RETRIEVED:
            case ChatEvents.EXPERT_INFO_RETRIEVED:
                emitter.emit(event, data);
                break;
            case ChatEvents.SERVER_CALL_FAILED:
                emitter.emit(event, data);
                break;
        }
    }

}
