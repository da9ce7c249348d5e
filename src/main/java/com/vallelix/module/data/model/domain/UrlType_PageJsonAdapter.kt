/*
 * Reads and writes UrlType.Page as a JSON object whose only property is the required string "eid".
 * fromJson skips unknown keys and rejects an explicit JSON null for "eid" as soon as it is read.
 * It rejects a missing "eid" once the object has ended, and toJson writes that one key back.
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
class UrlType_PageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.Page>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eid")

    override fun toString(): String = "GeneratedJsonAdapter(UrlType.Page)"

    override fun fromJson(reader: JsonReader): UrlType.Page {
        // Stays null only if "eid" never appears, since a null that is read throws at once; the
        // constructor call below turns that case into a missing-property error naming the reader's
        // path.
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eid = stringAdapter.fromJson(reader)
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
        return UrlType.Page(
            eid = eid ?: throw Util.missingProperty("eid", "eid", reader)
        )
    }

    /**
     * A null Page is refused rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, page: UrlType.Page?) {
        if (page == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, page.eid)
        writer.endObject()
    }
}
