/*
 * Checks TaskPlanner against in-memory fakes and then checks the occurrence arithmetic of
 * ReccuringTimeTrigger on its own. The planner reads events from the events list, appends what it
 * plans to the tasks list, gets the responses list for any day count, and takes ids from a counter
 * starting at 1. Joda's clock is fixed to NOW before each test and released after it, so every
 * "now" the planner reads is the same instant. Several tests call createTaskInstances more than
 * once, because the tasks list keeps growing across calls and a second call must add only what is
 * still unplanned.
 */
package com.lordavel.scenarios.scenarios.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.LocationTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.ManualTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.ReccuringTimeTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.RepeatUnit;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.SingleTimeTrigger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J23: the task planner with each trigger type, and the occurrence rules it rests on. */
public class TaskPlannerTest {
    /** Thursday 17 Dec 2026, 12:00 in the default zone. */
    private static final DateTime NOW = new DateTime(2026, 12, 17, 12, 0);

    /**
     * Scenario events the planner reads through list(); each test fills it with addEvent before
     * planning.
     */
    private final List<ScenarioEvent> events = new ArrayList<>();
    /**
     * Planned tasks. listTasks hands out a copy and insertTasks appends here, so tasks from
     * earlier createTaskInstances calls stay visible to later calls.
     */
    private final List<TaskEntity> tasks = new ArrayList<>();
    /**
     * Returned for every request whatever the day count, so a response added here is seen on the
     * next planning run.
     */
    private final List<ResponseDTO> responses = new ArrayList<>();
    /**
     * Ids are handed out as 1, 2, 3, … in call order; the id check after the first planning run
     * relies on this.
     */
    private int nextId = 1;

    private final TaskPlanner planner = new TaskPlanner(
            new ITaskProvider() {
                public List<ScenarioEvent> list() { return events; }
                public List<TaskEntity> listTasks() { return new ArrayList<>(tasks); }
                public void insertTasks(List<TaskEntity> planned) { tasks.addAll(planned); }
            },
            days -> responses,
            () -> nextId++,
            new ILogger() {
                public void LogEvent(String module, String message) { }
                // Any error logged with a throwable becomes an AssertionError, so a failure inside
                // the planner fails the test instead of being only logged.
                public void LogEvent(String module, String message, Throwable throwable) { throw new AssertionError(message, throwable); }
                public void LogData(String module, String message, Object object) { }
            });

    @Before
    public void fixNow() {
        // Joda's now() and new DateTime() read this clock, so NOW stands for the current time in
        // every occurrence computation.
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
    }

    @After
    public void releaseNow() {
        // Puts the system clock back so the fixed time does not leak into other tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private void addEvent(int eventId, AbstractTrigger trigger) {
        // Every event is in case 7, step 1, so buildEventCompundId gives "7-1-" followed by the
        // event id, as the planning and response tests expect.
        events.add(new ScenarioEvent(eventId, 1, BigInteger.valueOf(7), "Event " + eventId, trigger, new ArrayList<>()));
    }

    /**
     * With no days given, the list of weekdays is empty; the daily and monthly cases use that
     * form.
     */
    private static ReccuringTimeTrigger recurring(DateTime start, RepeatUnit unit, int every, Integer... days) {
        ReccuringTimeTrigger trigger = new ReccuringTimeTrigger();
        trigger.setStartDateTime(start);
        trigger.setRepeatUnit(unit);
        trigger.setRepeatEvery(every);
        trigger.setDaysOfWeek(Arrays.asList(days));
        return trigger;
    }

    @Test
    public void timedTriggersGiveTheNextAndTheLastOccurrence() {
        // NOW is 12:00, so event 2's 08:00 today is already past and its next occurrence is 08:00
        // tomorrow.
        addEvent(0, new SingleTimeTrigger(NOW.plusHours(3)));
        addEvent(1, new SingleTimeTrigger(NOW.minusDays(1)));
        addEvent(2, recurring(NOW.withTime(8, 0, 0, 0).minusDays(30), RepeatUnit.daily, 1));

        planner.createTaskInstances();

        // Four tasks: one for each single-time event and two, the next and the last occurrence,
        // for the daily event.
        assertEquals(4, tasks.size());
        TaskEntity next = tasks.get(0);
        assertEquals("7-1-0", next.buildEventCompundId());
        assertEquals(NOW.plusHours(3), next.getDisplayTime());
        assertNull(next.getHit());
        assertEquals(NOW.plusHours(3).getMillis(), next.getExtra("datetime"));
        // The next occurrence is ignored two days after its time, while a past hit on the next
        // lines is ignored three days after the hit and the last recurring occurrence has no
        // ignore time.
        assertEquals(NOW.plusHours(3).plusDays(2), next.getIgnoreTime());
        TaskEntity past = tasks.get(1);
        assertEquals(NOW.minusDays(1), past.getHit());
        assertEquals(NOW.minusDays(1).plusDays(3), past.getIgnoreTime());
        assertEquals(NOW.withTime(8, 0, 0, 0).plusDays(1), tasks.get(2).getDisplayTime());
        assertEquals(NOW.withTime(8, 0, 0, 0), tasks.get(3).getHit());
        assertNull(tasks.get(3).getIgnoreTime());
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(tasks.get(0).getId(), tasks.get(1).getId(), tasks.get(2).getId(), tasks.get(3).getId()));

