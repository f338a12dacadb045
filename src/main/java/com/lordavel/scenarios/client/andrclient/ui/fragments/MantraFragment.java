/*
 * Inflates the mantra layout and wires its continue button to the activity the fragment is
 * attached to, which must implement the nested listener interface; the listener is taken in
 * onAttach and dropped in onDetach.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lordavel.scenarios.client.andrclient.R;

/**
 * The mantra screen's continue control; the hosting activity decides where continuing leads.
 */
public class MantraFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mantra, container, false);
        Button continueButton = (Button) view.findViewById(R.id.mantra_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onContinue();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast makes attaching to an activity without the interface fail at once, rethrown
            // with a message naming that activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        public void onContinue();
    }
}
