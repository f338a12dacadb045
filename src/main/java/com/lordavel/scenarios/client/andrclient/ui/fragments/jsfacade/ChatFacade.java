/*
 * Bridge for chat pages in a WebView that extends the base JavaScript facade. The chat credential
 * getters are overridden, several of them reading from the inherited preferences provider. It adds
 * getChatUserInfo, which serializes the user list passed in at construction to JSON for page
 * script.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade;

import android.app.Fragment;
import android.webkit.JavascriptInterface;

import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.common.base.entity.ChatCredentialsDTO;
import com.lordavel.scenarios.common.base.entity.ChatUserDTO;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class ChatFacade extends JSFacade {

    private ChatCredentialsDTO chatCredentialsDTO;
    /**
     * Set once in the constructor and read only by getChatUserInfo.
     */
    private List<ChatUserDTO> chatUserInfo = null;

    public ChatFacade(Fragment vw,
                      RoutedJSFragment.OnFragmentInteractionListener mListener,
                      String route,
                      ChatCredentialsDTO chatCredentialsDTO,
                      List<ChatUserDTO> chatUserInfo) {
        super(vw, mListener, route);
        this.chatCredentialsDTO = chatCredentialsDTO;
        this.chatUserInfo = chatUserInfo;
    }

    @Override
    @JavascriptInterface
    public String getExpertChatId() {
        // Fixed literal, the same value the base class returns.
        return "16108459";
    }

    @Override
    @JavascriptInterface
    public String getChatId() {
        return preferencesProvider.getChatLogin();
    }

    @Override
    @JavascriptInterface
    public String getChatLogin() {
        return preferencesProvider.getChatLogin();
    }

    @Override
    @JavascriptInterface
    public String getChatPassword() {
        return preferencesProvider.getChatPassword();
    }

    @Override
    @JavascriptInterface
    public String getChatSessionToken() {
        // Read from the preferences provider on each call, so page script always sees the current
        // token.
        String sessionToken = preferencesProvider.getChatSessionToken();
        return sessionToken;
    }

    @Override
    @JavascriptInterface
    public String getChatAppId() {
        return preferencesProvider.getChatAppId();
    }

    /**
     * Not an override, since the base class has no such method; it is callable from script only
     * because of the annotation.
     */
    @JavascriptInterface
    public String getChatUserInfo() throws JsonProcessingException {
        ObjectMapper mapper = new ObjectMapper();
        // A null list serializes to the text null; a serialization failure propagates to the
        // caller as JsonProcessingException.
        String serialized = mapper.writeValueAsString(chatUserInfo);
        return serialized;
    }

}
