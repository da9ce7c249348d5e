/*
 * Inflates a fragment's view binding on the first read and reuses it after that. It drops the
 * binding when the view lifecycle reaches ON_DESTROY, so the next view gets a fresh one.
 */
package com.vallelix.viewmodel

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val bindingInflater: (layoutInflater: LayoutInflater) -> T
) : ReadOnlyProperty<Fragment, T>, LifecycleObserver {

    private var _binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (_binding == null) {
            if (!thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Binding was referenced outside view's life cycle!")
            }
            // Inflate views on first request and register for life cycle events to allow cleanup on destroy.
            _binding = bindingInflater(thisRef.layoutInflater)
            // The observer is added only when a binding is inflated, so each view lifecycle gets
            // one registration.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

        return checkNotNull(_binding)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the binding makes the next getValue inflate again against the new view
        // lifecycle.
        _binding = null
    }
}
