/*
 * Responds only to system time-zone change broadcasts by asking the time zone use case to set the
 * zone for the stored network id.
 */
package com.vallelix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vallelix.usecase.TimezoneUseCase
import com.vallelix.util.SharedStorageUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

class LocaleChangeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var timezoneUseCase: TimezoneUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection must happen first, since the lateinit fields below throw if read before it.
        AndroidInjection.inject(this, context)
        if (intent?.action == Intent.ACTION_TIMEZONE_CHANGED) {
            // Nothing is sent when no network id is stored or it is blank.
            sharedStorageUtils.networkEid?.takeIf { it.isNotBlank() }?.also {
                timezoneUseCase.setTimeZone(networkEid = it)
            }
        }
    }
}
