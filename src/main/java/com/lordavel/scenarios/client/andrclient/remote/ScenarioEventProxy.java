/*
 * ScenarioEvent subclass that takes its trigger and components as raw JSON strings and turns them
 * into objects on first access. Each getter checks the inherited value, logs the raw string,
 * parses it with the shared Gson, stores the result through the superclass setter and then returns
 * the superclass value. Later calls use the stored object.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.DBC;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.scenario.components.AbstractComponent;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractTrigger;
import com.google.common.base.Strings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ScenarioEventProxy extends ScenarioEvent {

    private String sTrigger;
    private String sComponents;

    /**
     * Both JSON strings must be non-empty, as checked by DBC.pre before any other state is set;
     * the compound id is parsed into the inherited fields.
     */
    public ScenarioEventProxy(String compoundId, String title, String sTrigger, String sComponents) {
        DBC.pre(!Strings.isNullOrEmpty(sTrigger));
        DBC.pre(!Strings.isNullOrEmpty(sComponents));
        parseCompoundId(compoundId);
        setTitle(title);
        this.sTrigger = sTrigger;
        this.sComponents = sComponents;
    }

    /**
     * Parses sTrigger only while the inherited trigger is null; after the first parse, changing
     * sTrigger has no effect on what is returned.
     */
    @Override
    public AbstractTrigger getTrigger() {
        AbstractTrigger t = super.getTrigger();
        if (t == null) {
            Logger.getInstance().LogEvent(Consts.LOGTAG, this.sTrigger);
            Gson gson = Utils.getGson();
            t = gson.fromJson(sTrigger, AbstractTrigger.class);
            setTrigger(t);
        }
        return super.getTrigger();
    }

    /**
     * A null or empty list triggers parsing, so components that parse to an empty list are parsed
     * and logged again on every call.
     */
    @Override
    public List<AbstractComponent> getComponents() {
        List<AbstractComponent> components = super.getComponents();
        if (components == null || components.size() == 0) {
            Logger.getInstance().LogEvent(Consts.LOGTAG, this.sComponents);
            Gson gson = Utils.getGson();
            components = gson.fromJson(
                    sComponents,
                    new ArrayList<AbstractComponent>().getClass()
            );
            setComponents(components);
        }
        return super.getComponents();
    }

    public String getsTrigger() {
        return sTrigger;
    }

    /**
     * Replaces only the raw text; a trigger that was already parsed stays cached.
     */
    public void setsTrigger(String sTrigger) {
        this.sTrigger = sTrigger;
    }

    public String getsComponents() {
        return sComponents;
    }

    /**
     * Replaces only the raw text; components already loaded are returned unchanged.
     */
    public void setsComponents(String sComponents) {
        this.sComponents = sComponents;
    }
}
