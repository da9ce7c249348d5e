package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass

/**
 * Where a URL points to inside the app. Internal URLs of the network map to a screen (a message, a group, a user,
 * a file, a page, a list...); everything else is [Web] and opens in the browser.
 * Stored inside the menu (see [MenuItemModel.InternalDestination]) through Moshi, polymorphic on "type"
 * (see MoshiAdapterFactories). The types without an id carry [noOp] only because a data class needs a property.
 */
sealed class UrlType {

    @JsonClass(generateAdapter = true)
    data class User(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Group(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class GroupsList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Update(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Event(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class EventsList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class News(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Conversation(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Organization(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class People(val noOp: Boolean = false) : UrlType()

    /** The network's file drive; opened as the file list when the network has a root folder, else in the browser */
    @JsonClass(generateAdapter = true)
    data class Drive(val url: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class TasksList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Web(val url: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class File(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Page(val eid: String) : UrlType()
}
