/*
 * Maps UrlType.Update to and from a JSON object with a single required string, "eid". Reading
 * skips keys other than "eid" and throws on a JSON null value. It throws again after the object
 * closes if "eid" never appeared. Writing emits exactly that one key.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED JSON ADAPTER ---------------------------------------------------------------
 */
class UrlType_UpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.Update>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eid")

    override fun toString(): String = "GeneratedJsonAdapter(UrlType.Update)"

    override fun fromJson(reader: JsonReader): UrlType.Update {
        // Remains null only when the key is missing, which the constructor call below reports as a
        // missing property.
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eid = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, naming the property and the reader
                    // path, rather than later as missing.
                    if (eid == null) throw Util.unexpectedNull("eid", "eid", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlType.Update(
            eid = eid ?: throw Util.missingProperty("eid", "eid", reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, update: UrlType.Update?) {
        if (update == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, update.eid)
        writer.endObject()
    }
}
