/*
 * Builds the app's side menu as a RecyclerView and turns taps on its rows into commands. onCreate
 * injects the dependencies and subscribes onPingHandler to SERVER_PING events, which onDestroy
 * removes again. onCreateView reads the dev-mode preference, so injection must already have
 * happened. It then builds the option list, with five extra dev-only entries when dev mode is on,
 * and hands it to MainMenuAdapter. A touch listener maps a single tap to an option code and passes
 * it to itemSelected. That method starts an activity, shows a dialog or calls an action object.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amitshekhar.DebugDB;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.debug.AndroidDatabaseManager;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.actions.DevActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.ResponseActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.events.DevEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.DevStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.GoalsStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.SettingsActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.adapters.MainMenuAdapter;
import com.lordavel.scenarios.client.andrclient.ui.fragments.utils.MenuOptionBuilder;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.FeedbackDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class MenuCmp extends Fragment {

    /**
     * Option codes in display order, filled in onCreateView and read later by the touch listener;
     * it stays null until the view has been created.
     */
    String[] CODES = null;

    /**
     * Each of these strings is passed to MenuOptionBuilder.add and is also a case label in
     * itemSelected. A code that matches none of them falls through to the "Unknown item" toast.
     */
    private static final String ITM_PING = "Ping server";
    private static final String ITM_CLEARDB = "Clear DB";
    private static final String ITM_SYNC = "Synchronize data";
    private static final String ITM_SETTINGS = "Settings";
    private static final String ITM_LOGOUT = "Logout";
    private static final String ITM_DBMNG = "Database";
    private static final String ITM_UPDUI = "Update UI";
    private static final String ITM_ABOUT = "About";
    private static final String ITM_FEEDBACK = "Feedback";
    private static final String ITM_IGNORE = "Generate ignores";

    @Inject public DataSynchronizationService dataSynchronizationService;
    @Inject public DevStore devStore;
    @Inject public EventsActions eventsActions;
    @Inject public GoalsActions goalsActions;
    @Inject public GoalsStore goalsStore;
    @Inject public IPreferencesProvider preferencesProvider;
    @Inject public ResponseActions responseActions;
    @Inject public Emitter emitter;
    @Inject public DevActions devActions;
    @Inject public LoginManager loginManager;
    @Inject public SynchronizationActions synchronizationActions;


    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Lets the touch listener tell a completed single tap apart from scrolls and other gestures.
     */
    private GestureDetector mGestureDetector;

    /**
     * Shows the SERVER_PING payload in a long toast; it calls toString on data, so the event must
     * carry a non-null value.
     */
    private IHandler onPingHandler = new IHandler() {
            @Override
            public void handle(String key, Object data) {
                Toast.makeText(MenuCmp.this.getActivity(), data.toString(), Toast.LENGTH_LONG).show();
            }
        };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only onSingleTapUp returns true, so mGestureDetector.onTouchEvent reports true just for
        // the up event that ends a single tap. Down, scroll and fling events report false and
        // select nothing.
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        //Inflate a layout to the view
        View result=inflater.inflate(R.layout.fragment_menu,container,false);

        //Get RecyclerView object by view inflated
        mRecyclerView = (RecyclerView) result.findViewById(R.id.RecyclerView);

        //the content changes don't change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // In dev mode this shows DebugDB's address log; otherwise it is hidden.
        final TextView tvDebugURL = (TextView) result.findViewById(R.id.debugurl);

        // Read once per view creation. The header long-press flips a different preference and does
        // not rebuild this list.
        boolean devMode = preferencesProvider.getDevMode();

        // The order of the add calls is the display order. With dev mode off the list is Settings,
        // Synchronize data, Feedback, Logout, About, five entries. Dev mode on inserts five more
        // after Synchronize data, making ten.
        MenuOptionBuilder optionBuilder = new MenuOptionBuilder();
        optionBuilder.add(ITM_SETTINGS, R.drawable.ic_action_settings);
        optionBuilder.add(ITM_SYNC, R.drawable.ic_action_about);
        if (devMode) {
            optionBuilder.add(ITM_UPDUI, R.drawable.ic_action_about);
            optionBuilder.add(ITM_CLEARDB, R.drawable.ic_action_about);
            optionBuilder.add(ITM_PING, R.drawable.ic_action_about);
            optionBuilder.add(ITM_IGNORE, R.drawable.ic_action_about);
            optionBuilder.add(ITM_DBMNG, R.drawable.ic_action_about);
            tvDebugURL.setText(DebugDB.getAddressLog());
        } else {
            tvDebugURL.setVisibility(View.GONE);
        }
        optionBuilder.add(ITM_FEEDBACK, R.drawable.ic_action_about);
        optionBuilder.add(ITM_LOGOUT, R.drawable.ic_action_about);
        optionBuilder.add(ITM_ABOUT, R.drawable.ic_action_about);
        // CODES is kept as a field because the touch listener needs it after this method returns;
        // the titles and icons are only passed to the adapter.
        CODES = optionBuilder.getCodeArray();
        String TITLES[] = optionBuilder.getTitleArray();
        int ICONS[] = optionBuilder.getIconArray();

        //Initialize Adapter
        mAdapter = new MainMenuAdapter(CODES,TITLES,ICONS);

        //Set the adapter object to the RecyclerView
        mRecyclerView.setAdapter(mAdapter);

        //Initialize Layout Manager
        mLayoutManager = new LinearLayoutManager(getActivity());

        //Set it to recyclerview
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Add onItemtouch Listener
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                // Null when the touch falls outside every row, and then no tap is taken.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(),motionEvent.getY());

                // Because of the short-circuit, the gesture detector only sees events that land on
                // a row.
                if(child!=null && mGestureDetector.onTouchEvent(motionEvent)){
                    // getChildPosition returns the adapter position, which counts the header row
                    // as 0.
                    int pos = recyclerView.getChildPosition(child);

                    // Adapter positions are one ahead of CODES. For example, position 1 selects
                    // CODES[0], which is Settings; position 0, the header row, selects nothing.
                    if (pos > 0) {
                        itemSelected(CODES[pos-1]);
                    }

                    // Returning true takes the tap away from the row itself, header row included,
                    // so the row's own click handling does not run.
                    return true;

                }


                // Returning false lets all other events, such as scrolling, reach the RecyclerView
                // as usual.
                return false;
            }

            // Left empty because selection already happens in onInterceptTouchEvent.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        CircleImageView headerImg = (CircleImageView) result.findViewById(R.id.circleView);
        // A long press on the header image toggles the dev option display preference and shows its
        // new value. It does not change the devMode value that was used to build this list.
        headerImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                preferencesProvider.flipDevOptionDisplay();
                boolean devModeDisplay = preferencesProvider.getDevOptionDisplay();
                Toast.makeText(MenuCmp.this.getActivity(), "Dev mode option: " + String.valueOf(devModeDisplay), Toast.LENGTH_SHORT).show();
                return true;
            }
        });


        return result;
    }

    /**
     * Switching on a String compares with equals, so a null action would throw a
     * NullPointerException.
     */
    private void itemSelected(final String action) {
        switch (action) {
            case ITM_SETTINGS:

                Intent iPrefs = new Intent(getActivity(),SettingsActivity.class);
                startActivity(iPrefs);

                break;
            case ITM_PING:
                pingServer();
                break;
            case ITM_SYNC:
                // This assumes the hosting activity's layout contains drawer_layout. The drawer is
                // closed before synchronization starts.
                DrawerLayout layout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                layout.closeDrawers();
                syncData();
                break;
            case ITM_CLEARDB:
                clearDB();
                break;
            // Logs out and then opens LoginActivity; the current activity is not finished here.
            case ITM_LOGOUT:
                loginManager.logout();
                Intent iStart = new Intent(getActivity(),LoginActivity.class);
                startActivity(iStart);
                break;
            case ITM_DBMNG:
                Intent iDbMng = new Intent(getActivity(),AndroidDatabaseManager.class);
                startActivity(iDbMng);
                break;
            case ITM_UPDUI:
                // Forces events to reload first, then goals.
                eventsActions.ForceReloadEvents();
                goalsActions.ForceReloadGoals();
                break;
            case ITM_ABOUT:
                // The About and Feedback dialogs are shown through this fragment's FragmentManager
                // under fixed tags.
                DialogFragment aboutDialogFragment = new AboutDialogFragment();
                aboutDialogFragment.show(this.getFragmentManager(), "About");
                break;
            case ITM_FEEDBACK:
                DialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
                feedbackDialogFragment.show(this.getFragmentManager(), "Feedback");
                break;
            case ITM_IGNORE:
                responseActions.GenerateIgnores();
                break;
            default:
                Toast.makeText(MenuCmp.this.getActivity(), "Unknown item " + action, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * The second toast is shown as soon as devActions.clearDB() returns.
     */
    private void clearDB(){
        Toast.makeText(MenuCmp.this.getActivity(), "Clearing DB...", Toast.LENGTH_SHORT).show();
        devActions.clearDB();
        Toast.makeText(MenuCmp.this.getActivity(), "DB cleared.", Toast.LENGTH_SHORT).show();
    }


    private void syncData(){
        synchronizationActions.synchronize();
    }

    /**
     * Nothing is returned here; the result shows up only when a SERVER_PING event reaches
     * onPingHandler.
     */
    private void pingServer(){
        devActions.pingServer();
    }

    /**
     * Standard creation method
     *
     * @param savedInstanceState a reference to a parcelable object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before emitter.on here and before onCreateView reads
        // preferencesProvider.
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
        // The subscription lasts from onCreate to onDestroy, so pings are reported even while the
        // menu is not visible.
        emitter.on(DevEvents.SERVER_PING, onPingHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same handler instance is passed to off as was passed to on, so the emitter can match
        // and remove it.
        emitter.off(DevEvents.SERVER_PING, onPingHandler);
    }
}
