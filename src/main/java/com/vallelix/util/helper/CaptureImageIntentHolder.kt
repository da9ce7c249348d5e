package com.vallelix.util.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.vallelix.util.ImageUtils

import java.io.File

/**
 * Saves a reference to a file to which an image captured with [createCaptureIntent] is going to be saved.
 */
class CaptureImageIntentHolder {
    /**
     * Null until a capture intent is created or a saved path is restored.
     */
    var destinationFile: File? = null
        private set

    /**
     * Creates a capture intent and saves a reference to the file to which the captured image is going to be saved.
     */
    fun createCaptureIntent(activity: Activity): Intent {
        // The reference is stored as soon as the file is created, before the intent is returned.
        return ImageUtils.getCaptureImageIntent(activity,
            ImageUtils.createEmptyPrivateImageFile(activity).also { destinationFile = it })
    }

    /**
     * Saves the reference to the file in [bundle] to be restored later in [restoreState].
     */
    fun saveState(bundle: Bundle) {
        // Stores the path rather than the File; a null destination stores null, which restoreState
        // turns back into null.
        bundle.putString(STATE_DESTINATION_FILE, destinationFile?.absolutePath)
    }

    /**
     * Restores the reference to the file previously saved in [saveState].
     */
    fun restoreState(bundle: Bundle?) {
        destinationFile = bundle?.getString(STATE_DESTINATION_FILE)?.let { File(it) }
    }

    /**
     * Deletes the file.
     */
    fun clear() {
        // Deletes only the file on disk; the reference stays set, so saveState still records its
        // path.
        destinationFile?.delete()
    }

    companion object {
        const val STATE_DESTINATION_FILE = "STATE_DESTINATION_FILE"
    }
}
