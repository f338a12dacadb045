/*
 * Computes when a recurring schedule fires: every repeatEvery days, weeks or months counted from
 * startDateTime, with weekly schedules firing on the listed weekday offsets within each active
 * week. computeNextOccurence gives the first time strictly after a moment, and
 * computeLastOccurence the latest time within a range. Each dispatches on repeatUnit to a per-unit
 * helper. The helpers count whole units between local dates in the start's zone, round down to a
 * multiple of repeatEvery, then adjust by one period. Results before startDateTime are dropped,
 * and accept routes the trigger to the visitor's ReccuringTimeTrigger overload.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;

public class ReccuringTimeTrigger extends AbstractDateTrigger {

    private DateTime startDateTime;
    private RepeatUnit repeatUnit;
    /**
     * Period length in units; every helper divides by it, so it must be at least 1 before any
     * computation.
     */
    private int repeatEvery;
    private List<Integer> daysOfWeek;

    public ReccuringTimeTrigger() {
        daysOfWeek = new ArrayList<>();
    }

    /**
     * repeatUnit must match a constant name exactly, such as "weekly", or valueOf throws
     * IllegalArgumentException; Arrays.asList gives a fixed-size list, so adding days fails until
     * setDaysOfWeek replaces it.
     */
    public ReccuringTimeTrigger(DateTime startDateTime, String repeatUnit) {
        this.startDateTime = startDateTime;
        this.repeatUnit = RepeatUnit.valueOf(repeatUnit);
        this.repeatEvery = 1;
        // Days count from Monday as 0, and Joda numbers Monday 1.
        this.daysOfWeek = Arrays.asList(startDateTime.getDayOfWeek() - 1);
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public RepeatUnit getRepeatUnit() {
        return repeatUnit;
    }

    public void setRepeatUnit(RepeatUnit repeatUnit) {
        this.repeatUnit = repeatUnit;
    }

    public int getRepeatEvery() {
        return repeatEvery;
    }

    public void setRepeatEvery(int repeatEvery) {
        this.repeatEvery = repeatEvery;
    }

    public List<Integer> getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(List<Integer> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    @Override
    public List<TaskEntity> accept(IEventVisitor visitor, ScenarioEvent event) {
        return visitor.visit(this, event);
    }

    @Override
    public DateTime computeLastOccurence(DateTime from, DateTime to) {
        DateTime result = null;
        // always has no case and leaves null. The check below drops results before the start,
        // which the helpers can give when to precedes it, because integer division truncates
        // negative counts toward zero.
        switch(repeatUnit) {
            case daily:
                result = computeLastOccurenceDaily(from, to);
                break;
            case weekly:
                result = computeLastOccurenceWeekly(from, to);
                break;
            case monthly:
                result = computeLastOccurenceMonthly(from, to);
                break;
        }
        if (result != null && result.isBefore(startDateTime)) {
            result = null;
        }
        return result;
    }

    private DateTime computeLastOccurenceMonthly(DateTime from, DateTime to) {
        // to is moved into the start's zone first, so both local dates belong to the same
        // calendar.
        int months = Months.monthsBetween(startDateTime.toLocalDate(), to.withZone(startDateTime.getZone()).toLocalDate()).getMonths();
        // Rounds down to whole periods: 7 months with repeatEvery 3 gives 6. Joda clamps month
        // ends, so 31 Jan plus one month lands on February's last day; each result is counted
        // from the start, so a clamped month does not shorten the next.
        int trunced = months/getRepeatEvery()*getRepeatEvery();
        DateTime last = startDateTime.plusMonths(trunced);
        // For to on or after the start, trunced is at most the months counted, so last lies on or
        // before to's date and one period back lands before to. Example: start on the 15th at
        // 09:00, to three months later on the 15th at 08:00; three months overshoots, so two is
        // used.
        if(last.isAfter(to)) {
            last = startDateTime.plusMonths(trunced - getRepeatEvery());
        }
        // An occurrence equal to from is kept; one before it means the range holds none.
        if (last.isBefore(from)) {
            last = null;
        }
        return last;
    }

    private DateTime computeLastOccurenceWeekly(DateTime from, DateTime to) {
        // Counts calendar weeks, Monday to Monday, so the week holding to is searched.
        int weeks = Weeks.weeksBetween(startDateTime.toLocalDate().withDayOfWeek(DateTimeConstants.MONDAY),
                to.withZone(startDateTime.getZone()).toLocalDate().withDayOfWeek(DateTimeConstants.MONDAY)).getWeeks();
        int trunced = weeks/getRepeatEvery()*getRepeatEvery();
        DateTime trgWeek = startDateTime.plusWeeks(trunced);
        // Moves back to that week's Monday, keeping the start's time of day, and each daysOfWeek
        // offset is added to it.
        DateTime trgWeekStart = trgWeek.minusDays(trgWeek.getDayOfWeek() - 1);
        // Unlike the daily and monthly paths, an occurrence exactly at from is rejected, since the
        // week search needs a candidate strictly after from.
        DateTime result = searchWithinWeek(from, to, trgWeekStart, true);
        if (result == null) {
            result = searchWithinWeek(from, to, trgWeekStart.minusWeeks( repeatEvery), true);
        }
        return result;
    }

    /**
     * Adds each offset to the given Monday and skips candidates after to (when to is given) or not
     * strictly after from. With last true it keeps the latest survivor, else the earliest, and it
     * returns null when none survives.
     */
    private DateTime searchWithinWeek(DateTime from, DateTime to, DateTime trgWeekStart, boolean last) {
        //  search a weekday in the future
        DateTime result = null;
        for (Integer offset : daysOfWeek) {
            DateTime candidate = trgWeekStart.plusDays(offset);
            if (to != null && candidate.isAfter(to)) {
                continue;
            }
            if (candidate.isBefore(from)) {
                continue;
            }
            if (candidate.isAfter(from)) {
                if (last) {
                    if (result == null || candidate.isAfter(result)) {
                        result = candidate;
                    }
                } else {
                    if (result == null || candidate.isBefore(result)) {
                        result = candidate;
                    }
                }
            }
        }
        return result;
    }

    private DateTime computeLastOccurenceDaily(DateTime from, DateTime to) {
        int days = Days.daysBetween(startDateTime.toLocalDate(), to.withZone(startDateTime.getZone()).toLocalDate()).getDays();
        int trunced = days/getRepeatEvery()*getRepeatEvery();
        DateTime last = startDateTime.plusDays(trunced);
        // For to on or after the start, trunced is at most days, so one period back lands before
        // to. Example: repeatEvery 3, start at 09:00, to six days later at 08:00; day 6 at 09:00
        // passes to, giving day 3.
        if(last.isAfter(to)) {
            last = last.minusDays(getRepeatEvery());
        }
        if (last.isBefore(from)) {
            last = null;
        }

        return last;
    }

    @Override
    public DateTime computeNextOccurence(DateTime from) {
        DateTime result = null;
        switch(repeatUnit) {
            case daily:
                result = computeNextOccurenceDaily(from);
                break;
            case weekly:
                result = computeNextOccurenceWeekly(from);
                break;
            case monthly:
                result = computeNextOccurenceMonthly(from);
                break;
        }
        if (result != null && result.isBefore(startDateTime)) {
            result = null;
        }
        return result;
    }

    private DateTime computeNextOccurenceMonthly(DateTime from) {
        int months = Months.monthsBetween(startDateTime.toLocalDate(), from.withZone(startDateTime.getZone()).toLocalDate()).getMonths();
        // A from before the start counts as zero periods, so the start itself is the first
        // candidate.
        if (months < 0) {
            months = 0;
        }
        int trunced = months/getRepeatEvery()*getRepeatEvery();
        DateTime next = startDateTime.plusMonths(trunced);
        // Equal to from does not count: with repeatEvery 2 and from exactly four months after the
        // start, the next occurrence is six months after the start.
        if(!next.isAfter(from)) {
            next = startDateTime.plusMonths(trunced + getRepeatEvery());
        }
        if (next.isBefore(from)) {
            next = null;
        }
        return next;
    }

    private DateTime computeNextOccurenceWeekly(DateTime from) {
        DateTime result = null;
        if (daysOfWeek.isEmpty()) {
            //  not specified days of week
            result = null;
        } else {
            // Weeks count from the start date itself, not its Monday, so the chosen period week
            // may come before from's week; the loop below moves on.
            int weeks = Weeks.weeksBetween(startDateTime.toLocalDate(), from.withZone(startDateTime.getZone()).toLocalDate()).getWeeks();
            if (weeks < 0) {
                weeks = 0;
            }
            int trunced = weeks/getRepeatEvery()*getRepeatEvery();
            //  get first occurence within week
            DateTime trgWeek = startDateTime.plusWeeks(trunced);
            DateTime trgWeekStart = trgWeek.minusDays(trgWeek.getDayOfWeek() - 1);
            DateTime weekDate = trgWeekStart;
            // Scans one period at a time until some week yields a day strictly after from, and
            // not before the start; an empty list has already returned null.
            while (result == null) {
                // For a from before the start, the bound becomes one millisecond before
                // startDateTime, so the start instant passes the strictly-after test.
                result = searchWithinWeek(from.isBefore(startDateTime) ? startDateTime.minusMillis(1) : from, null, weekDate, false);
                // Example: start on a Wednesday at 09:00, daysOfWeek [2], repeatEvery 2, from
                // equal to the start; the first week gives nothing, so the Wednesday two weeks on
                // is returned.
                weekDate = weekDate.plusWeeks(repeatEvery);
            }
        }
        return result;
    }

    private DateTime computeNextOccurenceDaily(DateTime from) {
        DateTime next;
        int days = Days.daysBetween(startDateTime.toLocalDate(), from.withZone(startDateTime.getZone()).toLocalDate()).getDays();
        if (days < 0) {
            days = 0;
        }
        int trunced = days/getRepeatEvery()*getRepeatEvery();
        next = startDateTime.plusDays(trunced);
        // Example: start at 09:00, repeatEvery 2, from four days later at 10:00; day 4 at 09:00 is
        // not after from, so day 6 at 09:00 is returned.
        if(!next.isAfter(from)) {
            next = next.plusDays(getRepeatEvery());
        }
        return next;
    }
}
