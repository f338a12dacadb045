package com.lordavel.scenarios.client.andrclient.ui.fragments.web;

import android.app.Fragment;
import android.webkit.WebViewClient;

/**
 * Uses default WebViewClient handling and keeps the fragment it was created for.
 */
public class ScnWebViewClient extends WebViewClient {
    private Fragment vw;

    public ScnWebViewClient(Fragment vw) {
        this.vw = vw;
    }

    /** Add overriding code here to instruct the application how to handle sub-level requests **/
}
