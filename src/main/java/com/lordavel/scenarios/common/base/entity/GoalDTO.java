/*
 * Mutable description of a goal: id, title, state, expert id, motivation phrase, an optional image
 * and an allEventsSync flag. The flag is not a constructor argument; it starts false and changes
 * only through its setter. SoWDTO carries lists of these.
 */
package com.lordavel.scenarios.common.base.entity;

public class GoalDTO {

    private String id;
    private String title;
    private GoalState state;
    private String motivationPhrase;
    private String motivationImage;
    private String expertId;
    private boolean allEventsSync;

    /**
     * expertId comes before state here, while the fields are declared the other way round.
     */
    public GoalDTO(String id, String title, String expertId, GoalState state, String motivationPhrase, String motivationImage) {
        this.id = id;
        this.title = title;
        this.state = state;
        this.expertId = expertId;
        this.motivationPhrase = motivationPhrase;
        this.motivationImage = motivationImage;
    }

    /**
     * Short form without an image; it delegates with motivationImage null.
     */
    public GoalDTO(String id, String title, String expertId, GoalState state, String motivationPhrase) {
        this(id, title, expertId, state, motivationPhrase, null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GoalState getState() {
        return state;
    }

    public void setState(GoalState state) {
        this.state = state;
    }

    public String getMotivationPhrase() {
        return motivationPhrase;
    }

    public String getMotivationImage() {
        return motivationImage;
    }

    public String getExpertId() {
        return expertId;
    }

    public boolean isAllEventsSync() {
        return allEventsSync;
    }

    public void setAllEventsSync(boolean allEventsSync) {
        this.allEventsSync = allEventsSync;
    }

    /**
     * The three states a goal can have; the constructors also accept null for state.
     */
    public enum GoalState {
        GoingWell,
        NeedImprove,
        Finished
    }
}
