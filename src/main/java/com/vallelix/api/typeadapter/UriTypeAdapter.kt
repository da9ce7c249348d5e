/*
 * Gson adapter that writes a Uri as its string and reads it back with Uri.parse, passing JSON null
 * through.
 */
package com.vallelix.api.typeadapter

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriTypeAdapter : TypeAdapter<Uri?>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value != null) {
            out.value(value.toString())
        } else {
            out.nullValue()
        }
    }

    /**
     * Null is checked first so the null token is consumed rather than read as a string.
     */
    override fun read(reader: JsonReader) = if (reader.peek() == JsonToken.NULL) {
        reader.nextNull()
        null
    } else if (reader.hasNext()) {
        Uri.parse(reader.nextString())
    } else {
        null
    }
}
