package com.lordavel.scenarios.common.base.entity.scenario.components;

/**
 * Asks for one whole number from min to max.
 */
public class ScaleComponent extends AbstractLabeledComponent {

    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
