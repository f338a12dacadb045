/*
 * Models one event in a scenario step: a title, a trigger and an ordered list of components,
 * identified by case, step and event id. Components get local ids from a per-event counter when
 * added, and can then be found or removed by that id. The three ids join into a "case-step-event"
 * string that serves as the identifier and can be parsed back into an event that holds only those
 * ids.
 */
package com.lordavel.scenarios.common.base.entity;

import com.lordavel.scenarios.common.base.entity.scenario.IIdentifiedEntity;
import com.lordavel.scenarios.common.base.entity.scenario.components.AbstractComponent;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractTrigger;
import com.google.common.base.Strings;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class ScenarioEvent implements IIdentifiedEntity{

    private String title;
    private AbstractTrigger trigger;
    private List<AbstractComponent> components;
    private Integer eventId;
    private Integer stepId;
    private BigInteger caseId;
    private Integer componentSq; // component id counter
    private DateTime modTimestamp;

    /**
     * The caller's list is kept, not copied, and addComponent and removeComponent change it later,
     * so it must be modifiable.
     */
    public ScenarioEvent(Integer eventId, Integer stepId, BigInteger caseId, String title, AbstractTrigger trigger, List<AbstractComponent> components) {
        this.title = title;
        this.trigger = trigger;
        this.components = components;
        this.eventId = eventId;
        this.stepId = stepId;
        this.caseId = caseId;
        this.componentSq = 0;
    }

    public ScenarioEvent(AbstractTrigger trigger) {
        components = new ArrayList<>();
        this.trigger = trigger;
        this.componentSq = 0;
    }

    /**
     * Leaves componentSq null, so setComponentSq must give it a value before addComponent is
     * called.
     */
    public ScenarioEvent() {
        components = new ArrayList<AbstractComponent>();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AbstractTrigger getTrigger() {
        return trigger;
    }

    public void setTrigger(AbstractTrigger trigger) {
        this.trigger = trigger;
    }

    /**
     * A read-only view over the live list: components added later show up in it.
     */
    public List<AbstractComponent> getComponents() {
        return Collections.unmodifiableList(components);
    }

    protected void setComponents(List<AbstractComponent> components) {
        this.components = components;
    }

    /**
     * Takes the counter's current value, then increments it, so on a new event the first component
     * gets 0 and the second 1; ids freed by removal are not reused.
     */
    public void addComponent(AbstractComponent component) {
        Integer localId = componentSq++;
        component.setComponentId(localId);
        this.components.add(component);
    }

    /**
     * Linear search that returns the first component with an equal id, or null; a null argument
     * never matches.
     */
    public AbstractComponent findComponent(Integer componentId) {
        for (AbstractComponent cmp : components) {
            if (cmp.getComponentId().equals(componentId)) {
                return cmp;
            }
        }
        return null;
    }


    /**
     * An unknown id leaves the list unchanged.
     */
    public void removeComponent(Integer componentId) {
        AbstractComponent cmp = findComponent(componentId);
        if(cmp != null){
            components.remove(cmp);
        }
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getStepId() {
        return stepId;
    }

    public void setStepId(Integer stepId) {
        this.stepId = stepId;
    }

    public BigInteger getCaseId() {
        return caseId;
    }

    public void setCaseId(BigInteger caseId) {
        this.caseId = caseId;
    }

    public Integer getComponentSq() {
        return componentSq;
    }

    public void setComponentSq(Integer componentSq) {
        this.componentSq = componentSq;
    }

    public String compoundId(){
        return buildCompoundId(caseId, stepId, eventId);
    }

    /**
     * Case 12, step 3, event 4 gives "12-3-4"; a null id is written as "null", and a negative id
     * adds an extra dash.
     */
    public static String buildCompoundId(BigInteger caseId, Integer stepId, Integer eventId) {
        return String.format("%d-%d-%d", caseId, stepId, eventId);
    }

    /**
     * An empty first part sets caseId to null. Integer.decode reads a leading 0 as octal, so
     * "12-010-4" gives step 8, and a "null" part throws NumberFormatException.
     */
    public void parseCompoundId(String compoundId) {
        String[] parts = compoundId.split("-");
        caseId = !Strings.isNullOrEmpty(parts[0]) ? new BigInteger(parts[0]) : null;
        stepId = Integer.decode(parts[1]);
        eventId = Integer.decode(parts[2]);
    }

    /**
     * ResponseDTO uses this to read the step and event ids out of a compound id.
     */
    public static ScenarioEvent parseCompoundIdToEvent(String compoundId){
        ScenarioEvent evt = new ScenarioEvent();
        evt.parseCompoundId(compoundId);
        return evt;
    }

    public DateTime getModTimestamp() {
        return modTimestamp;
    }

    public void setModTimestamp(DateTime modTimestamp) {
        this.modTimestamp = modTimestamp;
    }

    /**
     * The identifier is computed on each call, so it changes when any of the three ids is set.
     */
    @Override
    public String getIdentifier() {
        return compoundId();
    }
}
