/*
 * Shows a single mantra text read from the preferences provider and keeps it current while the
 * fragment is resumed. onCreate injects the preferences provider and the emitter, and onCreateView
 * inflates the view and fills in the text. Between onResume and onPause, a handler listens for
 * synchronization state events and re-reads the mantra once a synchronization reports FINISHED.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.events.SynchronizationEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationState;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import javax.inject.Inject;

public class MonkFragment extends Fragment {


    @Inject
    public IPreferencesProvider preferencesProvider;

    @Inject
    public Emitter emitter;

    private TextView tvMantra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting right after super.onCreate makes preferencesProvider and emitter available to
        // onCreateView and onResume, which run later in the lifecycle. The cast requires the
        // activity's application to be a ScenariosApplication.
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @Nullable

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View monkView = inflater.inflate(R.layout.mantra_listitem,container,false);
        tvMantra = (TextView)monkView.findViewById(R.id.mantra_text);
        tvMantra.setText(preferencesProvider.getMantra());

        return monkView;
    }

    // Refreshes the mantra once a synchronization has finished
    IHandler synchronizationSuccessHandler = new IHandler() {
        @Override
        public void handle(String type, Object payload) {
            // The payload is cast without a check, so any payload on this event must be a
            // SynchronizationState.
            SynchronizationState synchState = (SynchronizationState) payload;
            SynchronizationState.State currentState = synchState.getCurrentState();


            // Only FINISHED triggers a refresh. The null check skips the update when no view has
            // been created yet.
            if (SynchronizationState.State.FINISHED.equals(currentState) && tvMantra != null) {
                tvMantra.setText(preferencesProvider.getMantra());
            }

        }
    };



    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered on resume and removed on pause, so updates reach the text view
        // only while the fragment is in the foreground.
        emitter.on(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationSuccessHandler);

    }

    @Override
    public void onPause() {
        super.onPause();
        emitter.off(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationSuccessHandler);
    }
}
