/*
 * Opens the system downloads list when the user taps a download manager notification; every other
 * broadcast is ignored.
 */
package com.vallelix.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The nullable-receiver equals returns false for a null intent or action, so those cases
        // fall through.
        if (intent?.action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            val i = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
            // Starting an activity from a receiver's context needs a new task.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(i)
        }
    }

}
