/*
 * Links a step to the step whose id is targetStepId; the no-argument constructor leaves the target
 * null until it is set.
 */
package com.lordavel.scenarios.common.base.entity.scenario;

public class ScenarioTransition {

    private Integer targetStepId;

    public ScenarioTransition(){}

    public ScenarioTransition(Integer targetStepId) {
        this.targetStepId = targetStepId;
    }

    public Integer getTargetStepId() {
        return targetStepId;
    }

    public void setTargetStepId(Integer targetStepId) {
        this.targetStepId = targetStepId;
    }
}
