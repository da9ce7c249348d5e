package com.vallelix.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant

/*
NOTE: This TypeAdapter has a very big assumption which is that the Instant is stored in seconds, not in
milliseconds and no check is being done for that. This means that if we call
`Instant.ofEpochSecond(jsonReader.nextLong())` but that Long turned out to be in milliseconds we will
be in so much trouble. This should be improved in case we ever support an API that doesn't support
setting the timestamp in seconds
*/
class InstantTypeAdapter : TypeAdapter<Instant?>() {

    /**
     * Written as whole epoch seconds, so any sub-second part is dropped; null is written as JSON
     * null.
     */
    override fun write(jsonWriter: JsonWriter, `object`: Instant?) {
        `object`?.let { jsonWriter.value(it.epochSecond) } ?: jsonWriter.nullValue()
    }

    override fun read(jsonReader: JsonReader): Instant? {
        var nullableValue: Instant? = null

        if (jsonReader.hasNext()) {
            val token = jsonReader.peek()
            // Only numbers are read, e.g. 90 becomes 90 seconds after the epoch. Other tokens go
            // to nextNull, which throws unless the token is JSON null.
            if (token == JsonToken.NUMBER) {
                nullableValue = Instant.ofEpochSecond(jsonReader.nextLong())
            } else jsonReader.nextNull()
        }
        return nullableValue
    }
}
