package com.vallelix.feature.compose.poll

import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/** What the poll composer shows; [answers] changes only when the answer lines have to be rebuilt. */
data class ComposePollState(
    val title: String = "",
    val body: String? = null,
    val recipientName: String? = null,
    val isRecipientMissing: Boolean = false,
    val answers: OneShot<List<AnswerModel>> = OneShot.empty(),
    val isAddAnswerEnabled: Boolean = true,
    val validation: ValidationFailMotive? = null,
    val isPosting: Boolean = false,
    val error: OneShot<Throwable> = OneShot.empty(),
    val confirmDiscard: OneShot<Unit> = OneShot.empty(),
    val close: OneShot<Boolean> = OneShot.empty(),
) : UiStateWithId by UiStateWithIdDelegate()
