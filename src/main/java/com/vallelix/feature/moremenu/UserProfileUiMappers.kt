package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UserModel

/** The header of the more menu: the user's own header image, else the network's default one. */
fun UserModel.toProfileUiModel(network: NetworkResponse): UserProfileUiModel = UserProfileUiModel(
    headerBackgroundUrl = headerBackgroundUrl.orEmpty(),
    defaultHeaderBackgroundUrl = network.theme?.userHeaderBackgroundUrl,
    avatarUrl = avatarUrl.orEmpty(),
    fullName = name.fullName,
    jobTitle = jobTitle.orEmpty(),
    networkName = network.name
)
