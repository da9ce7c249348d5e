@file:JvmName("ImageUtilsKt")

package com.vallelix.util

import java.io.File

/**
 * Tries to delete a file, and logs a warning in case of failure
 */
fun File.deleteSafely() {
    // A SecurityException counts as a failed delete: it logs a warning and is not rethrown.
    val result: Boolean = try {
        delete()
    } catch (exception: SecurityException) {
        false
    }

    if (!result) {
        Logger.reportWarning(ImageUtils.TAG, "File cannot be deleted")
    }
}
