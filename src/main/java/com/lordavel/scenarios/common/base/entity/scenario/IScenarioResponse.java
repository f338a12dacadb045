/*
 * Contract for a response: event id, step id and trigger code can be read and written, while the
 * submission time can only be read.
 */
package com.lordavel.scenarios.common.base.entity.scenario;

import org.joda.time.DateTime;

public interface IScenarioResponse {

    Integer getEventId();
    void setEventId(Integer eventId);

    Integer getStepId();
    void setStepId(Integer stepId);

    String getTriggerCode();
    void setTriggerCode(String triggerCode);

    DateTime getSubmitted();
}
