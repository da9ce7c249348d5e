/*
 * Converts IconModel to and from JSON with Moshi. fromJson reads the known keys through one shared
 * nullable string adapter and tracks which keys were absent in a bit mask. It then builds the
 * object with the plain constructor or with the constructor that fills in defaults. toJson writes
 * all three keys in a fixed order.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IconModelJsonAdapter(moshi: Moshi) : JsonAdapter<IconModel>() {
    /**
     * Positions fix what selectName returns: 0 is name, 1 is unicode and 2 is url. Reordering this
     * list means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "unicode", "url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Volatile, so a constructor cached on one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<IconModel>? = null
    override fun toString() = "GeneratedJsonAdapter(${"IconModel"})"

    override fun fromJson(reader: JsonReader): IconModel? {
        reader.beginObject()
        // Bits stay set for every field that was absent and needs its default value
        var index = -1
        var nameString: String? = null
        var unicodeString: String? = null
        var urlString: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nameString = nullableStringAdapter.fromJson(reader)
                    // Clearing this bit marks name as present. For a body that holds only name,
                    // index goes from -1 to -2.
                    index = index and 0x1.inv()
                }

                1 -> {
                    unicodeString = nullableStringAdapter.fromJson(reader)
                    index = index and 0x2.inv()
                }

                2 -> {
                    urlString = nullableStringAdapter.fromJson(reader)
                    index = index and 0x4.inv()
                }

                -1 -> {
                    // Unknown keys give -1 and are skipped along with their values, so extra
                    // fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0, 1 and 2 cleared, which means all three keys appeared.
        return if (index == -8) {
            IconModel(
                name = nameString,
                unicode = unicodeString,
                url = urlString
            )
        } else {
            // Otherwise the mask, such as -2, is passed so that the declared defaults apply to
            // fields whose bits are still set.
            val localConstructor: Constructor<IconModel> = this.constructorRef
                ?: IconModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { this.constructorRef = it }

            localConstructor.newInstance(
                nameString,
                unicodeString,
                urlString,
                index,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IconModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.run {
            name("name")
            nullableStringAdapter.toJson(this, value.name)
            name("unicode")
            nullableStringAdapter.toJson(this, value.unicode)
            name("url")
            nullableStringAdapter.toJson(this, value.url)
        }
        writer.endObject()
    }
}
