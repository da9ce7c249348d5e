/*
 * Exposes FragmentMoreBinding.inflate as a function object from LayoutInflater to binding.
 */
package com.vallelix.feature.moremenu

import android.view.LayoutInflater

import nl.vallelix.vallelix.databinding.FragmentMoreBinding

internal object MoreMenuFragmentBindingClosure2 : (LayoutInflater) -> FragmentMoreBinding by (FragmentMoreBinding::inflate)
