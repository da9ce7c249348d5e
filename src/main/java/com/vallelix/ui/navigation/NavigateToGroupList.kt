/*
 * A navigation request to the group list; one object, as it carries nothing.
 */
package com.vallelix.ui.navigation

object NavigateToGroupList : NavigateTo
