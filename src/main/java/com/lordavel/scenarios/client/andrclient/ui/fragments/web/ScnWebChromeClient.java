/*
 * Routes JavaScript console output from a WebView into the app Logger under Consts.LOGTAG, logging
 * errors twice, once with a JS Error prefix and once as an ordinary message. Both the
 * ConsoleMessage callback and the older string callback are overridden.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

public class ScnWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR gets the extra entry; every other level falls to default.
        switch(consoleMessage.messageLevel()) {
            case ERROR:
                Logger.getInstance().LogEvent(Consts.LOGTAG, String.format("JS Error: %s; line: %d; source: %s",
                        consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
                break;

            default:
                break;
        }

        // every message is logged, errors additionally above
        Logger.getInstance().LogEvent(Consts.LOGTAG, String.format("JS Message: %s; line: %d; source: %s",
                consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));

        // Handled here: the base class would hand the message on to the older callback below,
        // which would log it again.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // Uses the same message format as the ConsoleMessage callback, so entries from both paths
        // read alike.
        Logger.getInstance().LogEvent(Consts.LOGTAG, String.format("JS Message: %s; line: %d; source: %s", message,
                lineNumber, sourceID));
        super.onConsoleMessage(message, lineNumber, sourceID);
    }
}
