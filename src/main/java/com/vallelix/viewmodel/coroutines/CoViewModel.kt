/*
 * Turns posted actions into UI states: each action goes into a shared flow, the interactor maps it
 * to results, and each result is folded into the previous state, starting from defaultState.
 * Repeated states are skipped before being published through observeUiState.
 */
package com.vallelix.viewmodel.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.viewmodel.ViewModelUiState
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

abstract class CoViewModel<Action, Result, State : UiState>(
    interactor: CoInteractor<Action, Result>
) : ViewModel(), ViewModelUiState<State> {

    val uiState = MutableLiveData<State>()

    protected abstract val defaultState: State

    /**
     * replay = 1 hands the latest action to a collector that subscribes late, and the 64-slot
     * buffer lets tryEmit return without suspending until the buffer fills.
     */
    private val sharedFlow = MutableSharedFlow<Action>(replay = 1, extraBufferCapacity = 64)

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared, and
        // postValue lets states arrive from any thread.
        viewModelScope.launch {
            interactor
                .actionProcessor(sharedFlow)
                .scan(defaultState) { previous, result -> stateReducer()(previous, result) }
                .distinctUntilChanged()
                .collect { state -> uiState.postValue(state) }
        }
    }

    /**
     * Called once per result, so a subclass may return a fresh lambda each time.
     */
    protected abstract fun stateReducer(): (State, Result) -> State

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<State>) {
        // Prevents state from being consumed by previous observer
        @Suppress("UNCHECKED_CAST")
        (uiState.value as? UiStateWithId)?.let {
            it.resetId()
            // This setValue call must run on the main thread; reassigning the reset state bumps
            // the LiveData version, so the new observer receives it.
            uiState.value = it as State
        }

        uiState.observe(owner, observer)
    }

    fun postAction(action: Action) {
        // tryEmit never suspends, and its Boolean result is ignored.
        sharedFlow.tryEmit(action)
    }
}
