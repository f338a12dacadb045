/*
 * Returns recorded responses; TaskPlanner passes TasksEventVisitor.PASTEVENTS_WINDOW as the
 * argument.
 */
package com.lordavel.scenarios.scenarios.logic;

import com.lordavel.scenarios.common.base.entity.ResponseDTO;

import java.util.List;

public interface IResponseProvider {
    List<ResponseDTO> listResponses(int days);
}
