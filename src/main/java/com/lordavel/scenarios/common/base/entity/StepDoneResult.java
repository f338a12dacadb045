/*
 * Outcome of completing a step: whether the whole scenario finished, plus case info and a task
 * list that are set afterwards through setters.
 */
package com.lordavel.scenarios.common.base.entity;

import java.util.List;

public class StepDoneResult {

    /**
     * The fields are package-private, so classes in this package can read them without getters.
     */
    boolean scenarioFinished;
    CaseInfoDTO caseinfo;
    List<TaskEntity> tasks;

    public StepDoneResult(boolean scenarioFinished) {
        this.scenarioFinished = scenarioFinished;
    }

    public List<TaskEntity> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskEntity> tasks) {
        this.tasks = tasks;
    }

    public CaseInfoDTO getCaseinfo() {
        return caseinfo;
    }

    public void setCaseinfo(CaseInfoDTO caseinfo) {
        this.caseinfo = caseinfo;
    }

    public boolean isScenarioFinished() {
        return scenarioFinished;
    }

    public void setScenarioFinished(boolean scenarioFinished) {
        this.scenarioFinished = scenarioFinished;
    }
}
