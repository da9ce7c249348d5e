package com.vallelix.ui.navigation

/** A link to a file of the network, before it is known whether it can be downloaded (see [FileDownload]). */
data class NavigateToFileDownload(val fileEid: String) : NavigateTo
