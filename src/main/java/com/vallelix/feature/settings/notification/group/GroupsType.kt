package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupsCollectionType

/** The groups collection a group notification settings screen shows (structured list or search). */
typealias GroupsType = GroupsCollectionType
