package com.vallelix.ui.navigation

/** A destination a screen's state asks its view to open (the user, a page, an app, ...). */
interface NavigateTo
