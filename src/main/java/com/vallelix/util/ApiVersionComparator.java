/*
 * Orders API version strings by handing each pair to the comparator from
 * ApiVersionUtilsKt.apiVersionsComparator(), exposed as one shared instance. Its chaining methods
 * forward to Comparator$_CC defaults with this as the base, so composed comparators still rank by
 * version first.
 */
package com.vallelix.util;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public final class ApiVersionComparator implements Comparator, j$.util.Comparator {
    /**
     * The constructor is private, so callers share this instance.
     */
    public static final ApiVersionComparator INSTANCE = new ApiVersionComparator();

    private ApiVersionComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to String, so any other type throws ClassCastException; the
        // delegate comparator is fetched anew on each call.
        return ApiVersionUtilsKt.apiVersionsComparator().compare((String) first, (String) second);
    }

    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        // The key extracted by function is consulted only when the version comparison returns 0.
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
