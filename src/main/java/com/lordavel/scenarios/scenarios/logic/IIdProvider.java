/*
 * Supplies the ids that TaskPlanner assigns to each newly planned task before insertion.
 */
package com.lordavel.scenarios.scenarios.logic;

public interface IIdProvider {
    int getNextId();
}
