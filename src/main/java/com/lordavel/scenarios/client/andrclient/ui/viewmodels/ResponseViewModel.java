/*
 * Immutable view of a stored response whose compound event id is split into case, step and event
 * parts at construction.
 */
package com.lordavel.scenarios.client.andrclient.ui.viewmodels;

public class ResponseViewModel {

    private final String responseId;
    private final String caseId;
    private final String stepId;
    private final String eventId;
    private final String triggerCode;
    private final String eventTitle;
    private final String data;
    private final long submitted;

    public ResponseViewModel(String responseId, String eventId, String triggerCode, String eventTitle, String data, long submitted) {
        // The id must hold at least three dash-separated parts or the indexing below throws;
        // "12-3-7" gives case "12", step "3" and event "7", and any fourth part is dropped.
        String[] compoundId = eventId.split("-");

        this.responseId = responseId;
        caseId = compoundId[0];
        stepId = compoundId[1];
        this.eventId = compoundId[2];

        this.triggerCode = triggerCode;
        this.eventTitle = eventTitle;
        this.data = data;
        this.submitted = submitted;
    }

    public String getResponseId() {
        return responseId;
    }


    public String getCaseId() {
        return caseId;
    }

    public String getStepId() {
        return stepId;
    }

    /**
     * Returns only the third part of the compound id, not the full value passed to the
     * constructor.
     */
    public String getEventId() {
        return eventId;
    }

    public String getTriggerCode() {
        return triggerCode;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getData() {
        return data;
    }

    public long getSubmitted() {
        return submitted;
    }
}
