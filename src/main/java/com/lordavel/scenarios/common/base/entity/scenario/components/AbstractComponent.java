/*
 * Base for scenario components, each carrying a code and a component id. Jackson writes a "type"
 * property holding the subclass's simple name. When JSON is read, the subtype list maps that name
 * back to one of the seven listed classes.
 */
package com.lordavel.scenarios.common.base.entity.scenario.components;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = TextComponent.class, name = "TextComponent"),
        @JsonSubTypes.Type(value = HTMLComponent.class, name = "HTMLComponent"),
        @JsonSubTypes.Type(value = ScaleComponent.class, name = "ScaleComponent"),
        @JsonSubTypes.Type(value = FreeTextResponseComponent.class, name = "FreeTextResponseComponent"),
        @JsonSubTypes.Type(value = YoutubeVideoComponent.class, name = "YoutubeVideoComponent"),
        @JsonSubTypes.Type(value = ChoiceQuestionComponent.class, name = "ChoiceQuestionComponent"),
        @JsonSubTypes.Type(value = TargetQuestionComponent.class, name = "TargetQuestionComponent")
})
public abstract class AbstractComponent {

    // Supplies the "type" value as the simple class name, so each name in the subtype list must
    // equal its class name exactly, or written JSON would not read back.
    @JsonProperty(value = "type")
    public String triggerType() {
        return getClass().getSimpleName();
    }

    private String code;

    private Integer componentId;

    public Integer getComponentId() {
        return componentId;
    }

    public void setComponentId(Integer componentId) {
        this.componentId = componentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
