/*
 * Loads users page by page through GetUsersUseCase, publishes each outcome as a UserListUiState on
 * LiveData, and turns clicks into navigation events. init stores the filters and starts the first
 * load. Refresh, search and lazy loading all go through getUsers, which sets Loading and requests
 * LOADING_COUNT users starting at offset usersList.size. Clearing usersList resets that offset to
 * zero, and whether it is empty decides between Empty and AllUsersLoaded.
 */
package com.vallelix.feature.user.list

import javax.inject.Inject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.module.data.model.api.response.MessageResponse.RsvpStatus
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.event.UiEvents
import com.vallelix.ui.event.user.UserListEvents
import com.vallelix.ui.state.UiState
import com.vallelix.usecase.GetUsersUseCase
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.ViewModelUiEvents
import com.vallelix.viewmodel.ViewModelUiState

class UserListViewModel @Inject constructor(
    private val fetchUsersUseCase: GetUsersUseCase,
    private val stringProvider: StringProvider
) : ViewModel(),
    ViewModelUiState<UiState>,
    ViewModelUiEvents<UiEvents> {

    companion object {
        private const val LOADING_COUNT = 20
    }

    /**
     * Both lateinit fields are set only by init, so init must run before any load or click;
     * reading them earlier throws.
     */
    private lateinit var collectionType: UsersCollectionType
    private lateinit var networkEid: String

    private var groupId: String? = null
    private var parentId: String? = null
    private var rsvpFilter: RsvpStatus? = null
    private var searchTerm: String? = null

    private val uiState = MutableLiveData<UiState>()
    private val eventsState = MutableLiveData<Event<UiEvents>>()

    /**
     * Every loaded page accumulates here, and its size is the next request's offset: 40 after two
     * full pages of 20.
     */
    private val usersList = arrayListOf<UserResponse>()

    fun init(
        collectionType: UsersCollectionType,
        networkEid: String,
        groupId: String?,
        parentId: String?,
        rsvpFilter: RsvpStatus?
    ) {
        this.let {
            it.networkEid = networkEid
            it.groupId = groupId
            it.parentId = parentId
            it.rsvpFilter = rsvpFilter

            it.collectionType = collectionType
        }
        usersList.clear()
        getUsers()
    }

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(owner, observer)
    }

    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<UiEvents>) {
        eventsState.observe(owner, observer)
    }

    fun onResume() {
        // Reload once the user is back from the terms screen
        if (uiState.value is UserListUiState.DisplayTerms) {
            usersList.clear()
            getUsers()
        }
    }

    fun onSwipeToRefresh() {
        usersList.clear()
        getUsers()
    }

    fun onLazyLoadTriggered() {
        // Skips while a request is in flight, after the end was reached, or before any user has
        // loaded; after an Error a trigger retries.
        if (uiState.value is UserListUiState.Loading ||
            uiState.value is UserListUiState.AllUsersLoaded ||
            usersList.isEmpty()
        ) return

        getUsers()
    }

    fun onUserClicked(user: UserResponse) {
        val model = user.toModel()
        // Anonymized users raise a blocking event instead; others navigate with the network eid
        // from init and the user's eid.
        if (model.userState == UserModel.UserState.ANONYMIZED) {
            eventsState.value = Event(UserListEvents.BlockNavigateToAnonymizedUser)
        } else {
            eventsState.value = Event(UserListEvents.NavigateToUserDetail(networkEid, model.eid))
        }
    }

    fun search(searchTerm: String) {
        fetchSearch(searchTerm)
    }

    fun clearSearch() {
        fetchSearch(null)
    }

    private fun fetchSearch(searchTerm: String?) {
        // Repeating the current term, or clearing when no search is active, does nothing.
        if (searchTerm == this.searchTerm) return
        this.searchTerm = searchTerm

        usersList.clear()
        // forceRefresh makes the success handler clear the list again, so these results replace
        // whatever the list holds when they arrive.
        getUsers(true)
    }

    private fun getUsers(forceRefresh: Boolean? = false) {
        uiState.value = UserListUiState.Loading
        fetchUsersUseCase.getUsers(
            networkEid,
            groupId,
            parentId,
            rsvpFilter,
            searchTerm,
            collectionType,
            usersList.size,
            LOADING_COUNT,
            object : GetUsersUseCase.Listener {
                override fun onSuccess(users: List<UserResponse>, total: Int) {
                    if (forceRefresh == true) {
                        this@UserListViewModel.usersList.clear()
                    }
                    if (users.isNotEmpty()) {
                        usersList.addAll(users)
                        // Success carries usersList itself, the whole accumulated list rather than
                        // just this page, with the total from the use case.
                        uiState.value = UserListUiState.Success(usersList, total)
                    } else {
                        // An empty page with nothing loaded means no user matched; with earlier
                        // pages loaded it marks the end, since zero is always below LOADING_COUNT.
                        if (usersList.isEmpty()) {
                            var descriptionOverride: String? = null
                            // An empty TASK_COMPLETED list gets the nobody-completed label and an
                            // empty TASK_NOT_COMPLETED list the everybody-completed one; other
                            // types keep the default.
                            when (collectionType) {
                                UsersCollectionType.TASK_COMPLETED -> descriptionOverride =
                                    stringProvider.getTaskCompletedByNobodyLabel()
                                UsersCollectionType.TASK_NOT_COMPLETED -> descriptionOverride =
                                    stringProvider.getTaskCompletedByEverybodyLabel()
                                else -> {}
                            }
                            uiState.value = UserListUiState.Empty(descriptionOverride)
                        } else if (users.size < LOADING_COUNT) {
                            uiState.value = UserListUiState.AllUsersLoaded
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    // A terms-not-accepted error shows the terms instead of a generic error, and
                    // onResume reloads afterwards.
                    if (throwable is ApiError && throwable.code == ApiError.Code.TOS_NOT_ACCEPTED) {
                        uiState.value = UserListUiState.DisplayTerms(throwable)
                    } else {
                        uiState.value = UserListUiState.Error(throwable)
                    }
                }
            }
        )
    }
}
