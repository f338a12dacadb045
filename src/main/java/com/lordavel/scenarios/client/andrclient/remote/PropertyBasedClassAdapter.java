package com.lordavel.scenarios.client.andrclient.remote;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes an abstract type through the concrete class named in one JSON property. For
 * example, with property "type" and prefix "a.b.", {"type":"X"} is read as a.b.X, and an a.b.X is
 * written with its fields plus "type":"X".
 */
public class PropertyBasedClassAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    private final String property;
    private final String packagePrefix;

    public PropertyBasedClassAdapter(String property, String packagePrefix) {
        this.property = property;
        this.packagePrefix = packagePrefix;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement className = jsonObject.get(property);
        if (className == null) {
            throw new JsonParseException("Missing property " + property);
        }
        try {
            Class<?> cls = Class.forName(packagePrefix + className.getAsString());
            return context.deserialize(json, cls);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException("Unknown class " + className.getAsString(), e);
        }
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement jsonElement = context.serialize(src, src.getClass());
        jsonElement.getAsJsonObject().addProperty(property, src.getClass().getSimpleName());
        return jsonElement;
    }
}
