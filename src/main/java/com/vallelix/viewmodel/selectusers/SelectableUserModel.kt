package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel

/** A user in the picker and whether it is selected. */
data class SelectableUserModel(
    val user: UserModel,
    val isSelected: Boolean,
)
