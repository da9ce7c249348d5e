/*
 * Defines the menu entry kinds as a closed set of immutable records, each with a Moshi-generated
 * JSON adapter. Every kind carries a URI, title, icon and entry type. App and InternalDestination
 * each add one field of their own.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Because the class is sealed, the subclasses below are the only kinds, so a when over this type
 * can be exhaustive without an else branch.
 */
sealed class MenuItemModel(
    open val uri: URI,
    open val title: String,
    open val icon: IconModel,
    open val menuEntryType: MenuItemEntryType
) : IMenuModel {

    /**
     * If the JSON has no menuEntryType, the generated adapter uses the UNKNOWN default, here and
     * in every sibling.
     */
    @JsonClass(generateAdapter = true)
    data class Feature(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    /**
     * eid exists only on this kind and takes part in equals and hashCode.
     */
    @JsonClass(generateAdapter = true)
    data class App(
        val eid: String,
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    @JsonClass(generateAdapter = true)
    data class InternalLink(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)


    @JsonClass(generateAdapter = true)
    data class ExternalLink(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    /**
     * urlType has no default, so JSON without it fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class InternalDestination(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        val urlType: UrlType,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    @JsonClass(generateAdapter = true)
    data class Page(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

}
