/*
 * Labeled component whose one-argument constructor stores its argument as the inherited component
 * code.
 */
package com.lordavel.scenarios.common.base.entity.scenario.components;

public class FreeTextResponseComponent extends AbstractLabeledComponent {

    public FreeTextResponseComponent() {}

    public FreeTextResponseComponent(String code) {
        setCode(code);
    }
}
