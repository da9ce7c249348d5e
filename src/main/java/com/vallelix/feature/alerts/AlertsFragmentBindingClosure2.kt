/*
 * Wraps FragmentAlertsBinding.inflate as a function object, so any code expecting a
 * LayoutInflater-to-binding function can build the alerts view.
 */
package com.vallelix.feature.alerts

import android.view.LayoutInflater

import nl.vallelix.vallelix.databinding.FragmentAlertsBinding

internal object AlertsFragmentBindingClosure2 : (LayoutInflater) -> FragmentAlertsBinding {

    override fun invoke(inflater: LayoutInflater): FragmentAlertsBinding {
        return FragmentAlertsBinding.inflate(inflater)
    }
}
