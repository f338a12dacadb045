package com.lordavel.scenarios.common.base.entity.scenario.components;

/**
 * Asks for a number that counts toward the goal's target, e.g. label "Run", target 10, units "km";
 * the goal list sums the answers against targetValue.
 */
public class TargetQuestionComponent extends AbstractLabeledComponent {

    private int targetValue;
    private String units;

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
