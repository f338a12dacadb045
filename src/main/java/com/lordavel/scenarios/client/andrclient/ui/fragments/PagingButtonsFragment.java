/*
 * Draws the navigation buttons and a synchronization status bar for the hosting activity, which
 * must implement MainNavActivity. onCreateView asks the activity which screen it is, tints that
 * screen's button with the selected color and the others with the non-selected color, and wires
 * each button to open its activity. While the fragment is resumed, a handler on the
 * synchronization state event shows the bar with a message and one of four icons for any non-IDLE
 * state, and hides the bar for IDLE. onResume resets the bar to hidden and then requests the
 * current state so the bar is redrawn at once.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.events.SynchronizationEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationState;
import com.lordavel.scenarios.client.andrclient.ui.activities.ChatActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskListActivity;
import com.lordavel.scenarios.client.andrclient.ui.listeners.PagingClickListener;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class PagingButtonsFragment extends Fragment {
    @Inject
    public SynchronizationActions synchronizationActions;

    @Inject
    public Emitter emitter;

    /**
     * Offset in pixels that pushes the status bar below its resting position while it is hidden. A
     * translation of 0 is the shown position.
     */
    private static final float Y_TRANSLATION = 1000;

    private TextView statusTextView;

    private View statusBar;

    /**
     * Holds the four status icons in the order check, fail, info, progress. displayIcon walks this
     * list to show at most one of them.
     */
    List<View> stateIcons;

    /**
     * Identifies which main screen is showing. OTHER leaves all three buttons in the non-selected
     * color.
     */
    public enum NavAct {TODAY,GOALS,CHAT,OTHER};
    private static final int selectedColor = Color.parseColor("#8bc34a");
    private static final int nonSelectedColor = Color.parseColor("#EEEEEE");

    public interface MainNavActivity {
        public NavAct identify();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paging_buttons, container, false);
        Activity activity = getActivity();
        // Throws ClassCastException if the hosting activity does not implement MainNavActivity.
        NavAct activityType = ((MainNavActivity) activity).identify();


        ImageView tasks = (ImageView) view.findViewById(R.id.paging_button_tasks);
        // SRC_ATOP keeps the icon's shape and paints the color over it. For example, on the goals
        // screen only the goals button gets the selected color.
        tasks.setColorFilter(activityType == NavAct.TODAY?selectedColor:nonSelectedColor, PorterDuff.Mode.SRC_ATOP);
        tasks.setOnClickListener(new PagingClickListener(activity, TaskListActivity.class));

        ImageView goals = (ImageView) view.findViewById(R.id.paging_button_goals);
        goals.setColorFilter(activityType == NavAct.GOALS?selectedColor:nonSelectedColor, PorterDuff.Mode.SRC_ATOP);
        goals.setOnClickListener(new PagingClickListener(activity, GoalListActivity.class));

        ImageView chat = (ImageView) view.findViewById(R.id.paging_button_chat);
        chat.setColorFilter(activityType == NavAct.CHAT ? selectedColor:nonSelectedColor, PorterDuff.Mode.SRC_ATOP);
        chat.setOnClickListener(new PagingClickListener(activity, ChatActivity.class));

        statusTextView = (TextView) view.findViewById(R.id.status_text);
        statusBar = view.findViewById(R.id.status_bar);

        stateIcons = new LinkedList<>();
        stateIcons.add(view.findViewById(R.id.status_icon_check));
        stateIcons.add(view.findViewById(R.id.status_icon_fail));
        stateIcons.add(view.findViewById(R.id.status_icon_info));
        stateIcons.add(view.findViewById(R.id.status_icon_progress));
        return view;
    }

    /**
     * Shows the icon whose id equals iconId and sets every other icon to GONE. An id that matches
     * none of the four hides them all.
     */
    private void displayIcon(int iconId) {
        for(View v : stateIcons) {
            if(v.getId() == iconId) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    IHandler synchStateHandler = new IHandler() {
        @Override
        public void handle(String type, Object payload) {
            SynchronizationState synchState = (SynchronizationState) payload;
            SynchronizationState.State currentState = synchState.getCurrentState();

            // Any state other than IDLE brings the bar up. IDLE slides it back down and hides it.
            if (!SynchronizationState.State.IDLE.equals(currentState)) {
                // animate is used only above Honeycomb; older versions just toggle visibility.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    statusBar.animate().translationY(0);
                    statusBar.setVisibility(View.VISIBLE);
                }
                else {
                    statusBar.setVisibility(View.VISIBLE);
                }
                switch (currentState) {
                    case STARTED:
                        statusTextView.setText("Synchronization in progress...");
                        displayIcon(R.id.status_icon_progress);
                        break;

                    case FINISHED:
                        statusTextView.setText("Synchronization successful!");
                        displayIcon(R.id.status_icon_check);
                        break;

                    case DELAYED:
                        // The delay timer is appended as is, so a timer value of 5 reads "Data
                        // synchronization in...5".
                        String message = "Data synchronization in..." + synchState.getDelayTimer();
                        statusTextView.setText(message);
                        displayIcon(R.id.status_icon_info);
                        break;

                    case FAILED:
                        statusTextView.setText("Synchronization failed!");
                        displayIcon(R.id.status_icon_fail);
                        break;
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    statusBar.animate().translationY(Y_TRANSLATION);
                    statusBar.setVisibility(View.GONE);
                }
                    else {
                    statusBar.setVisibility(View.GONE);
                }
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Logger.getInstance().LogEvent("Paging fragment:", "mounting");
        emitter.on(SynchronizationEvents.SYNCHRONIZATION_STATE, synchStateHandler);
        // Each resume starts with the bar off-screen and hidden, so no stale status shows before a
        // state arrives.
        statusBar.setTranslationY(Y_TRANSLATION);
        statusBar.setVisibility(View.GONE);
        // The state is requested only after the handler is registered, so the state sent in reply
        // is handled and redraws the bar.
        synchronizationActions.requestSynchronizationState();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.getInstance().LogEvent("Paging fragment:", "un-mounting");
        // Removing the handler on pause stops updates to this fragment's views while it is not in
        // the foreground.
        emitter.off(SynchronizationEvents.SYNCHRONIZATION_STATE, synchStateHandler);
    }
}
