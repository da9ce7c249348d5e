/*
 * Declares the state-machine types of the group options sheet. A LoadOptions action goes to
 * GroupOptionsInteractor, which answers with OptionsLoaded or Error, and GroupOptionsViewModel
 * folds those results into GroupOptionsState for the fragment.
 */
package com.vallelix.feature.options.group

import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

sealed class GroupOptionsAction {
    data class LoadOptions(val groupEid: String, val networkEid: String) : GroupOptionsAction()
}

sealed class GroupOptionsResult {
    data class OptionsLoaded(val options: List<GroupOptionModel>) : GroupOptionsResult()
    data class Error(val throwable: Throwable) : GroupOptionsResult()
}

/**
 * One sheet row: the fragment shows the title and sends back the type when the row is clicked.
 */
data class GroupOptionUiModel(val type: GroupOptionType, val title: String)

data class GroupOptionsState(
    val options: List<GroupOptionUiModel>,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
