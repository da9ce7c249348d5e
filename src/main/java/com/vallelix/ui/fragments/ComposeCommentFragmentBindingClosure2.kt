/*
 * Function object that inflates the compose-comment view binding from the given LayoutInflater,
 * without a parent.
 */
package com.vallelix.ui.fragments

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentComposeCommentBinding

internal object ComposeCommentFragmentBindingClosure2 : (LayoutInflater) -> FragmentComposeCommentBinding by {
    FragmentComposeCommentBinding.inflate(it)
}
