/*
 * Builds the target rows for a goal. It walks the goal's events for components of type
 * TargetQuestionComponent, and for each one sums the first numeric answer stored under that
 * component's identifier across all of the goal's responses. Components arrive as untyped maps, so
 * numeric fields are cast from Double.
 */
package com.lordavel.scenarios.client.andrclient.utils;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ResponseViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TargetViewModel;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TargetViewModelMapper {
    private final EventsDAO eventsDAO;
    private final ResponsesDAO responsesDAO;
    private final Gson gson;
    private final Type responseType;


    public TargetViewModelMapper(EventsDAO eventsDAO, ResponsesDAO responsesDAO) {
        this.eventsDAO = eventsDAO;
        this.responsesDAO = responsesDAO;
        this.gson = new Gson();
        // Response data is parsed as an object that maps each identifier to a list of strings.
        responseType = new TypeToken<Map<String, List<String>>>(){}.getType();
    }

    public List<TargetViewModel> mapTargetData(String goalId) {
        List<TargetViewModel> targetData = new LinkedList<>();
        List<ScenarioEvent> events = eventsDAO.list(goalId);
        for (ScenarioEvent event : events) {
            // Components are handled as raw maps through unchecked casts; a component with no type
            // makes the string switch throw NullPointerException.
            for (@SuppressWarnings("unchecked") Map<String, Object> component : (List<Map>) (List) event.getComponents()) {
                switch ((String) component.get("type")) {
                    case "TargetQuestionComponent":
                        TargetViewModel targetViewModel = buildViewModel(component, goalId);
                        targetData.add(targetViewModel);
                        break;
                    default:
                        break;
                }
            }
        }
        return targetData;
    }

    private TargetViewModel buildViewModel(Map<String, Object> component, String goalId) {
        // responses are keyed by the label, else by the code, else by the component id
        String componentLabel = (String) component.get("label");
        String componentCode = (String) component.get("code");
        Double componentId = (Double) component.get("componentId");

        // With no label or code, componentId 7.0 is cast to int and becomes "7". The view model
        // still receives the label, which may be null.
        String componentIdentifier = componentLabel == null ? (componentCode == null ? String.valueOf((int) componentId.doubleValue()) : componentCode) : componentLabel;

        int value = calculateTarget(componentIdentifier, goalId);
        // Fractions are dropped by intValue: 12.9 becomes 12.
        int targetValue = ((Double) component.get("targetValue")).intValue();
        String units  = (String) component.get("units");

        TargetViewModel viewModel = new TargetViewModel(componentLabel, value, targetValue, units);
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    private int calculateTarget(String componentIdentifier, String goalId) {
        // Responses are loaded again for each target component.
        List<ResponseViewModel> responses = responsesDAO.getResponses(goalId);
        int total = 0;

        for (ResponseViewModel response : responses) {
            String dataString = response.getData();
            // Skips data that is null, empty or the literal text null.
            if(dataString == null || dataString.isEmpty() || dataString.equals("null")) {
                continue;
            }
            Map<String, List<String>> dataMap = gson.fromJson(
                    dataString,
                    responseType);
            List<String> dataList = dataMap.get(componentIdentifier);

            if(dataList != null && dataList.size() > 0) {
                // Only the first entry counts, parsed as an integer: {"Steps":["300"]} and
                // {"Steps":["200","5"]} give a total of 500 for Steps. A non-numeric first entry
                // throws NumberFormatException.
                int value = Integer.valueOf(dataList.get(0));
                total +=  value;
            }
        }

        return total;
    }
}
