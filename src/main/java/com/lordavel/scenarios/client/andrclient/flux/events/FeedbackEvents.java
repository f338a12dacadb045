/*
 * Event keys for the stages of sending feedback; FeedbackStore re-emits all three without their
 * payloads.
 */
package com.lordavel.scenarios.client.andrclient.flux.events;

public class FeedbackEvents {
    public static final String FAILED = "Feedback.Failed";
    public static final String SUCCESSFUL = "Feedback.Successful";
    public static final String SENDING = "Feedback.Sending";

    private FeedbackEvents() {
    }

}
