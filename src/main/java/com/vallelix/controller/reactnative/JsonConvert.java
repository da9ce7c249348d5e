/*
 * Converts data both ways between React Native bridge maps and arrays and org.json objects and
 * arrays. The reactToJSON overloads walk a ReadableMap or ReadableArray by the ReadableType of
 * each entry, while the jsonToReact overloads walk a JSONObject or JSONArray by the Java class of
 * each value and build WritableMap and WritableArray results through Arguments. Nested maps and
 * arrays are handled by calling the matching overload for the same direction, so a whole tree
 * converts in one call.
 */
package com.vallelix.controller.reactnative;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static converters, which callers use directly on the class.
 */
public abstract class JsonConvert {
    public static JSONObject reactToJSON(ReadableMap reactMap) throws JSONException {
        JSONObject map = new JSONObject();

        ReadableMapKeySetIterator iterator = reactMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key  = iterator.nextKey();
            ReadableType type = reactMap.getType(key);
            // Each key gets the JSON value matching its bridge type; a bridge null becomes
            // JSONObject.NULL, so the key is kept in the result rather than dropped.
            switch (type) {
                case Null:
                    map.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    map.put(key, reactMap.getBoolean(key));
                    break;
                case Number:
                    // Integers first; fall back to double when the value is not a whole number
                    try {
                        double d = reactMap.getDouble(key);
                        // Bridge numbers arrive as doubles: 3.0 equals (int) 3.0 and is stored as
                        // the Integer 3, while 2.5 stays 2.5. A value past int range such as 3e10
                        // casts to Integer.MAX_VALUE, fails the comparison and stays a double.
                        map.put(key, d == (int) d ? (Object) (int) d : d);
                    } catch (Exception e) {
                        map.put(key, reactMap.getDouble(key));
                    }
                    break;
                case String:
                    map.put(key, reactMap.getString(key));
                    break;
                case Map:
                    map.put(key, reactToJSON(reactMap.getMap(key)));
                    break;
                case Array:
                    map.put(key, reactToJSON(reactMap.getArray(key)));
                    break;
            }
        }
        return map;
    }

    public static JSONArray reactToJSON(ReadableArray reactArray) throws JSONException {
        JSONArray array = new JSONArray();
        for(int i = 0; i < reactArray.size(); i++) {
            ReadableType type = reactArray.getType(i);
            switch (type) {
                case Null:
                    array.put(JSONObject.NULL);
                    break;
                case Boolean:
                    array.put(reactArray.getBoolean(i));
                    break;
                case Number:
                    // Integers first; fall back to double when the value is not a whole number
                    try {
                        double d = reactArray.getDouble(i);
                        // Same whole-number test as for maps: 7.0 is appended as 7 and 7.25 as
                        // 7.25.
                        array.put(d == (int) d ? (Object) (int) d : d);
                    } catch (Exception e) {
                        array.put(reactArray.getDouble(i));
                    }
                    break;
                case String:
                    array.put(reactArray.getString(i));
                    break;
                case Map:
                    array.put(reactToJSON(reactArray.getMap(i)));
                    break;
                case Array:
                    array.put(reactToJSON(reactArray.getArray(i)));
                    break;
            }
        }
        return array;
    }


    public static WritableMap jsonToReact(JSONObject jsonObject) throws JSONException {
        WritableMap writableMap = Arguments.createMap();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = jsonObject.get(key);
            // Long is tested before the general Number branch, so longs go through putDouble
            // instead of getInt, which would narrow them to int; only the remaining Number types,
            // such as Integer, reach putInt.
            if (value instanceof Float || value instanceof Double || value instanceof Long) {
                writableMap.putDouble(key, jsonObject.getDouble(key));
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, jsonObject.getBoolean(key));
            } else if (value instanceof Number ) {
                writableMap.putInt(key, jsonObject.getInt(key));
            } else if (value instanceof String) {
                writableMap.putString(key, jsonObject.getString(key));
            } else if (value instanceof JSONObject) {
                writableMap.putMap(key, jsonToReact(jsonObject.getJSONObject(key)));
            } else if (value instanceof JSONArray) {
                writableMap.putArray(key, jsonToReact(jsonObject.getJSONArray(key)));
            } else if (value == JSONObject.NULL) {
                writableMap.putNull(key);
            }
        }
        return writableMap;
    }

    public static WritableArray jsonToReact(JSONArray jsonArray) throws JSONException {
        WritableArray writableArray = Arguments.createArray();
        for (int i = 0; i< jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            // Mirrors the map version: doubles, floats and longs are pushed as doubles, other
            // numbers as ints, and unmatched values push nothing, so the output array can be
            // shorter than the input.
            if (value instanceof Float || value instanceof Double || value instanceof Long) {
                writableArray.pushDouble(jsonArray.getDouble(i));
            } else if (value instanceof Boolean) {
                writableArray.pushBoolean(jsonArray.getBoolean(i));
            } else if (value instanceof Number ) {
                writableArray.pushInt(jsonArray.getInt(i));
            } else if (value instanceof String) {
                writableArray.pushString(jsonArray.getString(i));
            } else if (value instanceof JSONObject) {
                writableArray.pushMap(jsonToReact(jsonArray.getJSONObject(i)));
            } else if (value instanceof JSONArray) {
                writableArray.pushArray(jsonToReact(jsonArray.getJSONArray(i)));
            } else if (value == JSONObject.NULL) {
                writableArray.pushNull();
            }
        }
        return writableArray;
    }
}
