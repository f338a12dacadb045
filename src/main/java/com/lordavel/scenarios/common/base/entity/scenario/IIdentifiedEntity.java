/*
 * Exposes a string identifier for whatever entity implements it.
 */
package com.lordavel.scenarios.common.base.entity.scenario;

public interface IIdentifiedEntity {
    String getIdentifier();

}
