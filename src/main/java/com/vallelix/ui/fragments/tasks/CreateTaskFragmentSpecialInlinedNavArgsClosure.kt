package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Fetches the navigation arguments from the passed [Fragment].
 * Argument producer of the navArgs delegate in [CreateTaskFragment].
 */
class CreateTaskFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        // A fragment shown without arguments fails here instead of yielding an empty bundle.
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
