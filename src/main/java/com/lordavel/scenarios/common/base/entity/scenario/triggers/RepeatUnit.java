/*
 * Repeat units; ReccuringTimeTrigger's computations have no case for always and return null for
 * it.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

public enum RepeatUnit {
    always,
    daily,
    weekly,
    monthly;
}
