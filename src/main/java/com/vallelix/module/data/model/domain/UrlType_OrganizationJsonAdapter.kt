/*
 * Reads and writes UrlType.Organization as a JSON object with a single boolean "noOp" property.
 * fromJson walks the object and uses a bit mask to record whether "noOp" appeared. It then calls
 * either the ordinary constructor or, when the key was absent, a reflected default-argument
 * constructor, so that the class's own default for noOp applies. That reflected constructor is
 * looked up once and kept in constructorRef. toJson always emits "noOp", so its output read back
 * takes the ordinary-constructor path.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED JSON ADAPTER ---------------------------------------------------------------
 */
class UrlType_OrganizationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.Organization>() {
    /**
     * selectName returns 0 for "noOp" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "noOp")

    /**
     * Holds the reflected constructor after first use; being volatile, other threads see it once
     * set, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UrlType.Organization>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UrlType.Organization)"

    override fun fromJson(reader: JsonReader): UrlType.Organization {
        var noOp: Boolean? = false
        // All bits set means every constructor parameter is still defaulted; reading noOp clears
        // bit 0, turning -1 into -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noOp = booleanAdapter.fromJson(reader)
                    if (noOp == null) throw Util.unexpectedNull("noOp", "noOp", reader)
                    mask = mask and (1.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means noOp was present, so the plain constructor gets the parsed value.
        return if (mask == -2) {
            UrlType.Organization(
                noOp = noOp as Boolean
            )
        } else {
            // Otherwise noOp was absent and the mask is still -1: the (Boolean, Int, marker)
            // constructor receives it, and its set bit 0 makes the constructor ignore the
            // placeholder false and use its default.
            val localConstructor: Constructor<UrlType.Organization> = this.constructorRef ?:
            UrlType.Organization::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                noOp,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, organization: UrlType.Organization?) {
        if (organization == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, organization.noOp)
        writer.endObject()
    }

}
