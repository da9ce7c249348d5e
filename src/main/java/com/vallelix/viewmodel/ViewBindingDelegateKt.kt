/*
 * Provides the viewBinding property-delegate function, which wraps an inflate function in a
 * ViewBindingDelegate for use with Kotlin's "by" syntax.
 */
@file:JvmName("ViewBindingDelegateKt")

package com.vallelix.viewmodel

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty

fun <T : ViewBinding> Fragment.viewBinding(
    bindingInflater: (layoutInflater: LayoutInflater) -> T
): ReadOnlyProperty<Fragment, T> = ViewBindingDelegate(bindingInflater)
