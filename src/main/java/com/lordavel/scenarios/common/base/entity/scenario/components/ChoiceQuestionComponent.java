package com.lordavel.scenarios.common.base.entity.scenario.components;

import java.util.List;

/**
 * Asks the user to pick among the given choices.
 */
public class ChoiceQuestionComponent extends AbstractLabeledComponent {

    private List<String> choices;

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }
}
