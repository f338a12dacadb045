package com.lordavel.scenarios.common.base.entity.scenario.components;

/**
 * HTML markup shown as is on the task page.
 */
public class HTMLComponent extends AbstractComponent {

    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
