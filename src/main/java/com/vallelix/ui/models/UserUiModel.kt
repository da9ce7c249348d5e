/*
 * Holds a user's eid, name, optional avatar address and state for display.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.UserModel

data class UserUiModel(val eid: String, val name: String, val avatarUrl: String?, val type: UserModel.UserState)
