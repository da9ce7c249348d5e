/*
 * Gson adapter that stores a LocalTime as its ISO text, for example 09:30, and maps JSON null to
 * null in both directions.
 */
package com.vallelix.api.typeadapter

import javax.inject.Inject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime

class LocalTimeTypeAdapter @Inject constructor() : TypeAdapter<LocalTime?>() {

    override fun write(jsonWriter: JsonWriter, `object`: LocalTime?) {
        `object`?.let { jsonWriter.value(it.toString()) } ?: jsonWriter.nullValue()
    }

    override fun read(jsonReader: JsonReader): LocalTime? {
        var nullableValue: LocalTime? = null

        if (jsonReader.hasNext()) {
            val token = jsonReader.peek()
            // Only a string token is parsed; any other token is consumed with nextNull and yields
            // null.
            if (token == JsonToken.STRING) {
                // Throws DateTimeParseException for text that is not an ISO time.
                nullableValue = LocalTime.parse(jsonReader.nextString())
            } else jsonReader.nextNull()
        }
        return nullableValue
    }
}
