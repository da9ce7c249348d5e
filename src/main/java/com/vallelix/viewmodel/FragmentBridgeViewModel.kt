package com.vallelix.viewmodel

import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.view.FabAction
import com.vallelix.viewmodel.rx.OneShot

/**
 * FragmentBridgeViewModel serves as a bridge for direct communication between fragments and the hosting activity.
 */
class FragmentBridgeViewModel : ViewModel() {

    /**
     * Set in init and only ever replaced by copies, so the ?.copy calls below always find a value.
     */
    private val activityEvents = MutableLiveData<ActivityEvents>()
    private val navigationConfiguration = MutableLiveData<Map<Int, ActivityConfiguration>>()
    /**
     * Ids of destinations that handle back press themselves; adding an id twice has no effect.
     */
    private val fragmentOverrideBackPress: HashSet<Int> = hashSetOf()

    init {
        // Seeded with empty events so every event method below can copy an existing value.
        activityEvents.value = ActivityEvents(
            fabAction = OneShot.empty(),
            reshown = OneShot.empty(),
            onBackPressed = OneShot.empty(),
            keyUp = OneShot.empty(),
            onActivityResult = OneShot.empty()
        )
    }

    /**
     * Allows observation of the activity configuration per navigation destination.
     */
    fun observeNavigationConfiguration(owner: LifecycleOwner, observer: Observer<Map<Int, ActivityConfiguration>>) {
        navigationConfiguration.observe(owner, observer)
    }

    /**
     * Allows observing various activity events.
     */
    fun observeActivityCalls(owner: LifecycleOwner, observer: Observer<ActivityEvents>) {
        // To prevent retransmission after render is called, we need to reset the id before observers are added.
        val value = activityEvents.value
        if (value is UiStateWithId) {
            value.resetId()
            // Reassigning publishes the reset value before the observer is attached, so its
            // initial delivery carries the reset id.
            activityEvents.value = value
        }
        activityEvents.observe(owner, observer)
    }

    /**
     * Allows the update of local [navigationConfiguration] which is observed via [observeNavigationConfiguration].
     */
    fun updateActivityConfiguration(destinationId: Int, activityConfiguration: ActivityConfiguration) {
        // Builds a new map instead of mutating the current one. Example: {1→A} plus (2, B) gives
        // {1→A, 2→B}; then (1, C) gives {1→C, 2→B}.
        val updatedMap: MutableMap<Int, ActivityConfiguration> = mutableMapOf()
        navigationConfiguration.value?.also {
            updatedMap.putAll(it)
        }
        updatedMap[destinationId] = activityConfiguration
        navigationConfiguration.value = updatedMap
    }

    /**
     * Allows the update of local [fragmentOverrideBackPress] which is used to indicate if a destination
     * requires specific back press handling.
     */
    fun overrideBackPress(destinationId: Int, overrideBackPress: Boolean = false) {
        // The default false removes the id, so calling with only a destination id clears an
        // override.
        if (overrideBackPress) fragmentOverrideBackPress.add(destinationId) else fragmentOverrideBackPress.remove(destinationId)
    }

    /**
     * Used to determine if destination overrides default back press.
     */
    fun isDestinationOverridingBackPress(destinationId: Int) = fragmentOverrideBackPress.contains(destinationId)

    fun onBackPressed(currentDestination: Int) {
        // Only the back-press slot is replaced; other events keep their previous value, and
        // observers receive the whole object again.
        activityEvents.value = activityEvents.value?.copy(onBackPressed = OneShot(currentDestination))
    }

    fun onReshown(currentDestination: Int) {
        activityEvents.value = activityEvents.value?.copy(reshown = OneShot(currentDestination))
    }

    fun onFabClicked(fabAction: FabAction) {
        activityEvents.value = activityEvents.value?.copy(fabAction = OneShot(fabAction))
    }

    fun onKeyUp(keyCode: Int) {
        activityEvents.value = activityEvents.value?.copy(keyUp = OneShot(keyCode))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityEvents.value = activityEvents.value?.copy(onActivityResult = OneShot(Triple(requestCode, resultCode, data)))
    }
}
