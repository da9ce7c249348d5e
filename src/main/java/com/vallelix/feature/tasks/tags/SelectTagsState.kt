/*
 * Screen state for tag selection, replaced by copy on each result; as a data class, its equality
 * covers only the four constructor fields.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.ui.models.TagUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class SelectTagsState(
    val items: List<TagUiModel>,
    val error: OneShot<Throwable>,
    val isLoading: Boolean,
    val selectedTagEidList: List<String>
) : UiStateWithId by UiStateWithIdDelegate()
