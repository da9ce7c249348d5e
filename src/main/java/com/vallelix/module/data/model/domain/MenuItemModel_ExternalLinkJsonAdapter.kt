/*
 * Converts a MenuItemModel.ExternalLink to and from a JSON object with the keys uri, title, icon
 * and menuEntryType. fromJson collects values in any order, rejects explicit nulls and missing
 * required keys, and uses a bit mask to record whether menuEntryType appeared. If it appeared, the
 * constructor is called directly. Otherwise a cached, reflectively found default-argument
 * constructor receives the mask, so that parameter takes its default. toJson writes all four keys.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI
import java.util.Objects

internal class MenuItemModel_ExternalLinkJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemModel.ExternalLink>() {
    /**
     * selectName returns these positions, 0 for uri through 3 for menuEntryType, and the when
     * branches below match on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "icon", "menuEntryType")
    private val uriAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "uri")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val iconModelAdapter: JsonAdapter<IconModel> = moshi.adapter(
        IconModel::class.java, emptySet(), "icon",
    )
    private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> = moshi.adapter(
        MenuItemEntryType::class.java, emptySet(),
        "menuEntryType",
    )

    @Volatile
    private var constructorRef: Constructor<MenuItemModel.ExternalLink>? = null

    public override fun fromJson(reader: JsonReader): MenuItemModel.ExternalLink {
        reader.beginObject()
        // Bit 0x8 is menuEntryType's parameter position (3) and is the only bit that is ever
        // cleared; while it stays set, the constructor applies that parameter's default.
        var mask = -1
        var uri: URI? = null
        var title: String? = null
        var icon: IconModel? = null
        var menuEntryType: MenuItemEntryType? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uri = this.uriAdapter.fromJson(reader)
                    // An explicit null is rejected at once, while an absent key is only detected
                    // after the whole object has been read.
                    if (uri == null) {
                        throw Util.unexpectedNull(
                            "uri", "uri",
                            reader,
                        )
                    }
                }

                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title", "title",
                            reader,
                        )
                    }
                }

                2 -> {
                    icon = this.iconModelAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull(
                            "icon", "icon",
                            reader,
                        )
                    }
                }

                3 -> {
                    menuEntryType = this.menuItemEntryTypeAdapter.fromJson(reader)
                    if (menuEntryType == null) {
                        throw Util.unexpectedNull(
                            "menuEntryType",
                            "menuEntryType", reader,
                        )
                    }

                    // Clearing this bit marks menuEntryType as present, so its default is not applied.
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -0x9 is -1 with 0x8 cleared, so equality means menuEntryType was read; an object without
        // menuEntryType leaves mask at -1 and takes the else branch.
        if (mask == -0x9) {
            if (uri == null) {
                throw Util.missingProperty("uri", "uri", reader)
            } else if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            } else if (icon == null) {
                throw Util.missingProperty("icon", "icon", reader)
            }
            // menuEntryType is non-null here, because its bit is cleared only after the null
            // check.
            return MenuItemModel.ExternalLink(
                uri,
                title, icon,
                Objects.requireNonNull<MenuItemEntryType>(
                    menuEntryType,
                    "null cannot be cast to non-null type com.vallelix.module.data.model.domain.MenuItemEntryType"
                ),
            )
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameters are the four field types, then the int mask, then the
                // DefaultConstructorMarker type.
                localConstructor = MenuItemModel.ExternalLink::class.java.getDeclaredConstructor(
                    URI::class.java,
                    String::class.java, IconModel::class.java, MenuItemEntryType::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // There are six slots: four fields, the mask and a null marker.
            val args = arrayOfNulls<Any>(6)
            if (uri == null) {
                throw Util.missingProperty("uri", "uri", reader)
            } else {
                args[0] = uri
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader)
                } else {
                    args[1] = title
                    if (icon == null) {
                        throw Util.missingProperty("icon", "icon", reader)
                    } else {
                        args[2] = icon
                        // This is null on this path, and the set 0x8 bit makes the constructor use
                        // the default instead.
                        args[3] = menuEntryType
                        args[4] = mask
                        args[5] = null
                        val instance = localConstructor.newInstance(*args)
                        return instance as MenuItemModel.ExternalLink
                    }
                }
            }
        }
    }

    /**
     * Writes every key in a fixed order, so the output always carries menuEntryType; a null value
     * needs this adapter wrapped with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: MenuItemModel.ExternalLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("uri")
            this.uriAdapter.toJson(writer, value_.uri)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("icon")
            this.iconModelAdapter.toJson(writer, value_.icon)
            writer.name("menuEntryType")
            this.menuItemEntryTypeAdapter.toJson(writer, value_.menuEntryType)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        // 48 is 21 characters for "GeneratedJsonAdapter(", plus 26 for
        // "MenuItemModel.ExternalLink", plus 1 for the closing parenthesis.
        val capacity = 48
        return (
                StringBuilder(capacity).append("GeneratedJsonAdapter(").append("MenuItemModel.ExternalLink")
                    .append(')')
                    .toString()
                )
    }
}
