/*
 * Carries the one required createTaskOperation argument, writing it into a Bundle with toBundle
 * and reading it back with fromBundle under that same key. toBundle stores it as Parcelable or as
 * Serializable, depending on which interface the TaskOperation class implements. fromBundle throws
 * instead of returning if the key is absent, its value is null, or TaskOperation implements
 * neither interface.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CreateTaskFragmentArgs(
  val createTaskOperation: TaskOperation
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is made on the declared TaskOperation class, not on the value, so every call takes
    // the same branch.
    if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java)) {
      result.putParcelable("createTaskOperation", this.createTaskOperation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
      result.putSerializable("createTaskOperation", this.createTaskOperation as Serializable)
    } else {
      throw UnsupportedOperationException(TaskOperation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateTaskFragmentArgs {
      // The loader is set before reading so that the stored TaskOperation can be rebuilt from the
      // Bundle.
      bundle.classLoader = CreateTaskFragmentArgs::class.java.classLoader
      val __createTaskOperation : TaskOperation?
      if (bundle.containsKey("createTaskOperation")) {
        if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java) ||
            Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
          __createTaskOperation = bundle.get("createTaskOperation") as TaskOperation?
        } else {
          throw UnsupportedOperationException(TaskOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__createTaskOperation == null) {
          throw IllegalArgumentException("Argument \"createTaskOperation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createTaskOperation\" is missing and does not have an android:defaultValue")
      }
      return CreateTaskFragmentArgs(__createTaskOperation)
    }
  }
}
