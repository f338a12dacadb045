/*
 * Orders TaskEntity instances newest hit first, placing those without a hit last.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.utils;

import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.Comparator;

import org.joda.time.DateTime;

/**
 * Temporal comparator of TaskEntity instances (by hit).
 *
 */
public class TaskEntityTemporalComparator implements Comparator<TaskEntity> {
    @Override
    public int compare(TaskEntity t1, TaskEntity t2) {
        DateTime hit1 = t1.getHit();
        DateTime hit2 = t2.getHit();

        // Arguments are swapped: hits 09:00 and 10:00 give a positive result, so 10:00 sorts
        // first.
        return (hit1 == null && hit2 == null ? 0 : (hit1 == null ? 1 : (hit2 == null ? -1 : hit2.compareTo(hit1))));
    }
}
