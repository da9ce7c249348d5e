/*
 * Holds the state of the message options sheet: the option rows plus three single events, a
 * confirmation to ask, an option to apply at once and an error. MessageOptionsFragment checks
 * these events on each state before redrawing the rows.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class MessageOptionsState(
    val options: List<MessageOption>,
    val confirmation: OneShot<Confirmation>,
    val applyAction: OneShot<MessageOptionModel>,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
