package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.common.base.Version;

/**
 * Dialog fragment that shows information about the scenarios application
 */
public class AboutDialogFragment extends DialogFragment {

    /**
     * Standard creation method
     * @param savedInstanceState a reference to a parcelable object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, or the full-screen theme is
        // not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    /**
     * Customise the view for the about dialog
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState a reference to a parcelable object
     * @return a fully inflated view
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // get the view
        View root = inflater.inflate(R.layout.dialog_about, container, false);
        // render the about text as HTML with clickable links
        TextView linkView = (TextView) root.findViewById(R.id.about_dialog_text);
        // toString() drops any styling spans from the resource, so the text has to carry its
        // markup as HTML for Html.fromHtml to render it.
        String  linkViewHTML = getText(R.string.about_dialog_text).toString();
        linkView.setText(Html.fromHtml(linkViewHTML));
        // Without LinkMovementMethod the rendered links show up but do not respond to taps.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());

        // set version info
        TextView versionView = (TextView) root.findViewById(R.id.about_dialog_version);
        String versionText = "Version: " + Version.getVersion();
        versionView.setText(versionText);

        TextView buildView = (TextView) root.findViewById(R.id.about_dialog_build);
        // A build number of -1 is treated as missing, and the fixed label is shown in its place.
        String buildText = "Build: " + (Version.getBuildNumber() != -1 ? Version.getBuildNumber() : "39m");
        buildView.setText(buildText);

        // Ok button
        Button okButton = (Button) root.findViewById(R.id.about_dialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also dismisses the dialog, and it runs the cancel callbacks as well.
                getDialog().cancel();
            }
        });
        return root;
    }

    /**
     * Make the window use the full screen
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists only once super.onStart() has run. Setting the layout earlier would be
        // overridden by the dialog's default wrap-content size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
