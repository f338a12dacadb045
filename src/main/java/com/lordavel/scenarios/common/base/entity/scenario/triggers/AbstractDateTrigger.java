/*
 * Base for triggers that fire at computed times: subclasses give the next occurrence after a
 * moment and the last one within a range.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import org.joda.time.DateTime;

public abstract class AbstractDateTrigger extends AbstractTrigger {

    public static String EXTRA_DATETIME = "datetime";

    public abstract DateTime computeNextOccurence(DateTime from);

    public abstract DateTime computeLastOccurence(DateTime from, DateTime to);
}
