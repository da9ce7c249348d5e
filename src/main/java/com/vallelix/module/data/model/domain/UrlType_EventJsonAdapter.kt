/*
 * Maps UrlType.Event to and from a JSON object with one string member, "eid", through Moshi's
 * String adapter. fromJson keeps the last "eid" it sees and skips other members, and toJson writes
 * just that member.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlType_EventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlType.Event>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eid")

  /**
   * The capacity 35 is the exact length: a 21-character prefix, 13 for "UrlType.Event" and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UrlType.Event").append(')') }

  public override fun fromJson(reader: JsonReader): UrlType.Event {
    var eid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    // An object without "eid", such as {}, fails here with missingProperty, after the whole object
    // has been consumed.
    return UrlType.Event(
      eid = eid ?: throw Util.missingProperty("eid", "eid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UrlType.Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eid")
    stringAdapter.toJson(writer, value_.eid)
    writer.endObject()
  }
}
