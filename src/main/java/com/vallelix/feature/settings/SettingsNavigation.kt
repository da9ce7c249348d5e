package com.vallelix.feature.settings

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Shows [next] in the container this settings screen sits in, so that back returns to this screen. */
fun Fragment.openSettingsScreen(next: Fragment) {
    val containerId = (requireView().parent as ViewGroup).id
    parentFragmentManager.beginTransaction().replace(containerId, next).addToBackStack(null).commit()
}
