/*
 * Sorts TaskViewModel items by hit, newest first, with null hits last and equal to each other.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.utils;

import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;

import java.util.Comparator;

import org.joda.time.DateTime;

public class TaskViewModelHitComparator implements Comparator<TaskViewModel> {
    @Override
    public int compare(TaskViewModel t1, TaskViewModel t2) {
        DateTime hit1 = t1.getHit();
        DateTime hit2 = t2.getHit();
        // Comparing hit2 to hit1 reverses the natural order, giving descending time.
        return (hit1 == null && hit2 == null ? 0 : (hit1 == null ? 1 : (hit2 == null ? -1 : hit2.compareTo(hit1))));
    }
}
