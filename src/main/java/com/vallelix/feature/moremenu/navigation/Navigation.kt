/*
 * Lists the screens the More menu can open as a sealed Parcelable hierarchy, so a destination can
 * travel in a Parcel; each case is a stateless object except Files, which carries its root folder
 * id.
 */
package com.vallelix.feature.moremenu.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation destinations from the More menu
 */
sealed class Navigation : Parcelable {
    @Parcelize
    object Featured : Navigation()

    @Parcelize
    object People : Navigation()

    @Parcelize
    object BasicGroups : Navigation()

    @Parcelize
    object ExternalUserGroups : Navigation()

    @Parcelize
    object Events : Navigation()

    @Parcelize
    object Organization : Navigation()

    @Parcelize
    object Settings : Navigation()

    @Parcelize
    object About : Navigation()

    @Parcelize
    data class Files(val rootFolderEid: String) : Navigation()
}
