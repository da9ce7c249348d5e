/*
 * Serialises UrlType.TasksList as a JSON object carrying only the boolean "noOp". fromJson starts
 * a mask at -1 and clears bit 0 when "noOp" is read. It builds the object directly when the mask
 * is -2; otherwise it goes through a default-argument constructor obtained by reflection and
 * cached in constructorRef, so a missing key yields the class's default. toJson always writes the
 * key, and a null list is rejected.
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
class UrlType_TasksListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.TasksList>() {
    /**
     * selectName maps "noOp" to 0 and every other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("noOp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "noOp")

    /**
     * Caches the reflected default-argument constructor; volatile makes a stored value visible
     * across threads, and a race at most repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UrlType.TasksList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UrlType.TasksList)"

    override fun fromJson(reader: JsonReader): UrlType.TasksList {
        var noOp: Boolean? = false
        // Starts with all bits set; clearing bit 0 records that noOp was given explicitly, e.g. -1
        // and ~1 gives -2.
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
        // -2 is reached only when "noOp" was read with a non-null value.
        return if (mask == -2) {
            UrlType.TasksList(
                noOp = noOp as Boolean
            )
        } else {
            // Reached when "noOp" was absent: the mask's bit 0 makes this constructor disregard
            // the placeholder false and apply its default, and null fills the marker argument.
            val localConstructor: Constructor<UrlType.TasksList> = this.constructorRef ?:
            UrlType.TasksList::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                noOp,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, list: UrlType.TasksList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noOp")
        booleanAdapter.toJson(writer, list.noOp)
        writer.endObject()
    }

}
