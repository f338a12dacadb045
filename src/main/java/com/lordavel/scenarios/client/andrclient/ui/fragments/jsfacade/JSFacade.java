/*
 * Bridge object whose @JavascriptInterface methods page script in a WebView can call. The
 * constructor stores the fragment, listener and route and then injects the scenario service and
 * preferences provider through the fragment's activity. Methods show toasts, pass JSON data to the
 * listener and report the route. loadCurrentTask resolves the listener's current task to its event
 * definition, sets the screen title and returns the definition as JSON. The remaining getters
 * expose server and chat settings from preferences.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade;

import android.app.Fragment;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class JSFacade {
    @Inject
    public ScenarioService scenarioService;

    @Inject
    public IPreferencesProvider preferencesProvider;

    /**
     * Fixed at construction and returned unchanged by getRoute.
     */
    private final String route;
    private Fragment vw;
    private RoutedJSFragment.OnFragmentInteractionListener mListener;

    public JSFacade(Fragment vw,
                    RoutedJSFragment.OnFragmentInteractionListener mListener,
                    String route) {
        // The fragment must already be attached to an activity, since injection below goes through
        // getActivity().getApplication().
        this.vw = vw;
        this.mListener = mListener;
        this.route = route;
        ((ScenariosApplication) this.vw.getActivity().getApplication()).getComponent().inject(this);
    }

    @JavascriptInterface
    public void m(final String msg) {
        // Shows the script-supplied text as a long toast on the fragment's activity.
        Toast.makeText(vw.getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void storeData(String data) {
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Storing data " + data + " ...");
        ObjectMapper mapper = new ObjectMapper();
        Map<String, List<String>> map;
        try {
            // Expects a JSON object mapping keys to string arrays, e.g. {"a":["x","y"]}; on a
            // parse error the exception is logged and the listener is not called.
            map = mapper.readValue(data, new TypeReference<Map<String, List<String>>>() {
            });
            mListener.storeData(map);
        } catch (IOException e) {
            Logger.getInstance().LogEvent(Consts.LOGTAG, "Error when parsing data from json", e);
        }
    }

    @JavascriptInterface
    public String getRoute() {
        return this.route;
    }

    @JavascriptInterface
    public String loadCurrentTask() {
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Loading task ...");
        // The listener supplies the definition id and trigger code that together identify the
        // task.
        String defId = mListener.getTaskDefId();
        String triggerCode = mListener.getTriggerCode();
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Loading task params " + defId + "/" + triggerCode + "...");
        TaskEntity task = scenarioService.findTask(defId, triggerCode);
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Task loaded " + task.getTriggerInvocationCode());
        // The task builds the compound id under which its event definition is looked up.
        String evtDefId = task.buildEventCompundId();
        ScenarioEvent def = scenarioService.findEventDefinition(evtDefId);
        // Sets the title before serializing, so the screen title is updated even if serialization
        // then fails.
        mListener.setScreenTitle(def.getTitle());
        String s;
        try {
            ObjectMapper mapper = new ObjectMapper();
            s = mapper.writeValueAsString(def);
        } catch (JsonProcessingException e) {
            Logger.getInstance().LogEvent(Consts.LOGTAG, "Error when converting task to json", e);
            // JSONObject.quote escapes the message, so the fallback is a JSON object with a single
            // error string.
            s = "{\"error\": " + JSONObject.quote(e.getMessage()) + "}";
        }

        return s;
    }

    @JavascriptInterface
    public String getServerUrl() {
        return preferencesProvider.getServerAPIBaseURL();
    }


    @JavascriptInterface
    public String getExpertChatId() {
        // Fixed literal returned to script.
        return "16108459";
    }

    @JavascriptInterface
    public String getChatId() {
        return preferencesProvider.getChatId();
    }

    @JavascriptInterface
    public String getChatLogin() {
        return preferencesProvider.getChatLogin();
    }

    @JavascriptInterface
    public String getChatPassword() {
        return preferencesProvider.getChatPassword();
    }

    @JavascriptInterface
    public String getChatSessionToken() {
        return preferencesProvider.getChatSessionToken();
    }

    @JavascriptInterface
    public String getChatAppId() {
        return preferencesProvider.getChatAppId();
    }
}
