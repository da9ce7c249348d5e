/*
 * Holds the required taskEid string and moves it into and out of a Bundle under the key taskEid.
 * fromBundle throws IllegalArgumentException if the key is missing or maps to null, so the key
 * being present is not enough.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import androidx.navigation.NavArgs

data class TaskDetailFragmentArgs(
  val taskEid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("taskEid", this.taskEid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TaskDetailFragmentArgs {
      bundle.classLoader = TaskDetailFragmentArgs::class.java.classLoader
      val __taskEid : String?
      if (bundle.containsKey("taskEid")) {
        __taskEid = bundle.getString("taskEid")
        if (__taskEid == null) {
          throw IllegalArgumentException("Argument \"taskEid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"taskEid\" is missing and does not have an android:defaultValue")
      }
      return TaskDetailFragmentArgs(__taskEid)
    }
  }
}
