/*
 * Event keys that GoalsActions and ResponseActions dispatch and GoalsStore forwards.
 */
package com.lordavel.scenarios.client.andrclient.flux.events;

public class GoalsEvents {
    public static final String ACTION_CHANGED = "Goals.Changed";
    public static final String IGNORES_GENERATED = "Goals.ignoresGenerated";

    private GoalsEvents () {}
}
