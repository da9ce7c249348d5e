// Stand-in for React Native's ReadableType: a small replacement written from the app's callers.
package com.facebook.react.bridge;

/** The JS type of a value in a ReadableMap / ReadableArray. */
public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array;

    static ReadableType of(Object value) {
        if (value == null) return Null;
        if (value instanceof java.lang.Boolean) return Boolean;
        if (value instanceof java.lang.Number) return Number;
        if (value instanceof java.lang.String) return String;
        if (value instanceof ReadableMap) return Map;
        if (value instanceof ReadableArray) return Array;
        throw new IllegalArgumentException("Not a JS value: " + value.getClass().getName());
    }

    /** JS numbers are doubles; reading one as an int only works for whole numbers in int range. */
    static int toInt(Object value, Object where) {
        double d = ((java.lang.Number) value).doubleValue();
        if (d != Math.rint(d) || d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Value at " + where + " is not an int: " + d);
        }
        return (int) d;
    }
}
