/*
 * A navigation request to the file list, starting from the given root folder eid.
 */
package com.vallelix.ui.navigation

data class NavigateToFileList(val rootFolderEid: String) : NavigateTo
