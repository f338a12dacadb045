/*
 * Checks the process start on a fresh install, with no sign-in and no StandIn rule. Creating the
 * application must build the component and schedule the nightly IgnoreResponseReceiver alarm for
 * 01:00 after the start day. Launching then lands on LoginActivity with the username field and
 * login button visible.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import com.lordavel.scenarios.client.andrclient.services.receivers.IgnoreResponseReceiver;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

/** J1: the application starts and a fresh install ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Without a StandIn rule, this reset alone provides the fresh install state.
        AppHost.resetProcess();
    }

    /**
     * For example, a day at 14:30 gives 00:00 that day, plus one day, plus one hour: 01:00 the
     * next morning.
     */
    private static long oneAmAfter(DateTime day) {
        return day.withTimeAtStartOfDay().plusDays(1).plusHours(1).getMillis();
    }

    @Test
    public void freshInstallEndsOnLoginWithIgnoreAlarmSet() {
        ScenariosApplication app = (ScenariosApplication) AppHost.app();
        assertTrue(app.getComponent() != null);

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm must be the ignore alarm, so nothing else may be due earlier at
        // startup.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(IgnoreResponseReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // 01:00 after the day the application started on, a moment before this test: maybe before midnight.
        DateTime now = DateTime.now();
        // Both candidates are accepted because the application start and this check may fall on
        // either side of midnight.
        assertTrue(Arrays.asList(oneAmAfter(now), oneAmAfter(now.minusMinutes(1))).contains(alarm.triggerAtTime));

        // Opens the launcher activity as Android would; with no stored sign-in it must resolve to
        // LoginActivity.
        Activity screen = AppHost.launch();

        assertTrue(screen instanceof LoginActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edUsername).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_login).getVisibility());
    }
}
