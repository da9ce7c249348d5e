/*
 * Gson-mapped model of an application record: the JSON key EID fills eid, and entries holds nested
 * Entry items, each with its own url, optional fallbackUrl and label map.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ApplicationResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    var entries: List<Entry>?,
    var icon: String?,
    var iconThumbnailUrl: String?,
    var localName: String?,
    var name: Map<String, String>?,
    var permissions: List<String>?
) : IApiObject {

    /**
     * One entry of an application; only icon, iconThumbnailUrl, label and fallbackUrl are declared
     * nullable.
     */
    data class Entry(
        val devices: String,
        val icon: String?,
        val iconThumbnailUrl: String?,
        val hasMenuItem: Boolean,
        val label: Map<String, String>?,
        val position: String,
        val url: String,
        val fallbackUrl: String?
    )
}
