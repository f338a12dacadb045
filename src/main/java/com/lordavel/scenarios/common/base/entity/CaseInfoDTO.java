/*
 * Mutable pair of texts that describes a case: one for the scenario as a whole and one for the
 * step now active. StepDoneResult holds one, set through its setter.
 */
package com.lordavel.scenarios.common.base.entity;

public class CaseInfoDTO {

    private String scenarioDescription;
    private String activeStepDescription;

    /**
     * Stores both values as given; null is accepted for either.
     */
    public CaseInfoDTO(String scenarioDescription, String activeStepDescription) {
        this.scenarioDescription = scenarioDescription;
        this.activeStepDescription = activeStepDescription;
    }

    public String getScenarioDescription() {
        return scenarioDescription;
    }

    public void setScenarioDescription(String scenarioDescription) {
        this.scenarioDescription = scenarioDescription;
    }

    public String getActiveStepDescription() {
        return activeStepDescription;
    }

    public void setActiveStepDescription(String activeStepDescription) {
        this.activeStepDescription = activeStepDescription;
    }
}
