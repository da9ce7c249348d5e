package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.HasUserStateProps
import com.vallelix.module.data.model.api.response.MenuResponse
import com.vallelix.module.data.model.api.response.MenuResponse.MenuIcon
import com.vallelix.module.data.model.api.response.MenuResponse.MenuItem
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.api.response.UserResponse
import java.net.URI
import java.net.URLEncoder

fun GroupResponse.toModel(): GroupModel {
    // A null or unmatched groupType yields GroupType.UNKNOWN rather than failing.
    val tempResourceType = GroupType.values().find { it.type == groupType } ?: GroupType.UNKNOWN
    // Recursive: each parent's own parent is mapped too, so the whole chain up to the root is
    // converted.
    val tempParent = parent?.toModel()
    return GroupModel(
        eid,
        type,
        description.orEmpty(),
        emblemThumbnailUrl.orEmpty(),
        defaultEmblemThumbnailUrl.orEmpty(),
        tempResourceType,
        hasExternalMembers,
        headerBackgroundUrl.orEmpty(),
        isHidden,
        name,
        tempParent,
        numMembers,
        endUserMetadata?.let { GroupModel.EndUserMetadata(it.permissions, it.role, it.isNotificationsEnabled) },
    )
}

fun RecipientGroupResponse.toModel(): RecipientGroupModel {
    val tempResourceType = GroupType.values().find { it.type == groupType } ?: GroupType.UNKNOWN
    val tempParent = parent?.toModel()
    return RecipientGroupModel(
        eid,
        type,
        emblemThumbnailUrl.orEmpty(),
        defaultEmblemThumbnailUrl.orEmpty(),
        tempResourceType,
        name,
        tempParent,
        endUserMetadata?.let { RecipientGroupModel.EndUserMetadata(it.permissions, it.role) },
    )
}

fun UserResponse.toModel(): UserModel {
    return UserModel(
        eid,
        UserModel.Name(fullName.orEmpty(), name?.firstName, name?.familyName),
        mapUserState(this),
        avatarThumbnailUrl,
        jobTitle,
        isExternal,
        UserModel.Meta(fromLegacy(meta?.rsvp)),
        when (trackingBehaviour) {
            // A missing behaviour maps to NOT_APPLICABLE, which is kept distinct from the server
            // explicitly reporting UNKNOWN.
            null -> UserModel.TrackingConsent.NOT_APPLICABLE
            UserResponse.TrackingBehaviour.UNKNOWN -> UserModel.TrackingConsent.UNKNOWN
            UserResponse.TrackingBehaviour.ACCEPTED -> UserModel.TrackingConsent.ACCEPTED
            UserResponse.TrackingBehaviour.DECLINED -> UserModel.TrackingConsent.DECLINED
        },
        headerBackgroundUrl,
    )
}

/**
 * An explicit state string wins; only when fromString gives null does isDeleted decide, with true
 * giving DELETED and anything else ACTIVE.
 */
private fun mapUserState(props: HasUserStateProps): UserModel.UserState =
    UserModel.UserState.fromString(props.userState)
        ?: when (props.isDeleted) {
            true -> UserModel.UserState.DELETED
            else -> UserModel.UserState.ACTIVE
        }

/**
 * Recipients carry the same user-state props, so deleted users are detected the same way as for
 * UserResponse.
 */
fun MessageResponse.Recipient.toModel(): RecipientModel {
    return RecipientModel(
        eid,
        RecipientModel.Type.values().find { it.type == type } ?: RecipientModel.Type.UNKNOWN,
        safeName,
        parent?.name,
        avatar,
        mapUserState(this),
        GroupType.parse(groupType),
    )
}

/**
 * Each list keeps its order and size, converting one message per element through the model's
 * legacy factory.
 */
fun List<MessageResponse>.toNewsModelList(): List<NewsModel> = this.map { NewsModel.fromLegacyMessage(it) }

fun List<MessageResponse>.toEventModelList(): List<EventModel> = this.map { EventModel.fromLegacyMessage(it) }

fun List<MessageResponse>.toTasksModelList(): List<TaskModel> = this.map { TaskModel.fromLegacyMessage(it) }

fun MenuItem.toDomainModel(isV2: Boolean): MenuItemModel? {
    when (type) {
        MenuItem.MenuType.APP -> {
            // APP items need an eid; without one the item is dropped by returning null.
            if (context.eid == null) {
                return null
            }
            return MenuItemModel.App(
                context.eid!!,
                context.uri.toNavigateSchemeURI(),
                context.title,
                context.icon.toIconModel(),
                context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN,
            )
        }

        MenuItem.MenuType.FEATURE -> {
            return MenuItemModel.Feature(
                context.uri.toNavigateSchemeURI(),
                context.title,
                context.icon.toIconModel(),
                context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN,
            )
        }

        MenuItem.MenuType.PAGE -> {
            if (context.eid == null) {
                return null
            }
            return MenuItemModel.Page(
                if (isV2) {
                    context.uri.toPageNavigationSchemeURI(context.eid!!)
                } else {
                    context.uri
                },
                context.title,
                context.icon.toIconModel(),
                context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN,
            )
        }

        MenuItem.MenuType.LINK -> {
            // Links without a scheme are treated as https
            val resolvedUri = if (context.uri.scheme.isNullOrEmpty()) {
                URI("https://${context.uri}")
            } else {
                context.uri
            }
            // newTab items open the resolved address directly; others are wrapped in an in-app
            // links route.
            return if (context.newTab) {
                MenuItemModel.ExternalLink(
                    resolvedUri,
                    context.title,
                    context.icon.toIconModel(),
                    context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN,
                )
            } else {
                val encodedUrl = URLEncoder.encode(resolvedUri.toString(), "UTF-8")
                val encodedTitle = URLEncoder.encode(context.title, "UTF-8")
                MenuItemModel.InternalLink(
                    // TODO: We need to add custom encoding on URI to encode everything manually
                    URI("navigate://app.example/links/?redirect=$encodedUrl&title=$encodedTitle"),
                    context.title,
                    context.icon.toIconModel(),
                    context.itemName?.getMenuItemTypeFromName() ?: MenuItemEntryType.UNKNOWN,
                )
            }
        }

        MenuItem.MenuType.UNKNOWN -> {
            return null
        }
    }
}

/**
 * Only TASKS has a matching entry type; every other name maps to UNKNOWN.
 */
private fun MenuResponse.MenuItemName.getMenuItemTypeFromName(): MenuItemEntryType {
    return when(this) {
        MenuResponse.MenuItemName.TASKS -> MenuItemEntryType.TASKS
        else -> MenuItemEntryType.UNKNOWN
    }
}

fun MenuIcon.toIconModel(): IconModel {
    return IconModel(name, unicode, url)
}

private fun URI.toNavigateSchemeURI(): URI {
    return URI("navigate", "app.example", this.path, this.fragment)
}

private fun URI.toPageNavigationSchemeURI(eid: String): URI {
    return URI("navigate", "app.example/page/$eid", null, null)
}

fun List<TagResponse>.toTagModelList(): List<TagModel> = this.map(TagResponse.Companion::toDomain)
