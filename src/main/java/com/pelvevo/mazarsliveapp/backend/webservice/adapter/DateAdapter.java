/*
 * Converts java.util.Date to and from JSON strings for Gson, using one SimpleDateFormat pattern
 * fixed per instance and the device's default locale. Gson calls the JSON-facing methods, which
 * pass the string form to the plain String methods.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date>
{
    String pattern;

    public DateAdapter(String pattern)
    {
        this.pattern = pattern;
    }

    @Override public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        try
        {
            return deserialize(json.getAsJsonPrimitive().getAsString());
        } catch(ParseException e)
        {
            // A string that does not match the pattern becomes a null Date instead of failing the
            // whole Gson parse.
            return null;
        }
    }

    @Override public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context)
    {
        return new JsonPrimitive(serialize(src));
    }

    public String serialize(Date date)
    {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public Date deserialize(String string) throws ParseException
    {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(string);
    }
}
