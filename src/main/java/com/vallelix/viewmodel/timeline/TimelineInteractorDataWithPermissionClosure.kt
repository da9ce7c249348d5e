/*
 * Combines four loaded inputs (messages, pinned messages, an optional user and an optional group)
 * into one LoadingSucceed result. It adds the feature toggle that was fixed when the object was
 * built.
 */
package com.vallelix.viewmodel.timeline

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

internal class TimelineInteractorDataWithPermissionClosure(
    private val featureToggle: FeatureToggleModel
) : suspend (List<MessageModel>, List<MessageModel>, Optional<UserModel>, Optional<GroupModel>) -> TimelineResult.LoadingSucceed {
    override suspend fun invoke(
        messages: List<MessageModel>,
        pinnedMessages: List<MessageModel>,
        optionalUser: Optional<UserModel>,
        optionalGroup: Optional<GroupModel>
    ): TimelineResult.LoadingSucceed {
        // An empty user Optional gives a null eid, and an empty group Optional gives a null group;
        // both lists are passed on as given.
        return TimelineResult.LoadingSucceed(
            messages,
            pinnedMessages,
            optionalUser.toNullable()?.eid,
            optionalGroup.toNullable(),
            featureToggle
        )
    }
}
