/*
 * Dialog that shows a tappable "Download" link and an OK button that cancels the dialog. The link
 * points to a fixed path under the server base URL read from the injected preferences provider.
 * onCreate must inject before onCreateView uses that provider.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import javax.inject.Inject;

public class UpdateDialogFragment extends DialogFragment {

    @Inject
    IPreferencesProvider preferencesProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_update, container, false);
        TextView linkView = (TextView) root.findViewById(R.id.about_dialog_text);
        // The fixed path is appended directly to the base URL, so whatever separator the base URL
        // ends with is kept as is.
        String link = preferencesProvider.getServerAPIBaseURL()
            + "/resources/common/public/images/client.andrclient-release.apk";
        SpannableString linkText = new SpannableString("Download");
        // The span covers the whole visible text, from 0 to "Download".length(), which is 8.
        linkText.setSpan(new URLSpan(link), 0, "Download".length(), 0);
        linkView.setText(linkText);

        // Without LinkMovementMethod the URLSpan is drawn but taps on it are not handled.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());

        Button okButton = (Button) root.findViewById(R.id.update_dialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling fires the dialog's cancel listener and then dismisses it.
                getDialog().cancel();
            }
        });

        return root;
    }
}
