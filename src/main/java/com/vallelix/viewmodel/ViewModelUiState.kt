package com.vallelix.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** A ViewModel whose screen renders the states it observes. */
interface ViewModelUiState<State> {
    /**
     * Ties [observer] to [owner]'s lifecycle, like LiveData.observe does.
     */
    fun observeUiState(owner: LifecycleOwner, observer: Observer<State>)
}
