/*
 * Builds content URIs for goals and tasks by appending ids to fixed base URIs, and creates a Gson
 * set up with the type adapters that the scenario entities need.
 */
package com.lordavel.scenarios.client.andrclient.utils;

import android.net.Uri;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.remote.DateTimeClassAdapter;
import com.lordavel.scenarios.client.andrclient.remote.GenericListClassAdapter;
import com.lordavel.scenarios.client.andrclient.remote.PropertyBasedClassAdapter;
import com.lordavel.scenarios.common.base.entity.scenario.components.AbstractComponent;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractTrigger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class Utils {

    /**
     * Adds the id as a single path segment to the goal base URI; Uri.Builder percent-encodes it,
     * so a slash inside the id stays in one segment.
     */
    public static Uri getGoalURIFromId(String id) {
        Uri uri = Uri.parse(Consts.URI_GOAL);
        return uri.buildUpon().appendPath(id).build();
    }

    /**
     * Appends the scenario id first and the task id second, each as its own segment.
     */
    public static Uri getTaskURIFromId(String scenarioId, String taskId) {
        Uri uri = Uri.parse(Consts.URI_TASK);
        return uri.buildUpon().appendPath(scenarioId).appendPath(taskId).build();
    }

    /**
     * Builds a new Gson with four adapters on every call.
     */
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // its runtime class is used to register the adapter for unmodifiable component lists
        List<AbstractComponent> empty = Collections.unmodifiableList(new ArrayList<AbstractComponent>());
        // Each abstract base type gets its own adapter, given the property name "type" and a
        // package prefix that matches that base type's own package.
        gsonBuilder.registerTypeAdapter(AbstractTrigger.class, new PropertyBasedClassAdapter<>("type", "com.lordavel.scenarios.common.base.entity.scenario.triggers."));
        gsonBuilder.registerTypeAdapter(AbstractComponent.class, new PropertyBasedClassAdapter<>("type", "com.lordavel.scenarios.common.base.entity.scenario.components."));
        // Gson matches this registration on the exact class, which is the class
        // ScenarioEvent.getComponents returns when its backing list is an ArrayList.
        gsonBuilder.registerTypeAdapter(empty.getClass(), new GenericListClassAdapter<>(AbstractComponent.class));
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeClassAdapter());
        Gson gson = gsonBuilder.create();
        return gson;
    }
}
