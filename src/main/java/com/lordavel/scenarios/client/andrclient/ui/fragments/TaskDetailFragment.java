/*
 * Shows task details in a WebView that loads a bundled HTML page with JavaScript enabled. The page
 * can reach a JSFacade under the name AppAction. The facade receives this fragment's listener,
 * which onAttach takes from the hosting activity and onDetach clears.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.JSFacade;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ScnWebChromeClient;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ScnWebViewClient;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

public class TaskDetailFragment extends RoutedJSFragment {

    private OnFragmentInteractionListener mListener;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios TaskDetailFragment");
        View v =  inflater.inflate(R.layout.fragment_taskdetail, container, false);
        WebView wv = (WebView) v.findViewById(R.id.webView);
        ScnWebViewClient webclient = new ScnWebViewClient(this);
        wv.setWebViewClient(webclient);
        ScnWebChromeClient chromeClient = new ScnWebChromeClient();
        wv.setWebChromeClient(chromeClient);
        wv.getSettings().setJavaScriptEnabled(true);
        // mListener is already set here because onAttach runs before onCreateView, so the facade
        // gets the hosting activity as its listener.
        wv.addJavascriptInterface(new JSFacade(this, mListener, "TaskDetail"), "AppAction");
        Uri templateUri = Uri.parse("file:///android_asset/taskdetail.html");
        wv.loadUrl(templateUri.toString());
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement the listener is rejected with a
            // ClassCastException that names it.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment is detached.
        mListener = null;
    }
}
