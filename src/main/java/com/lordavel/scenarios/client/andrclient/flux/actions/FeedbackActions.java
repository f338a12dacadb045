/*
 * Uploads a user's feedback message together with diagnostics. sendFeedback() gathers log text,
 * taken from Logger's recent entries when Logger.IS_DB is set and otherwise from the current and
 * previous log files. It adds the app database file, the build number and the current time. The
 * blobs are Base64-encoded into a FeedbackDTO that is posted through Retrofit. Progress reaches
 * listeners as FeedbackEvents: SENDING before the request, then SUCCESSFUL or FAILED.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import android.util.Base64;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.events.FeedbackEvents;
import com.lordavel.scenarios.client.andrclient.remote.IRemoteUserData;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.Version;
import com.lordavel.scenarios.common.base.entity.FeedbackDTO;
import com.google.common.io.BaseEncoding;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FeedbackActions extends Action {

    private final ServiceGenerator serviceGenerator;

    public FeedbackActions(Dispatcher dispatcher, ServiceGenerator serviceGenerator) {
        super(dispatcher);

        this.serviceGenerator = serviceGenerator;
    }

    public void sendFeedback(String message) {
        try {
            final IRemoteUserData remoteUserData = serviceGenerator.createService(IRemoteUserData.class);

            // firstEncoded holds the joined recent entries or the current log file; secondEncoded
            // holds the previous log file and stays an empty string on the IS_DB path.
            String firstEncoded;
            String secondEncoded = "";

            if (Logger.IS_DB) {
                List<String> entries = Logger.getInstance().getRecentLogEntries();
                StringBuilder sb = new StringBuilder();
                // Each entry is followed by a blank line; for example ["a","b"] becomes
                // "a\n\nb\n\n" before encoding.
                for (String item : entries) {
                    sb.append(item);
                    sb.append("\n\n");
                }
                // Guava's encoder produces one unbroken line, while getEncodedFileBytes uses
                // android Base64.DEFAULT, which inserts line breaks, so the fields may differ in
                // layout.
                firstEncoded = BaseEncoding.base64().encode(sb.toString().getBytes("UTF-8"));
            } else {
                File file = getFile(Logger.getInstance().getCurrentLogPath());
                if (file != null) {
                    firstEncoded = getEncodedFileBytes(file);
                } else {
                    // A missing file gives null here, unlike the empty string the IS_DB path
                    // leaves in secondEncoded.
                    firstEncoded = null;
                }

                file = getFile(Logger.getInstance().getPreviousLogPath());
                if (file != null) {
                    secondEncoded = getEncodedFileBytes(file);
                } else {
                    secondEncoded = null;
                }
            }

            String encodedDb = null;
            // Read from a fixed path; if the file is absent, encodedDb stays null and the feedback
            // is still sent.
            File dbFile = getFile("/data/data/com.lordavel.scenarios.client.andrclient/databases/scenarios");
            if (dbFile != null) {
                encodedDb = getEncodedFileBytes(dbFile);
            }

            int buildNumber = Version.getBuildNumber();
            DateTime sentDateTime = DateTime.now();

            // SENDING goes out before enqueue; if enqueue itself throws, the catch below follows
            // it with FAILED.
            dispatch(FeedbackEvents.SENDING, null);

            remoteUserData.sendFeedback(new FeedbackDTO(message, firstEncoded, secondEncoded, encodedDb, buildNumber, sentDateTime))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Response<String> response, Retrofit retrofit) {
                            // On an HTTP error the error text is only logged and FAILED carries no
                            // payload, while a transport failure passes its message.
                            if (response.isSuccess()) {
                                dispatch(FeedbackEvents.SUCCESSFUL, null);
                            } else {
                                try {
                                    Logger.getInstance().LogEvent("SCN/FBCK", "Failed to send feedback:" + response.errorBody().string());
                                } catch (IOException ex) {
                                    Logger.getInstance().LogEvent("SCN/FBCK", "Failed to send feedback:", ex);
                                }
                                dispatch(FeedbackEvents.FAILED, null);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Logger.getInstance().LogEvent("SCN/FBCK", "Failed to send feedback:", t);
                            dispatch(FeedbackEvents.FAILED, t.getMessage());
                        }
                    });
        } catch (Exception ex) {
            // An exception while gathering data, such as a failed read of the encoding or
            // createService, becomes FAILED with the exception's message; if it happens before
            // SENDING, listeners see FAILED alone.
            dispatch(FeedbackEvents.FAILED, ex.getMessage());
        }
    }

    /**
     * Both a null path and a file that does not exist give null, so callers treat them alike as no
     * attachment.
     */
    private File getFile(String filePath) {
        if (filePath == null) {
            return null;
        }

        File file = new File(filePath);
        if (file.exists()) {
            return file;
        }

        return null;
    }


    /**
     * Reads the whole file into memory; an IOException is logged and null is returned, leaving
     * that DTO field null.
     */
    private String getEncodedFileBytes(File file) {
        String ret;
        try {
            ret = Base64.encodeToString(Files.toByteArray(file), android.util.Base64.DEFAULT);
        } catch (IOException ex) {
            Logger.getInstance().LogEvent("FeedbackDialog", "Failed to read file", ex);
            ret = null;
        }

        return ret;
    }
}
