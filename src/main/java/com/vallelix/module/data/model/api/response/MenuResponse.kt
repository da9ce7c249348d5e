/*
 * Gson model of a menu: a "collection" list of items, each with a type and a context holding its
 * URI, title, icon and name.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.net.URI

data class MenuResponse(
    @SerializedName("collection")
    val menuItems: List<MenuItem>
) {
    data class MenuItem(
        @SerializedName("type") val _type: MenuType?,
        val context: MenuContext
    ) {
        /**
         * Gson leaves _type null when the type is absent or unlisted, so "widget" falls back to
         * UNKNOWN.
         */
        val type: MenuType get() = _type ?: MenuType.UNKNOWN

        enum class MenuType {
            @SerializedName("feature") FEATURE,
            @SerializedName("app") APP,
            @SerializedName("page") PAGE,
            @SerializedName("link") LINK,
            /**
             * With no serialized name, Gson maps only the literal JSON string "UNKNOWN" here.
             */
            UNKNOWN
        }
    }

    /**
     * The wire name "feature" maps to FEATURED, and any unlisted name leaves itemName null.
     */
    enum class MenuItemName {
        @SerializedName("tasks") TASKS,
        @SerializedName("feature") FEATURED,
        @SerializedName("files") FILES,
        @SerializedName("groups") GROUPS,
        UNKNWON
    }

    data class MenuContext(
        @SerializedName("EID") val eid: String? = null,
        val uri: URI,
        @SerializedName("name") val itemName: MenuItemName?,
        val title: String,
        val icon: MenuIcon,
        val newTab: Boolean = false
    )

    data class MenuIcon(
        val url: String? = null,
        val unicode: String? = null,
        val name: String? = null
    )
}
