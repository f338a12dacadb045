package com.lordavel.scenarios.common.base.entity.scenario.components;

/**
 * Plain text shown on the task page.
 */
public class TextComponent extends AbstractComponent {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
