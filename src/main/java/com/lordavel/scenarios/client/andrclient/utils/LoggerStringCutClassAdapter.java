/*
 * Gson serializer that writes each string as a JSON primitive holding at most its first 50
 * characters.
 */
package com.lordavel.scenarios.client.andrclient.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LoggerStringCutClassAdapter implements JsonSerializer<String> {


    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        // A 120-character string keeps characters 0 to 49; shorter strings pass through unchanged.
        String s = src.length() > 50 ? src.substring(0, 50) : src;
        JsonPrimitive p = new JsonPrimitive(s);

        return p;
    }

}
