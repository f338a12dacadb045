/*
 * Builds a WebView with JavaScript enabled, exposes a ResponseFacade to the page under the name
 * AppAction, and loads the bundled taskdetail.html asset; the facade gets this fragment, the
 * hosting activity as listener and the goal id.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.ResponseFacade;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ScnWebChromeClient;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ScnWebViewClient;

/**
 * Shows the responses page for the goal whose id the hosting activity got as the "goalId" extra.
 */
public class ResponsesFragment extends RoutedJSFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_taskdetail, container, false);
        WebView wv = (WebView) v.findViewById(R.id.webView);
        wv.setWebViewClient(new ScnWebViewClient(this));
        wv.setWebChromeClient(new ScnWebChromeClient());
        // JavaScript must be on for the page to call the AppAction interface at all.
        wv.getSettings().setJavaScriptEnabled(true);
        String goalId = getActivity().getIntent().getStringExtra("goalId");
        // The cast requires the hosting activity to implement the listener type; a missing goalId
        // extra reaches the facade as null.
        wv.addJavascriptInterface(new ResponseFacade(this, (OnFragmentInteractionListener) getActivity(), goalId), "AppAction");
        wv.loadUrl(Uri.parse("file:///android_asset/taskdetail.html").toString());
        return v;
    }
}
