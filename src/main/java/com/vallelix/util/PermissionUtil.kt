/*
 * Runtime permission helpers for the camera and storage. The check treats the storage permission
 * as granted from Android 10 on; the ensure methods return true when the permission is already
 * held, and otherwise start the system request with this object's request code and return false.
 * Callers match REQUEST_STORAGE or REQUEST_CAMERA in their permission result callback, and can
 * then show a toast on the application context for the outcome.
 */
package com.vallelix.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.vallelix.VallelixApplication
import nl.vallelix.mytao.R

object PermissionUtil {
    /**
     * Request codes handed to requestPermissions; the answer arrives later in the activity's
     * result callback with the same code.
     */
    const val REQUEST_STORAGE = 301
    const val REQUEST_CAMERA = 302

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Since Android 10 downloads go to shared storage without the storage permission
        if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A null activity counts as not granted.
     */
    @JvmStatic
    fun hasCameraPermission(activity: Activity?): Boolean =
        activity != null && isPermissionGranted(activity, Manifest.permission.CAMERA)

    /** True when granted already; else asks for it and returns false. */
    @JvmStatic
    fun ensureCameraPermission(activity: Activity?): Boolean = ensure(activity, Manifest.permission.CAMERA, REQUEST_CAMERA)

    /**
     * On Android 10 and later this returns true without asking, because isPermissionGranted
     * short-circuits the storage permission.
     */
    @JvmStatic
    fun ensureStoragePermission(activity: Activity?): Boolean =
        ensure(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE)

    /**
     * Returns false both when it starts a request and when the activity is null, so false alone
     * does not show that a request is pending.
     */
    private fun ensure(activity: Activity?, permission: String, requestCode: Int): Boolean {
        if (activity == null) return false
        if (isPermissionGranted(activity, permission)) return true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }

    @JvmStatic
    fun showMessagePermissionGranted() = toast(R.string.PERMISSION_GRANTED)

    @JvmStatic
    fun showMessagePermissionDenied() = toast(R.string.PERMISSION_DENIED)

    /**
     * Uses the application context, so it works without an activity; text is a string resource id.
     */
    private fun toast(text: Int) {
        val app = VallelixApplication.getApplication()
        Toast.makeText(app, app.getString(text), Toast.LENGTH_SHORT).show()
    }
}
