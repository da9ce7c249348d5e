package com.vallelix.module.data.model.api.other

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Used on a single request field with `@JsonAdapter(value = SerializeNullsAdapterFactory::class, nullSafe = false)`:
 * the field is written as `"name": null` when it is null (the server reads a missing field as "unchanged" and an
 * explicit null as "clear"), while the rest of the request keeps Gson's default of leaving nulls out.
 */
class SerializeNullsAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getAdapter(type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) {
                    val serializeNulls = out.serializeNulls
                    out.serializeNulls = true
                    try {
                        out.nullValue()
                    } finally {
                        out.serializeNulls = serializeNulls
                    }
                } else {
                    delegate.write(out, value)
                }
            }

            override fun read(reader: JsonReader): T? = delegate.read(reader)
        }
    }
}
