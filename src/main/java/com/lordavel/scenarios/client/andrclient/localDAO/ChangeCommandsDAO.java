package com.lordavel.scenarios.client.andrclient.localDAO;

import com.lordavel.scenarios.common.base.entity.ChangeCommand;

import java.util.List;

public class ChangeCommandsDAO {

    /**
     * List all pending commands.
     * @return list of comands.
     */
    public List<ChangeCommand> listPendingCommands() {
        return null;
    }

}
