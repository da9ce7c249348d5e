/*
 * Function object that inflates the comments-list view binding from the given LayoutInflater.
 */
package com.vallelix.ui.fragments

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentCommentsListBinding

internal object CommentsListFragmentBindingClosure2 : (LayoutInflater) -> FragmentCommentsListBinding by {
    FragmentCommentsListBinding.inflate(it)
}
