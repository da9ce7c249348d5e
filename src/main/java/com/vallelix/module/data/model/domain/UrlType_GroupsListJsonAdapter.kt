/*
 * Maps UrlType.GroupsList to and from a JSON object with one boolean member, "noOp", and skips
 * unknown members. A mask tracks whether "noOp" was read. A value that is present goes to the
 * ordinary constructor. If it is absent, construction runs through a defaults constructor found by
 * reflection, so the class's own default for noOp applies.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UrlType_GroupsListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlType.GroupsList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("noOp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "noOp")

  @Volatile
  private var constructorRef: Constructor<UrlType.GroupsList>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UrlType.GroupsList").append(')') }

  public override fun fromJson(reader: JsonReader): UrlType.GroupsList {
    var noOp: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            noOp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOp", "noOp",
                reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      UrlType.GroupsList(
        noOp = noOp!!
      )
    } else {
      // Boolean::class.java and Int::class.java are the primitive boolean and int types, matching
      // the parameter and mask slots of that constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UrlType.GroupsList> = this.constructorRef ?:
          UrlType.GroupsList::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In this branch mask0 is still -1, since only bit 0 can change. Its set bit 0 makes the
      // constructor ignore the false placeholder and use the default for noOp, and the trailing
      // null fills the marker slot.
      localConstructor.newInstance(
          noOp,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UrlType.GroupsList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noOp")
    booleanAdapter.toJson(writer, value_.noOp)
    writer.endObject()
  }
}
