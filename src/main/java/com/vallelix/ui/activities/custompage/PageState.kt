/*
 * Custom page screen state built by CustomPageViewModel's reducer: page content plus OneShot
 * fields for events such as an error, a permission request or a navigation.
 */
package com.vallelix.ui.activities.custompage

import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class PageState(
    val body: String,
    val icon: String,
    val title: String,
    val attachmentNameToMimeTypeMap: Map<String, String>,
    val askForStoragePermission: OneShot<Unit>,
    val error: OneShot<Throwable>,
    val navigateTo: OneShot<NavigateTo>
) : UiStateWithId by UiStateWithIdDelegate()
