package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

fun GroupMetaModel.Meta.inc(): GroupMetaModel.Meta {
    return copy(disabledNotifications = this.disabledNotifications + 1)
}

fun GroupMetaModel.Meta.dec(): GroupMetaModel.Meta {
    return copy(disabledNotifications = this.disabledNotifications - 1)
}

fun GroupMetaModel.Meta.max(): GroupMetaModel.Meta {
    return copy(disabledNotifications = this.totalMemberships)
}

fun GroupMetaModel.Meta.min(): GroupMetaModel.Meta {
    return copy(disabledNotifications = 0)
}
