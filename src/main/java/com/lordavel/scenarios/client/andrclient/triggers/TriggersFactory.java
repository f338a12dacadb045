/*
 * Builds the three trigger adapters once, sharing one Context, and hands out the right one for a
 * trigger type name. clearAllNotifications forwards the call to all three.
 */
package com.lordavel.scenarios.client.andrclient.triggers;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public class TriggersFactory  {
    private Context context;
    private ITriggerAdapter alarmAdapter;
    private ITriggerAdapter locationAdapter;
    private ITriggerAdapter manualAdapter;

    public TriggersFactory(Context context) {
        this.context = context;
        alarmAdapter = new AlarmTriggerAdapter(this.context);
        locationAdapter = new LocationTriggerAdapter(this.context);
        manualAdapter = new ManualTriggerAdapter(this.context);
    }

    public void clearAllNotifications(){
        alarmAdapter.clearAllNotifications();
        locationAdapter.clearAllNotifications();
        manualAdapter.clearAllNotifications();
    }

    /**
     * Matching is exact and case-sensitive: "SingleTimeTrigger" and "ReccuringTimeTrigger" both
     * get the alarm adapter. Any other name throws IllegalArgumentException, and a null name
     * throws NullPointerException from the string switch.
     */
    public ITriggerAdapter getAdapter(String triggerType){
        switch (triggerType){
            case "SingleTimeTrigger":
                return alarmAdapter;
            case "ReccuringTimeTrigger":
                return alarmAdapter;
            case "LocationTrigger":
                return locationAdapter;
            case "ManualTrigger":
                return manualAdapter;
            default:throw new IllegalArgumentException("Unknown trigger " + triggerType);
        }
    }
}
