/*
 * Gson serializer that writes a List as a JSON array, passing each element to the context with a
 * fixed declared item type.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

/*
 * Serializes each list item using the given item type.
 */
public class GenericListClassAdapter<T> implements JsonSerializer<java.util.List<T>> {

    /**
     * Declared type handed to the context for every element, so each item is written as this type
     * rather than its runtime class.
     */
    private Class<T> itemType;

    public GenericListClassAdapter(Class<T> cls) {
        itemType = cls;
    }

    @Override
    public JsonElement serialize(
        java.util.List<T> src, Type typeOfSrc, JsonSerializationContext context)
    {
        final JsonArray ja;

        // A null list yields a null element here, and no empty array is made for it.
        if (src == null)
            ja = null;
        else
        {
            ja = new JsonArray();
            for (final T bc : src)
                ja.add(context.serialize(bc, itemType));
        }

        return ja;
    }
}
