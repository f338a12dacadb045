/*
 * Method-less type that ScenarioStep uses for a step's guard.
 */
package com.lordavel.scenarios.common.base.entity.scenario.guards;

public interface IGuard {
}
