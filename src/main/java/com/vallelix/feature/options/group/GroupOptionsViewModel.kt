/*
 * Holds the state of the group options sheet. GroupOptionsViewModel posts LoadOptions to
 * GroupOptionsInteractor and reduces each result into GroupOptionsState, using GroupOptionsMapper
 * to turn loaded options into rows.
 */
package com.vallelix.feature.options.group

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class GroupOptionsViewModel @Inject constructor(
    interactor: GroupOptionsInteractor,
    private val groupOptionsMapper: GroupOptionsMapper,
) : CoViewModel<GroupOptionsAction, GroupOptionsResult, GroupOptionsState>(interactor) {

    /**
     * A getter, so each read builds a fresh empty state.
     */
    override val defaultState get() = GroupOptionsState(emptyList(), OneShot.empty())

    /**
     * Each result replaces only its own field: a load keeps any pending error, and an error keeps
     * the options already shown.
     */
    override fun stateReducer(): (GroupOptionsState, GroupOptionsResult) -> GroupOptionsState = { s, r ->
        when (r) {
            is GroupOptionsResult.OptionsLoaded -> s.copy(options = groupOptionsMapper.map(r.options))
            is GroupOptionsResult.Error -> s.copy(error = OneShot(r.throwable))
        }
    }

    /**
     * LoadOptions takes the group eid first, so the parameters are reordered here.
     */
    fun load(networkEid: String, groupEid: String) = postAction(GroupOptionsAction.LoadOptions(groupEid, networkEid))
}
