package com.vallelix.viewmodel.selectusers

import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.GetUsersUseCaseCo
import com.vallelix.usecase.LoadUsersUseCase
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

/**
 * The user picker: the network's users page by page, a search over them and the users picked so far.
 */
class SelectUsersViewModel @Inject constructor(
    loadUsersUseCase: LoadUsersUseCase,
    getUsersUseCaseCo: GetUsersUseCaseCo,
    usersRepository: UserRepository,
) : CoViewModel<SelectUsersAction, SelectUsersResult, SelectUsersState>(
    SelectUsersInteractor(loadUsersUseCase, getUsersUseCaseCo, usersRepository),
) {

    private var networkEid: String? = null
    private var filteredEids: Set<String> = emptySet()
    private var search: String? = null

    // The picked users in the order they were picked: the screen's result.
    private val selectedEids = LinkedHashSet<String>()

    // How many users the list held when the last next page was asked for: a page that brings none ends the paging.
    private var sizeAtLastPageRequest = -1

    override val defaultState: SelectUsersState
        get() = SelectUsersState(
            users = emptyList(),
            // The first page is asked for as soon as the screen starts
            isLoading = true,
            hasMore = true,
            loadFailed = false,
            selectionAdded = OneShot.empty(),
            error = OneShot.empty(),
            preselectionFailed = OneShot.empty(),
        )

    override fun stateReducer(): (SelectUsersState, SelectUsersResult) -> SelectUsersState = { prevState, result ->
        when (result) {
            SelectUsersResult.PageLoading,
            SelectUsersResult.LoadingStarted -> prevState.copy(isLoading = true, loadFailed = false)
            SelectUsersResult.PageLoaded,
            SelectUsersResult.LoadingFinished -> prevState.copy(isLoading = false)
            SelectUsersResult.PageError,
            SelectUsersResult.LoadingFailed -> prevState.copy(isLoading = false, loadFailed = true)
            is SelectUsersResult.HasMoreChanged -> prevState.copy(hasMore = result.hasMore)
            is SelectUsersResult.DataLoaded -> prevState.copy(
                users = result.users
                    .filter { it.user.eid !in filteredEids }
                    .map { it.copy(isSelected = it.user.eid in selectedEids) },
            )
            SelectUsersResult.SelectionAdded -> prevState.copy(selectionAdded = OneShot(Unit))
            SelectUsersResult.PreselectionError -> prevState.copy(preselectionFailed = OneShot(Unit))
            is SelectUsersResult.Error -> prevState.copy(error = OneShot(result.throwable))
        }
    }

    /** The eids of the picked users, in the order they were picked. */
    val selectedUserEids: List<String>
        get() = selectedEids.toList()

    /**
     * Starts the picker for a network once (a new screen instance after a configuration change keeps the state):
     * [preselectedEids] start selected, [filteredEids] are not offered.
     */
    fun initialize(networkEid: String, preselectedEids: Collection<String>, filteredEids: Collection<String>) {
        if (this.networkEid != null) return
        this.networkEid = networkEid
        this.filteredEids = filteredEids.toSet()
        selectedEids.addAll(preselectedEids.filter { it !in this.filteredEids })

        postAction(SelectUsersAction.PreselectUsers(networkEid, selectedEids.toSet()))
        subscribeAndLoadFirstPage(networkEid)
    }

    /** Shows the users whose name matches [query] (all users for an empty one). */
    fun search(query: String?) {
        val networkEid = networkEid ?: return
        val normalized = query?.trim()?.takeIf { it.isNotEmpty() }
        if (normalized == search) return
        search = normalized
        subscribeAndLoadFirstPage(networkEid)
    }

    /** Loads the next page, unless one is loading or the last one brought no users. */
    fun loadNextPage() {
        val networkEid = networkEid ?: return
        val state = uiState.value ?: return
        if (state.isLoading || !state.hasMore || state.users.size == sizeAtLastPageRequest) return
        sizeAtLastPageRequest = state.users.size
        postAction(SelectUsersAction.LoadNextPage(networkEid, search))
    }

    /** After a failed page: loads the users again from the first page. */
    fun retry() {
        val networkEid = networkEid ?: return
        subscribeAndLoadFirstPage(networkEid)
    }

    fun isSelected(userEid: String): Boolean = userEid in selectedEids

    /** Selects the user if it wasn't, unselects it otherwise. */
    fun toggleSelection(userEid: String) {
        val networkEid = networkEid ?: return
        val shouldSelect = userEid !in selectedEids
        if (shouldSelect) selectedEids.add(userEid) else selectedEids.remove(userEid)
        postAction(SelectUsersAction.ToggleSelection(networkEid, userEid, shouldSelect))
    }

    private fun subscribeAndLoadFirstPage(networkEid: String) {
        sizeAtLastPageRequest = -1
        postAction(SelectUsersAction.SubscribeToData(networkEid, search, filteredEids))
        postAction(SelectUsersAction.LoadNextPage(networkEid, search))
    }
}
