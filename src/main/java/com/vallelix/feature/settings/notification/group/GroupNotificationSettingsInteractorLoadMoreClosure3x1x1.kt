package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

// Replaces the wrapper with the given meta and the flag set to false
internal class GroupNotificationSettingsInteractorLoadMoreClosure3x1x1(
    private val meta: GroupMetaModel.Meta?
) : (MetaWrapper?) -> MetaWrapper? {
    override fun invoke(wrapper: MetaWrapper?): MetaWrapper? {
        // The previous wrapper is ignored; a null meta yields null, dropping the wrapper rather
        // than keeping the old one.
        return meta?.let { MetaWrapper(it, false) }
    }
}