        // Running again with nothing changed must insert nothing.
        planner.createTaskInstances();
        assertEquals("planned occurrences are not planned twice", 4, tasks.size());
    }

    @Test
    public void answeredNextOccurrenceGetsTheOneAfterIt() {
        addEvent(0, recurring(NOW.withTime(8, 0, 0, 0).minusDays(30), RepeatUnit.daily, 1));
        planner.createTaskInstances();
        TaskEntity tomorrow = tasks.get(0);
        // Answering tomorrow's task with its own invocation code marks that occurrence as done.
        responses.add(new ResponseDTO("7-1-0", tomorrow.getTriggerInvocationCode(), Collections.emptyMap()));

        planner.createTaskInstances();

        TaskEntity after = tasks.get(tasks.size() - 1);
        // Tomorrow 08:00 plus one day: the day after tomorrow at 08:00 becomes the new next
        // occurrence.
        assertEquals(tomorrow.getDisplayTime().plusDays(1), after.getDisplayTime());
        assertEquals("ignored two days after its own occurrence", after.getDisplayTime().plusDays(2), after.getIgnoreTime());
        int planned = tasks.size();
        planner.createTaskInstances();
        assertEquals("the one after is not planned twice", planned, tasks.size());
    }

    @Test
    public void locationTriggerWaitsForTheHitThenPlansTheNextDay() {
        addEvent(0, new LocationTrigger("home"));

        planner.createTaskInstances();
        // A second run adds no task while the location task is still unhit.
        planner.createTaskInstances();
        assertEquals(1, tasks.size());
        assertEquals("place:home-" + NOW.getMillis(), tasks.get(0).getTriggerInvocationCode());
        assertEquals(NOW, tasks.get(0).getNotBefore());

        // Setting the hit releases the trigger; the next task may not start before the coming
        // midnight.
        tasks.get(0).setHit(NOW);
        planner.createTaskInstances();
        assertEquals(2, tasks.size());
        assertEquals(NOW.withTimeAtStartOfDay().plusDays(1), tasks.get(1).getNotBefore());
    }

    @Test
    public void manualTriggerKeepsOneTaskTodayAndOneTomorrow() {
        addEvent(0, new ManualTrigger());

        planner.createTaskInstances();
        planner.createTaskInstances();

        // Two runs still give exactly two tasks: midnight today and midnight tomorrow.
        assertEquals(2, tasks.size());
        assertEquals(NOW.withTimeAtStartOfDay(), tasks.get(0).getDisplayTime());
        assertEquals(NOW.withTimeAtStartOfDay().plusDays(1), tasks.get(1).getDisplayTime());
    }

    @Test
    public void dailyOccurrencesFollowTheRepeatPeriod() {
        DateTime start = new DateTime(2026, 1, 1, 9, 0);
        ReccuringTimeTrigger everyThirdDay = recurring(start, RepeatUnit.daily, 3);

        // Every third day from 1 Jan 09:00 gives 1, 4, 7 and 10 Jan. After 8 Jan 10:00 the next is
        // 10 Jan, and up to 7 Jan 08:00 the last is 4 Jan, because 7 Jan 09:00 is after the end.
        assertEquals(new DateTime(2026, 1, 10, 9, 0), everyThirdDay.computeNextOccurence(new DateTime(2026, 1, 8, 10, 0)));
        assertEquals(new DateTime(2026, 1, 4, 9, 0), everyThirdDay.computeLastOccurence(start, new DateTime(2026, 1, 7, 8, 0)));
        // A time before the start gives the start itself as the next occurrence.
        assertEquals(start, everyThirdDay.computeNextOccurence(start.minusDays(5)));
        // A window that ends before the start holds no occurrence.
        assertNull(everyThirdDay.computeLastOccurence(start.minusDays(9), start.minusDays(1)));
    }

    @Test
    public void periodsAreCountedInTheStartsZoneWhicheverZoneTheDeviceAsksIn() {
        // The server sends the start in UTC; a device eight hours west asks in its own zone.
        DateTimeZone west = DateTimeZone.forOffsetHours(-8);
        // Asked in the west zone, the answered instant reads 23:30 on 16 Dec. Joda's equals also
        // compares zones, so the results must come back as UTC times counted on UTC days.
        ReccuringTimeTrigger daily = recurring(new DateTime(2026, 1, 1, 7, 30, DateTimeZone.UTC), RepeatUnit.daily, 1);
        DateTime answered = new DateTime(2026, 12, 17, 7, 30, DateTimeZone.UTC);

        assertEquals(answered.plusDays(1), daily.computeNextOccurence(answered.withZone(west)));
        assertEquals(answered, daily.computeLastOccurence(answered.minusDays(7).withZone(west), answered.plusMinutes(15).withZone(west)));
    }

    @Test
    public void weeklyOccurrencesFallOnTheListedDaysCountedFromMonday() {
        // Monday 5 Jan 2026, 18:00; days 0 and 4 are Monday and Friday.
        ReccuringTimeTrigger weekly = recurring(new DateTime(2026, 1, 5, 18, 0), RepeatUnit.weekly, 1, 0, 4);

        // NOW is Thursday 17 Dec, so Friday 18 Dec is the next listed day. Looking back a week,
        // Monday 14 Dec is later than Friday 11 Dec.
        assertEquals(new DateTime(2026, 12, 18, 18, 0), weekly.computeNextOccurence(NOW));
        assertEquals(new DateTime(2026, 12, 14, 18, 0), weekly.computeLastOccurence(NOW.minusDays(7), NOW));
        ReccuringTimeTrigger fortnightly = recurring(new DateTime(2026, 1, 5, 18, 0), RepeatUnit.weekly, 2, 0);
        // 21 Dec is 350 days, or 50 weeks, after 5 Jan, an even count, so it is on the two-week
        // cycle while 14 Dec is not.
        assertEquals(new DateTime(2026, 12, 21, 18, 0), fortnightly.computeNextOccurence(NOW));
        // The two-argument form repeats on the start's own weekday.
        assertEquals(new DateTime(2026, 12, 21, 18, 0), new ReccuringTimeTrigger(new DateTime(2026, 1, 5, 18, 0), "weekly").computeNextOccurence(NOW));
    }

    @Test
    public void weeklyFromAMidWeekStartFindsDaysBeforeTheStartsWeekday() {
        // Wednesday 7 Jan 2026, 18:00, on Mondays and Wednesdays.
        ReccuringTimeTrigger weekly = recurring(new DateTime(2026, 1, 7, 18, 0), RepeatUnit.weekly, 1, 0, 2);

        // Monday 21 Dec comes before Wednesday in its week, yet it still counts as an occurrence.
        assertEquals(new DateTime(2026, 12, 21, 18, 0), weekly.computeLastOccurence(NOW, new DateTime(2026, 12, 21, 19, 0)));
        weekly.setDaysOfWeek(Arrays.asList(0));
        // Asked on Sunday 4 Jan, before the Wednesday start, the first Monday is 12 Jan, because 5
        // Jan lies before the start.
        assertEquals(new DateTime(2026, 1, 12, 18, 0), weekly.computeNextOccurence(new DateTime(2026, 1, 4, 12, 0)));
    }

    @Test
    public void monthlyOccurrencesKeepTheDayOfMonth() {
        ReccuringTimeTrigger monthly = recurring(new DateTime(2026, 1, 10, 12, 0), RepeatUnit.monthly, 1);

        // The next 10th after 17 Dec falls in the next year.
        assertEquals(new DateTime(2027, 1, 10, 12, 0), monthly.computeNextOccurence(NOW));
        assertEquals(new DateTime(2026, 12, 10, 12, 0), monthly.computeLastOccurence(NOW.minusDays(30), NOW));
        // The window from 14 Dec to NOW holds no 10th, so no occurrence is found.
        assertTrue(monthly.computeLastOccurence(NOW.minusDays(3), NOW) == null);
        ReccuringTimeTrigger monthEnd = recurring(new DateTime(2026, 1, 31, 12, 0), RepeatUnit.monthly, 1);
        // Starting on 31 Jan, March still gets its 31st, so the short February does not pull later
        // months back.
        assertEquals(new DateTime(2026, 3, 31, 12, 0), monthEnd.computeNextOccurence(new DateTime(2026, 3, 15, 12, 0)));
        // The window ends at 08:00 on 30 Apr, before any April occurrence at 12:00, so the last
        // one is 31 Mar.
        assertEquals(new DateTime(2026, 3, 31, 12, 0), monthEnd.computeLastOccurence(new DateTime(2026, 3, 1, 0, 0), new DateTime(2026, 4, 30, 8, 0)));
    }
}
