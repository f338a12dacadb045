/*
 * Empty class with no fields or behaviour of its own.
 */
package com.lordavel.scenarios.common.base.entity;

public class ChangeCommand {
}
