/*
 * Turns query text into UI states published through LiveData, which callers observe with
 * observeUiState.
 */
package com.vallelix.feature.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.viewmodel.ViewModelUiState

class SearchViewModel @javax.inject.Inject constructor() : ViewModel(), ViewModelUiState<UiState> {

    val uiState = MutableLiveData<UiState>()

    override fun observeUiState(lifecycleOwner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(lifecycleOwner, observer)
    }

    /**
     * LiveData.value must be set on the main thread. Blank or null input clears the results, for
     * example "   " gives ClearedSearch, while "  cat " gives Search("cat") after trimming.
     */
    fun search(query: String?) {
        if (query.isNullOrBlank()) {
            uiState.value = SearchUiState.ClearedSearch
        } else {
            uiState.value = SearchUiState.Search(query.trim())
        }
    }
}
