/*
 * Gson adapter that converts JSON strings to Joda DateTime values and back, creating a new
 * DateFormatter on each call to parse or to write ISO 8601 output.
 */
package com.telneto.bread.network.deserializers;

import app.injection.AppGlobals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telneto.bread.common.models.DateFormatter;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeDeserializer implements JsonSerializer, JsonDeserializer
{
    public DateTimeDeserializer()
    {
        // The result is discarded. If AppGlobals.instance is still null, this throws
        // NullPointerException when the adapter is constructed.
        AppGlobals.instance.getClass();
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        return new DateFormatter().toDateTime(json.getAsString());
    }

    @Override
    public final JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        // The cast means that registering this adapter for any type other than DateTime gives a
        // ClassCastException on serialize.
        DateTime date = (DateTime) object;
        return new DateFormatter().toISO8601Element(date);
    }
}
