/*
 * Gson adapter that writes ZonedDateTime values as offset date-time strings, reads them back and
 * keeps JSON null as null.
 */
package com.vallelix.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The API's date-times: ISO-8601 strings with an offset, e.g. "2024-05-01T09:30:00+02:00". */
class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime?>() {

    override fun write(jsonWriter: JsonWriter, value: ZonedDateTime?) {
        value?.let { jsonWriter.value(it.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) } ?: jsonWriter.nullValue()
    }

    override fun read(jsonReader: JsonReader): ZonedDateTime? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // ISO_DATE_TIME also accepts a bracketed zone id after the offset, which write never
        // emits, and throws DateTimeParseException for text without an offset.
        return ZonedDateTime.parse(jsonReader.nextString(), DateTimeFormatter.ISO_DATE_TIME)
    }
}
