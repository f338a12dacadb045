/*
 * ITriggerAdapter for location triggers that keeps its Context; setNotification and
 * clearAllNotifications both return without any effect.
 */
package com.lordavel.scenarios.client.andrclient.triggers;

import android.content.Context;

import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public class LocationTriggerAdapter implements ITriggerAdapter {
    private final Context context;

    public LocationTriggerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setNotification(List<TaskEntity> tasks) {

    }

    @Override
    public void clearAllNotifications() {

    }

}
