package com.vallelix.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View life-cycle property delegate. When you have a value which is temporary for view and can be re-created next time
 * user enters the view, used for screens which rely on that value.
 */
class ViewLifecycleAwareDelegate<T>(
    private val initValue: () -> T
) : ReadOnlyProperty<Fragment, T>, LifecycleObserver {

    /**
     * Null means not yet created; if initValue returns null, checkNotNull below throws, so T must
     * yield a non-null value.
     */
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value == null) {
            if (!thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Value was referenced outside view's life cycle!")
            }
            // Create the value on first request and register for life cycle events to allow cleanup on destroy.
            value = initValue()
            // Tied to the view lifecycle, so the value is rebuilt when the user returns and a new
            // view is created.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

        return checkNotNull(value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        value = null
    }
}
