/*
 * Shows a feedback dialog whose send button passes the typed text to feedbackActions.sendFeedback
 * and then cancels the dialog, while the cancel button only cancels it. feedbackActions is filled
 * in onCreate through the application's component, so it is set before the buttons are built in
 * onCreateView.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.web;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.actions.FeedbackActions;

import javax.inject.Inject;

/**
 * FeedbackDialogFragment is a DialogFragment implementation providing the feedback dialog area.
 */
public class FeedbackDialogFragment extends DialogFragment {

    @Inject
    public FeedbackActions feedbackActions;

    /**
     * A public no-argument constructor lets the framework recreate the dialog.
     */
    public FeedbackDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection needs getActivity(), so it runs in onCreate after attachment; the cast assumes
        // the application object is a ScenariosApplication.
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View root = inflater.inflate(R.layout.dialog_feedback, container, false);

        // SEND button
        Button sendButton = (Button) root.findViewById(R.id.feedback_dialog_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send feedback
                EditText messageView = (EditText)getView().findViewById(R.id.feedback_message);
                // The message is read from the fragment's view at click time, so it holds the
                // current text; an empty field sends an empty string.
                String message = messageView.getText().toString();
                // send the message
                feedbackActions.sendFeedback(message);

                // close the modal dialog
                getDialog().cancel();
            }
        });

        // CANCEL button
        Button cancelButton = (Button) root.findViewById(R.id.feedback_dialog_cancel);
        // Cancel discards the typed text without sending anything.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close the modal dialog
                getDialog().cancel();
            }
        });

        return root;
    }
}
