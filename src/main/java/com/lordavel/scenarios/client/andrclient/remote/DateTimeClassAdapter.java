/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Serialization writes the
 * value's toString text, which is ISO-8601 with its offset, and deserialization parses that text
 * back, so values written here round-trip.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeClassAdapter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    /**
     * Reads the element as a string, so a JSON object or array fails inside Gson, and text
     * DateTime.parse rejects throws its parse exception.
     */
    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final String str = json.getAsString();
        final DateTime dt = DateTime.parse(str);

        return dt;
    }

    /**
     * Serializes the string form through the context, so the result is a JSON string primitive,
     * not an object.
     */
    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonElement jsonElement = context.serialize(src.toString());

        return jsonElement;
    }
}
