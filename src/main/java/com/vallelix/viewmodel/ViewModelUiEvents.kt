package com.vallelix.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.vallelix.ui.event.EventObserver

/** A ViewModel that sends one-time events (navigation, dialogs) to its screen. */
interface ViewModelUiEvents<E> {
    /**
     * Ties [observer] to [owner]'s lifecycle, like LiveData.observe does.
     */
    fun observeEvents(owner: LifecycleOwner, observer: EventObserver<E>)
}
