/*
 * Holds the current user's do-not-disturb state, presence and last error as LiveData for the
 * settings screens. The DND value is seeded at construction from storage or from the active user.
 * It is then replaced by API answers, by the results of setDnd and setSchedule, and by DndService
 * change callbacks for the current user. Those callbacks arrive because the ViewModel registers
 * with DndService in init and unregisters in onCleared.
 */
package com.vallelix.feature.settings.dnd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.service.DndService
import com.vallelix.service.Status
import com.vallelix.service.toStatus
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.usecase.DndStatusUseCase
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.usecase.TimezoneUseCase
import java.time.LocalTime
import javax.inject.Inject

/** Do-not-disturb (now and on a schedule), the own presence status and the time zone sent to the server. */
class DndViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val dndUseCase: DndStatusUseCase,
    private val timezoneUseCase: TimezoneUseCase,
    private val userUseCase: GetUserUseCase,
    private val dndService: DndService,
) : ViewModel(), DndService.Listener {

    private val mutableDnd = MutableLiveData<DndResponse>()
    val dnd: LiveData<DndResponse> = mutableDnd
    private val mutablePresence = MutableLiveData<Status>()
    val presence: LiveData<Status> = mutablePresence
    private val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError

    /**
     * Storage wins over the active user; if both give null, dnd stays empty and statusText returns
     * null until load answers.
     */
    init {
        dndService.addListener(this)
        (dndUseCase.getDndFromStorage() ?: userUseCase.activeUser?.dnd)?.let { mutableDnd.value = it }
    }

    fun load(networkEid: String) {
        // Without a current user nothing is requested and every LiveData keeps its value.
        val userEid = userRepository.currentUserId ?: return
        dndUseCase.getDndStatusFromApi(networkEid, userEid, { mutableDnd.postValue(it) }, { mutableError.postValue(it) })
        // A null presence response is shown as offline.
        userRepository.getPresenceStatus(networkEid, userEid, { response ->
            mutablePresence.postValue(response?.toStatus() ?: Status.Offline(null))
        }, { mutableError.postValue(it) })
    }

    fun setDnd(networkEid: String, enabled: Boolean) =
        dndUseCase.setDndStatus(networkEid, enabled, { mutableDnd.postValue(it) }, ::onError)

    fun setSchedule(networkEid: String, enabled: Boolean, start: LocalTime, end: LocalTime) =
        dndUseCase.setDndSchedule(networkEid, enabled, start, end, { mutableDnd.postValue(it) }, ::onError)

    fun syncTimeZone(networkEid: String) =
        timezoneUseCase.setTimeZone(networkEid, onSuccess = {}, onError = { mutableError.postValue(it) })

    fun statusText(is24HourFormat: Boolean): String? = dnd.value?.let { dndUseCase.getScheduleMessageText(it, is24HourFormat) }

    /**
     * On a failed change the DndResponse passed alongside the error is posted back, so observers
     * such as DndSettingsFragment reset their switches to it.
     */
    private fun onError(error: Throwable, stored: DndResponse) {
        mutableError.postValue(error)
        mutableDnd.postValue(stored)
    }

    override fun onDndChange(userEid: String, enabled: Boolean) {
        if (userEid == userRepository.currentUserId) {
            // Keeps the other fields of the current value; with no value yet, it builds a
            // DndResponse from dndEnabled alone.
            mutableDnd.postValue(mutableDnd.value?.copy(dndEnabled = enabled) ?: DndResponse(dndEnabled = enabled))
        }
    }

    override fun onCleared() {
        // Unregisters so DndService no longer calls back into a cleared ViewModel.
        dndService.removeListener(this)
    }
}
