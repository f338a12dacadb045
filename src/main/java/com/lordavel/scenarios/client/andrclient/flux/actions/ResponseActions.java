/*
 * GenerateIgnores asks ScenarioService to generate ignore responses and, once that call returns,
 * dispatches GoalsEvents.IGNORES_GENERATED with no payload; GoalsStore forwards that event, so its
 * listeners hear of it only after generation has run.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.events.GoalsEvents;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import javax.inject.Inject;

public class ResponseActions extends Action {
    private final ScenarioService scenarioService;

    @Inject
    public ResponseActions(Dispatcher dispatcher,
                           ScenarioService scenarioService) {
        super (dispatcher);

        this.scenarioService = scenarioService;
    }

    public void GenerateIgnores() {
        scenarioService.generateIgnoreResponses();
        dispatch(GoalsEvents.IGNORES_GENERATED, null);
    }

}
