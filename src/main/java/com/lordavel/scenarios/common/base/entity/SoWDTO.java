/*
 * Carries goals and scenario events together with the ids of deleted goals and events, system
 * info, the latest change time and a list of mantras. The type field marks the content as FULL or
 * DIFF. The constructor sets every field except mantras, which stays null until setMantras is
 * called.
 */
package com.lordavel.scenarios.common.base.entity;

import java.util.List;

import org.joda.time.DateTime;

public class SoWDTO {

    /**
     * Kind of content held in type; nothing in this class checks that the lists fit the chosen
     * kind.
     */
    public enum Type {
        FULL,
        DIFF
    }

    private Type type;
    private List<GoalDTO> goals;
    private List<ScenarioEvent> events;
    /**
     * Plain strings, the same type as GoalDTO ids.
     */
    private List<String> deletedGoalIds;
    /**
     * Plain strings, the same type that ScenarioEvent.getIdentifier returns.
     */
    private List<String> deletedEventIds;
    private SystemInfoDTO systemInfo;
    private DateTime latestChange; // latest timestamp when SoW data was modified
    private List<String> mantras;

    /**
     * type is the last argument even though it is declared first; every list is stored as given,
     * without a copy.
     */
    public SoWDTO(List<GoalDTO> goals, List<ScenarioEvent> events, List<String> deletedGoalIds, List<String> deletedEventIds, SystemInfoDTO systemInfo, DateTime latestChange, Type type) {
        this.goals = goals;
        this.events = events;
        this.deletedGoalIds = deletedGoalIds;
        this.deletedEventIds = deletedEventIds;
        this.systemInfo = systemInfo;
        this.latestChange = latestChange;
        this.type = type;
    }

    public List<GoalDTO> getGoals() {
        return goals;
    }

    public void setGoals(List<GoalDTO> goals) {
        this.goals = goals;
    }

    public List<ScenarioEvent> getEvents() {
        return events;
    }

    public void setEvents(List<ScenarioEvent> events) {
        this.events = events;
    }

    public SystemInfoDTO getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfoDTO systemInfo) {
        this.systemInfo = systemInfo;
    }

    public DateTime getLatestChange() {
        return latestChange;
    }

    public void setLatestChange(DateTime latestChange) {
        this.latestChange = latestChange;
    }

    public List<String> getDeletedGoalIds() {
        return deletedGoalIds;
    }

    public void setDeletedGoalIds(List<String> deletedGoalIds) {
        this.deletedGoalIds = deletedGoalIds;
    }

    public List<String> getDeletedEventIds() {
        return deletedEventIds;
    }

    public void setDeletedEventIds(List<String> deletedEventIds) {
        this.deletedEventIds = deletedEventIds;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<String> getMantras() {
        return mantras;
    }

    public void setMantras(List<String> mantras) {
        this.mantras = mantras;
    }
}
