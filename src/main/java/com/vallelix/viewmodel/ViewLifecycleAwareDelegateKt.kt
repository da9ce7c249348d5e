/*
 * Provides a fragment delegate whose value is rebuilt by initValue for each view.
 */
@file:JvmName("ViewLifecycleAwareDelegateKt")

package com.vallelix.viewmodel

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty

fun <T> Fragment.viewLifecycleAware(
    initValue: () -> T
): ReadOnlyProperty<Fragment, T> = ViewLifecycleAwareDelegate(initValue)
