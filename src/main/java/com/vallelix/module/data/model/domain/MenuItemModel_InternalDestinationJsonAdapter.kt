/*
 * Reads and writes MenuItemModel.InternalDestination as a JSON object through Moshi, delegating
 * each of its five fields to an adapter resolved once at construction. During fromJson, fields go
 * into local variables, and mask0 records whether menuEntryType appeared. After the object ends,
 * the mask decides between the direct constructor and a reflective default-argument constructor
 * kept in constructorRef. toJson emits the five names in the same order as options and refuses
 * null input.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

internal class MenuItemModel_InternalDestinationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemModel.InternalDestination>() {

  /**
   * The when in fromJson maps indices 0 to 4 to these names in this exact order, so reordering
   * them changes which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "icon", "urlType",
      "menuEntryType")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val iconModelAdapter: JsonAdapter<IconModel> = moshi.adapter(IconModel::class.java,
      emptySet(), "icon")

  private val urlTypeAdapter: JsonAdapter<UrlType> = moshi.adapter(UrlType::class.java, emptySet(),
      "urlType")

  private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> =
      moshi.adapter(MenuItemEntryType::class.java, emptySet(), "menuEntryType")

  @Volatile
  private var constructorRef: Constructor<MenuItemModel.InternalDestination>? = null

  /**
   * 55 is the exact text length: 21 for the prefix, 33 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("MenuItemModel.InternalDestination").append(')') }

  override fun fromJson(reader: JsonReader): MenuItemModel.InternalDestination {
    var uri: URI? = null
    var title: String? = null
    var icon: IconModel? = null
    var urlType: UrlType? = null
    var menuEntryType: MenuItemEntryType? = null
    // Starts with every bit set; bit 4 (value 16) stands for menuEntryType, the fifth constructor
    // parameter, and is cleared only when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options are skipped, a duplicate key replaces the earlier value, and a JSON
      // null for any known key throws unexpectedNull.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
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
          urlType = urlTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlType",
              "urlType", reader)
        }
        4 -> {
          menuEntryType = menuItemEntryTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("menuEntryType", "menuEntryType", reader)
          // Clearing bit 4 turns -1 into -17, matching the comparison after the loop.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // On this path menuEntryType has been assigned, which is why the cast below holds, and every
    // field comes from the JSON.
    return if (mask0 == 0xffffffef.toInt()) {
      MenuItemModel.InternalDestination(
          uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          urlType = urlType ?: throw Util.missingProperty("urlType", "urlType", reader),
          menuEntryType = menuEntryType as MenuItemEntryType
      )
    } else {
      // Reached when menuEntryType was absent; mask0 is still -1, so its set bit 4 lets the
      // class's default fill the fifth parameter.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<MenuItemModel.InternalDestination> =
          this.constructorRef ?: MenuItemModel.InternalDestination::class.java.getDeclaredConstructor(URI::class.java,
          String::class.java, IconModel::class.java, UrlType::class.java,
          MenuItemEntryType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // uri, title, icon and urlType still throw missingProperty if absent; the final null fills
      // the marker parameter.
      val result =
          localConstructor.newInstance(
              uri ?: throw Util.missingProperty("uri", "uri", reader),
              title ?: throw Util.missingProperty("title", "title", reader),
              icon ?: throw Util.missingProperty("icon", "icon", reader),
              urlType ?: throw Util.missingProperty("urlType", "urlType", reader),
              menuEntryType,
              mask0,
              null
          )
      result
    }
  }

  /**
   * A null value throws, so nullable values need the adapter wrapped with nullSafe; the fields are
   * written without any null checks of their own.
   */
  override fun toJson(writer: JsonWriter, value: MenuItemModel.InternalDestination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    uRIAdapter.toJson(writer, value.uri)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("icon")
    iconModelAdapter.toJson(writer, value.icon)
    writer.name("urlType")
    urlTypeAdapter.toJson(writer, value.urlType)
    writer.name("menuEntryType")
    menuItemEntryTypeAdapter.toJson(writer, value.menuEntryType)
    writer.endObject()
  }
}
