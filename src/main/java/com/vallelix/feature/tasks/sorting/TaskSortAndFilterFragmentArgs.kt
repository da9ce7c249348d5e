/*
 * Holds the one required integer argument for the sort-and-filter screen and converts it to and
 * from a Bundle under the key "sourceTabIndex". Reading is strict: a bundle without that key
 * raises an exception instead of falling back to a default.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Bundle
import androidx.navigation.NavArgs

data class TaskSortAndFilterFragmentArgs(
    val sourceTabIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("sourceTabIndex", this.sourceTabIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskSortAndFilterFragmentArgs {
            bundle.classLoader = TaskSortAndFilterFragmentArgs::class.java.classLoader
            // The key check matters because getInt returns 0 for an absent key, so without it a
            // missing argument would silently read as tab index 0.
            if (bundle.containsKey("sourceTabIndex")) {
                val sourceTabIndex: Int = bundle.getInt("sourceTabIndex")
                return TaskSortAndFilterFragmentArgs(sourceTabIndex)
            } else {
                throw IllegalArgumentException("Required argument \"sourceTabIndex\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
