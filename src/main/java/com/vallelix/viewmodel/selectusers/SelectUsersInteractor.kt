/*
 * Turns a stream of select-users actions into results by merging four independently running
 * branches. The paging, preselection, data and toggle flows below share a page counter, the
 * current selection and a replaying trigger. Writers replace the selection with a modified copy
 * and then fire the trigger, so the data flow recomputes the selection flags.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.BaseUsersUseCase
import com.vallelix.usecase.GetUsersUseCaseCo
import com.vallelix.usecase.LoadUsersUseCase
import com.vallelix.util.combineLatestWithTriple
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SelectUsersInteractor(
    private val loadUsersUseCase: LoadUsersUseCase,
    internal val getUsersUseCaseCo: GetUsersUseCaseCo,
    private val usersRepository: UserRepository,
) : CoInteractor<SelectUsersAction, SelectUsersResult> {

    /**
     * Index of the next page to request; subscribeToDataFlow resets it to 0.
     */
    private val currentPage = AtomicInteger(0)

    @Volatile
    internal var selectedUsers: Set<UserModel> = setOf()
    /**
     * Full list from the latest repository emission, with the active user included.
     */
    @Volatile
    internal var searchedUsers: List<UserModel> = listOf()
    /**
     * Replay 1 and the initial Unit give every new subscriber a value at once, so the data flow
     * can emit before any selection change.
     */
    internal val selectedIdsTrigger: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(1, 64).apply { tryEmit(Unit) }

    /**
     * transformLatest cancels a branch's unfinished work when a newer action of that branch
     * arrives. The cast assumes SelectUsersInteractorActionFilter2Flow yields only PreselectUsers.
     */
    override fun actionProcessor(action: Flow<SelectUsersAction>): Flow<SelectUsersResult> =
        merge(
            action.filterIsInstance<SelectUsersAction.LoadNextPage>()
                .transformLatest { SelectUsersInteractorActionFlatMapLatest1(this@SelectUsersInteractor)(this, it) },
            SelectUsersInteractorActionFilter2Flow(action).map { it as SelectUsersAction.PreselectUsers }
                .transformLatest { SelectUsersInteractorActionFlatMapLatest2(this@SelectUsersInteractor)(this, it) },
            SelectUsersInteractorActionFilter3Flow(action)
                .transformLatest { SelectUsersInteractorActionFlatMapLatest3(this@SelectUsersInteractor)(this, it) },
            SelectUsersInteractorActionFilter4Flow(action)
                .transformLatest { SelectUsersInteractorActionFlatMapLatest4(this@SelectUsersInteractor)(this, it) },
        )

    internal fun preselectUsersFlow(action: SelectUsersAction.PreselectUsers): Flow<SelectUsersResult> {
        // An empty id set lets nothing through, so the flow completes with no result. An upstream
        // exception becomes a single PreselectionError.
        return flowOf(action)
            .filter { it.selectedUserIds.isNotEmpty() }
            .flatMapLatest { flow<List<UserModel>> { collectPreselectedUsers(it, this@SelectUsersInteractor) } }
            .map { selectedIdsTrigger.tryEmit(Unit) }
            .toTypedFlow<SelectUsersResult>()
            .catch { emit(SelectUsersResult.PreselectionError) }
    }

    /**
     * Reads the page index and then increments it, so successive calls pass 0, 20, 40 with size
     * 20. The results are PageLoading first, then PageLoaded per emission or PageError, then a
     * final PageLoaded.
     */
    internal fun loadNextPageFlow(action: SelectUsersAction.LoadNextPage) =
        loadUsersUseCase.execute(
            BaseUsersUseCase.Params.Network(action.networkEid, action.search, currentPage.getAndIncrement() * 20, 20),
        ).map<Boolean, SelectUsersResult> { SelectUsersResult.PageLoaded }
            .onStart { emit(SelectUsersResult.PageLoading) }
            .catch { emit(SelectUsersResult.PageError) }
            .onCompletion { emit(SelectUsersResult.PageLoaded) }

    /**
     * onStart resets paging when the repository observation starts, so the next page request
     * begins at offset 0.
     */
    internal fun subscribeToDataFlow(action: SelectUsersAction.SubscribeToData): Flow<SelectUsersResult> =
        combineLatestWithTriple(
            usersRepository
                .observeUsersByCollectionCo(
                    BaseUsersUseCase.Params.Network(action.networkEid, action.search).collectionEid,
                )
                .onStart { currentPage.set(0) },
            selectedIdsTrigger.map { selectedUsers.toList() },
            usersRepository.observeActiveUserCo().filterSome(),
        ).map { (allUsers, selected, activeUser) ->
            searchedUsers = allUsers
            // Drops the active user and marks a user selected when any selected user shares its
            // eid. For example, users A, B, C with active B and selection {C} yield A unselected
            // and C selected.
            val list =
                allUsers
                    .filter { it.eid != activeUser.eid }
                    .map { SelectableUserModel(it, selected.any { selectedUser -> selectedUser.eid == it.eid }) }
            SelectUsersResult.DataLoaded(list) as SelectUsersResult
        }

    /**
     * Looks up the single toggled user and flattens each returned list into individual users. It
     * drops the null that deselection produces, so only SelectionAdded reaches downstream.
     */
    internal fun toggleSelectionFlow(action: SelectUsersAction.ToggleSelection): Flow<SelectUsersResult> =
        flowOf(action).flatMapLatest {
            val users = getUsersUseCaseCo.execute(BaseUsersUseCase.Params.MultipleUsers(it.networkEid, setOf(it.userEid)))
            ToggleSelectionResultFlow(users.transform { list -> list.forEach { user -> emit(user) } }, this, action, it)
        }.filterNotNull()
}
