/*
 * Component holding a video code; its one-argument constructor fills videoCode, not the inherited
 * component code that FreeTextResponseComponent's constructor sets.
 */
package com.lordavel.scenarios.common.base.entity.scenario.components;

public class YoutubeVideoComponent extends AbstractComponent {

    private String videoCode;

    public YoutubeVideoComponent(String code) {
        this.videoCode = code;
    }

    public YoutubeVideoComponent() {
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String code) {
        this.videoCode = code;
    }

}
