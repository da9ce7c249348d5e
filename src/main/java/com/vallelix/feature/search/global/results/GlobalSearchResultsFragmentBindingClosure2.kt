/*
 * Exposes the generated binding's inflate call as a singleton function object, so any code taking
 * a LayoutInflater-to-binding function can build the search results binding.
 */
package com.vallelix.feature.search.global.results

import android.view.LayoutInflater
import nl.vallelix.vallelix.databinding.FragmentGlobalSearchResultsBinding

private typealias BindingInflater<B> = (LayoutInflater) -> B

internal object GlobalSearchResultsFragmentBindingClosure2 : BindingInflater<FragmentGlobalSearchResultsBinding> {
    override fun invoke(p0: LayoutInflater): FragmentGlobalSearchResultsBinding {
        // The one-argument overload inflates without a parent view, so the root stays unattached.
        return FragmentGlobalSearchResultsBinding.inflate(p0)
    }
}
