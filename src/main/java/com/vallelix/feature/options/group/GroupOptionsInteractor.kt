/*
 * Turns LoadOptions actions into results. Only LoadOptions actions pass through, each is answered
 * by GetGroupOptionsUseCase, and a failure becomes an Error result.
 */
package com.vallelix.feature.options.group

import com.vallelix.dagger.IoDispatcher
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import javax.inject.Inject

class GroupOptionsInteractor @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getGroupOptionsUseCase: GetGroupOptionsUseCase,
) : CoInteractor<GroupOptionsAction, GroupOptionsResult> {

    override fun actionProcessor(action: Flow<GroupOptionsAction>): Flow<GroupOptionsResult> =
        action.filterIsInstance<GroupOptionsAction.LoadOptions>()
            .mapLatest<GroupOptionsAction.LoadOptions, GroupOptionsResult> {
                GroupOptionsResult.OptionsLoaded(getGroupOptionsUseCase.execute(it.groupEid, it.networkEid))
            }
            .catch { emit(GroupOptionsResult.Error(it)) }
            .flowOn(ioDispatcher)
}
