/*
 * Contract for trigger adapters: one call sets up a list of TaskEntity, and one clears all of
 * them.
 */
package com.lordavel.scenarios.client.andrclient.triggers;

import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public interface ITriggerAdapter {
    void setNotification(List<TaskEntity> tasks);
    void clearAllNotifications();
}
