/*
 * Converts an InternalLink to and from a JSON object with the keys uri, title, icon and
 * menuEntryType, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson collects the values into nullable locals and keeps a bit mask of whether menuEntryType
 * arrived. It then builds the object either directly or through a cached reflective constructor
 * that lets InternalLink supply menuEntryType itself. toJson writes all four keys in a fixed
 * order.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.domain.MenuItemModel.InternalLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

internal class MenuItemModel_InternalLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InternalLink>() {
  /**
   * selectName returns the position of the key in this list, so the when branches 0 to 3 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "icon",
      "menuEntryType")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter<URI>(URI::class.java, emptySet(), "uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val iconModelAdapter: JsonAdapter<IconModel> = moshi.adapter<IconModel>(IconModel::class.java,
      emptySet(), "icon")

  private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> =
      moshi.adapter<MenuItemEntryType>(MenuItemEntryType::class.java, emptySet(), "menuEntryType")

  /**
   * Caches the reflective constructor lookup; concurrent first calls may each look it up, and the
   * last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<InternalLink>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MenuItemModel.InternalLink").append(')')
    }

  override fun fromJson(reader: JsonReader): InternalLink {
    var uri: URI? = null
    var title: String? = null
    var icon: IconModel? = null
    var menuEntryType: MenuItemEntryType? = null
    // Starts with all bits set; bit 3 stands for menuEntryType and is cleared only once that key
    // is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null on a known key
      // throws instead of falling back to a default.
      when (reader.selectName(options)) {
        0 -> {
          uri = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                  reader)
        }
        2 -> {
          icon = iconModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                  reader)
        }
        3 -> {
          menuEntryType = menuItemEntryTypeAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("menuEntryType", "menuEntryType", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: -1 and 0xfffffff7 leaves 0xfffffff7 (-9) once menuEntryType has been read; an
    // untouched -1 means it was absent, so the reflective path runs. uri, title and icon have no
    // default and throw missingProperty on either path.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InternalLink(
          uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          menuEntryType = menuEntryType as MenuItemEntryType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InternalLink> = this.constructorRef ?:
              InternalLink::class.java.getDeclaredConstructor(URI::class.java, String::class.java,
              IconModel::class.java, MenuItemEntryType::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the four fields, the mask naming which
      // defaults to apply, and null for the marker parameter.
      return localConstructor.newInstance(
          uri ?: throw Util.missingProperty("uri", "uri", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          menuEntryType,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; otherwise all four keys are written, including menuEntryType.
   */
  override fun toJson(writer: JsonWriter, value_: InternalLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    uRIAdapter.toJson(writer, value_.uri)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    iconModelAdapter.toJson(writer, value_.icon)
    writer.name("menuEntryType")
    menuItemEntryTypeAdapter.toJson(writer, value_.menuEntryType)
    writer.endObject()
  }
}
