/*
 * Facade for the responses page that always reports the route "Responses". It serializes the
 * responses stored for one goal to JSON on request from page script, using the services inherited
 * from the base facade.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade;

import android.app.Fragment;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ResponseViewModel;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class ResponseFacade extends JSFacade {
    private final String goalId;

    public ResponseFacade(Fragment vw,
                          RoutedJSFragment.OnFragmentInteractionListener mListener,
                          String goalId) {
        // The route is fixed, so getRoute on this facade always returns "Responses".
        super(vw, mListener, "Responses");
        // Fixed per facade; every getResponses call queries this same goal.
        this.goalId = goalId;
    }

    @JavascriptInterface
    public String getResponses() {
        // Fetched fresh on each call, so repeated script calls see the current responses.
        List<ResponseViewModel> responses = scenarioService.getResponses(goalId);
        ObjectMapper mapper = new ObjectMapper();
        String s;

        try {
            s = mapper.writeValueAsString(responses);
        } catch (JsonProcessingException e) {
            Log.e(Consts.LOGTAG, "Error when converting responses to json", e);
            // On failure the exception is logged and the message is inserted unescaped into an
            // error object text, which is returned instead of a list.
            s = "{error: '" + e.getMessage() + "'}";
        }
        return s;
    }
}
