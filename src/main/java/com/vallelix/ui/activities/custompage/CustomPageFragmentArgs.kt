/*
 * Carries the fragment's one required navigation argument, pageEid, to and from a Bundle under the
 * key "pageEid". fromBundle throws IllegalArgumentException when the key is missing or its value
 * is null.
 */
package com.vallelix.ui.activities.custompage

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomPageFragmentArgs(
        val pageEid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pageEid", this.pageEid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CustomPageFragmentArgs {
      // Setting the class loader lets the bundle unparcel with this module's classes.
      bundle.classLoader = CustomPageFragmentArgs::class.java.classLoader
      val __pageEid : String?
      if (bundle.containsKey("pageEid")) {
        __pageEid = bundle.getString("pageEid")
        if (__pageEid == null) {
          throw IllegalArgumentException("Argument \"pageEid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageEid\" is missing and does not have an android:defaultValue")
      }
      return CustomPageFragmentArgs(__pageEid)
    }
  }
}
