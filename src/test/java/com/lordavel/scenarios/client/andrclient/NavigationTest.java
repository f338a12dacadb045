/*
 * Checks the bottom paging buttons on the three main screens. Each screen is started through
 * AppHost after signing in. For every button, the screen must show the SELECTED filter only on the
 * button whose index matches that screen and OTHER on the rest. Clicking any button must start the
 * activity at the same index in SCREENS.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.lordavel.scenarios.client.andrclient.ui.activities.ChatActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskListActivity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the bottom navigation on each main screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * assertEquals compares these with the filter each view holds by equals, so colour and mode
     * must both match.
     */
    private static final PorterDuffColorFilter SELECTED = new PorterDuffColorFilter(Color.parseColor("#8bc34a"), PorterDuff.Mode.SRC_ATOP);
    private static final PorterDuffColorFilter OTHER = new PorterDuffColorFilter(Color.parseColor("#EEEEEE"), PorterDuff.Mode.SRC_ATOP);
    /**
     * BUTTONS and SCREENS are parallel arrays: button i must open screen i and is highlighted only
     * on screen i, so both need the same length and order.
     */
    private static final int[] BUTTONS = {R.id.paging_button_tasks, R.id.paging_button_goals, R.id.paging_button_chat};
    private static final Class<?>[] SCREENS = {TaskListActivity.class, GoalListActivity.class, ChatActivity.class};

    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void setUp() throws Exception {
        // Records the last sync prompt time as now, so the prompt counts as just shown when each
        // screen opens.
        AppHost.signIn(standIn, "anna");
        ((ScenariosApplication) AppHost.app()).getComponent().preferencesProvider().setLastSynchPromptTime(DateTime.now());
    }

    @Test
    public void eachScreenHighlightsItsButtonAndTheButtonsOpenTheirScreens() {
        for (int current = 0; current < SCREENS.length; current++) {
            // A fresh activity is started for each screen, so the highlight checked below comes
            // from that screen's own setup.
            Activity screen = AppHost.start(new Intent(AppHost.app(), SCREENS[current]));
            for (int button = 0; button < BUTTONS.length; button++) {
                ImageView view = (ImageView) screen.findViewById(BUTTONS[button]);
                // For example, with current 1 (GoalListActivity), only button 1 may carry
                // SELECTED; buttons 0 and 2 must carry OTHER.
                assertEquals(button == current ? SELECTED : OTHER, view.getColorFilter());
                // The click does not change screen under Robolectric; the shadow records the
                // intent instead. getNextStartedActivity consumes that intent, so each click is
                // checked on its own. This includes the screen's own button, which must restart
                // its own activity.
                view.performClick();
                assertEquals(SCREENS[button].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
