/*
 * Requests several runtime permissions at once and republishes the resulting map of permission to
 * granted flag through LiveData. The launcher is registered when the observed lifecycle reaches
 * ON_CREATE, so requestPermissions works only after that. An earlier call throws because the
 * lateinit launcher is still unset.
 */
package com.vallelix.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

class PermissionObserver(private val registry: ActivityResultRegistry) : LifecycleObserver {

    private lateinit var requestPermission: ActivityResultLauncher<Array<String>>

    private val _resultToDispatch = MutableLiveData<Map<String, Boolean>>()
    val permissionResult: LiveData<Map<String, Boolean>> = _resultToDispatch

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        requestPermission = registry.register(
            VALLELIX_REQUEST_PERMISSION_KEY,
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // postValue delivers the map to observers on the main thread. Results posted in quick
            // succession may reach them only as the latest one.
            _resultToDispatch.postValue(it)
        }
    }

    fun requestPermissions(permissions: Array<String>) {
        requestPermission.launch(permissions)
    }

    companion object {
        /**
         * A fixed key under which the contract is registered with the given registry.
         */
        private const val VALLELIX_REQUEST_PERMISSION_KEY = "vallelixPermissionRequest"
    }

}
