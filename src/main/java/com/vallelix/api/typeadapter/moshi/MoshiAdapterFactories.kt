/*
 * Builds Moshi polymorphic adapter factories that choose a concrete subclass of MenuItemModel or
 * UrlType from the JSON "type" field when decoding, and write that label when encoding. Each call
 * creates a new factory, which only takes effect once it is added to a Moshi builder.
 */
package com.vallelix.api.typeadapter.moshi

import javax.inject.Inject
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.UrlType
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Class that provides all the Moshi Polymorphic factories for our domain
 */
class MoshiAdapterFactories @Inject constructor() {

    /**
     * For example {"type":"Page"} decodes to MenuItemModel.Page; a label not listed here fails
     * decoding because no default value is set.
     */
    fun getMenuItemModelFactory(): PolymorphicJsonAdapterFactory<MenuItemModel> = PolymorphicJsonAdapterFactory
        .of(MenuItemModel::class.java, "type")
        .withSubtype(MenuItemModel.Feature::class.java, "Feature")
        .withSubtype(MenuItemModel.App::class.java, "App")
        .withSubtype(MenuItemModel.InternalLink::class.java, "InternalLink")
        .withSubtype(MenuItemModel.ExternalLink::class.java, "ExternalLink")
        .withSubtype(MenuItemModel.InternalDestination::class.java, "InternalDestination")
        .withSubtype(MenuItemModel.Page::class.java, "Page")

    /**
     * The "Page" label also appears in the menu factory, but the two factories serve different
     * base types, so the labels do not clash.
     */
    fun getUrlTypeFactory(): PolymorphicJsonAdapterFactory<UrlType> = PolymorphicJsonAdapterFactory
        .of(UrlType::class.java, "type")
        .withSubtype(UrlType.User::class.java, "User")
        .withSubtype(UrlType.Group::class.java, "Group")
        .withSubtype(UrlType.GroupsList::class.java, "GroupsList")
        .withSubtype(UrlType.Update::class.java, "Update")
        .withSubtype(UrlType.Event::class.java, "Event")
        .withSubtype(UrlType.EventsList::class.java, "EventsList")
        .withSubtype(UrlType.News::class.java, "News")
        .withSubtype(UrlType.Conversation::class.java, "Conversation")
        .withSubtype(UrlType.Organization::class.java, "Organization")
        .withSubtype(UrlType.People::class.java, "People")
        .withSubtype(UrlType.Drive::class.java, "Drive")
        .withSubtype(UrlType.TasksList::class.java, "TasksList")
        .withSubtype(UrlType.Web::class.java, "Web")
        .withSubtype(UrlType.File::class.java, "File")
        .withSubtype(UrlType.Page::class.java, "Page")
}
