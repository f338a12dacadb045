/*
 * Immutable row for one goal target: a label, the accumulated value, the value to reach and the
 * unit text.
 */
package com.lordavel.scenarios.client.andrclient.ui.viewmodels;

public class TargetViewModel {
    private final String label;
    private final int targetValue;
    private final int value;
    private final String units;

    /**
     * Arguments come as value then targetValue, the reverse of the field order, so callers must
     * pass the achieved amount first.
     */
    public TargetViewModel(String label, int value, int targetValue, String units) {
        this.label = label;
        this.targetValue = targetValue;
        this.value = value;
        this.units = units;
    }

    public String getLabel() {
        return label;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public int getValue() {
        return value;
    }

    public String getUnits() {
        return units;
    }
}
