/*
 * Reads and writes a conversation link as a JSON object with one eid string. Reading maps field
 * names through a prebuilt options table, skips unknown names, and fails when eid is null or
 * missing; writing refuses a null value.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of [UrlType.Conversation], in the shape of the generated ones beside it
 * (the build runs no Moshi code generator).
 */
class UrlType_ConversationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlType.Conversation>() {
    /**
     * selectName returns 0 for eid and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eid")

    override fun toString(): String = "GeneratedJsonAdapter(UrlType.Conversation)"

    override fun fromJson(reader: JsonReader): UrlType.Conversation {
        var eid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null eid fails here, inside the loop, rather than at the
                    // missing-property check.
                    eid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eid", "eid", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with a null eid only when the object had no eid field, e.g. {} or {"other":1}.
        return UrlType.Conversation(
            eid = eid ?: throw Util.missingProperty("eid", "eid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrlType.Conversation?) {
        // Null handling is left to a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.endObject()
    }
}
