package com.lordavel.scenarios.common.base.entity.scenario.components;

/**
 * A component that asks the user something under a label; answers are keyed by the label.
 */
public abstract class AbstractLabeledComponent extends AbstractComponent {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
