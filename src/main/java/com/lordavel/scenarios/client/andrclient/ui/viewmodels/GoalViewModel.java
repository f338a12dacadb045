/*
 * Goal DTO extended with display data. It copies the goal's id, title, expert id, state,
 * motivation phrase and image from an existing DTO, and adds the goal's target rows plus its done
 * and total task counts.
 */
package com.lordavel.scenarios.client.andrclient.ui.viewmodels;

import com.lordavel.scenarios.common.base.entity.GoalDTO;

import java.util.List;

public class GoalViewModel extends GoalDTO {

    private final List<TargetViewModel> targetData;
    private final int doneTaskCount;
    private final int taskCount;

    public GoalViewModel(GoalDTO goalDTO, List<TargetViewModel> targetData, int doneTaskCount, int taskCount) {
        super(goalDTO.getId(), goalDTO.getTitle(), goalDTO.getExpertId(), goalDTO.getState(), goalDTO.getMotivationPhrase(), goalDTO.getMotivationImage());
        // Stores the caller's list as is, so later changes to that list show through
        // getTargetData.
        this.targetData = targetData;
        this.doneTaskCount = doneTaskCount;
        this.taskCount = taskCount;
    }

    public List<TargetViewModel> getTargetData() {
        return targetData;
    }

    public int getDoneTaskCount() {
        return doneTaskCount;
    }

    public int getTaskCount() {
        return taskCount;
    }
}
