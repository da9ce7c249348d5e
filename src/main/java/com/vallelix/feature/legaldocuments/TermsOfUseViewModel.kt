/*
 * Holds a network's terms-of-use loading state as LiveData in a ViewModel, so the state outlives
 * the dialog's recreation. loadTerms sets Loading at once. The use case's listener then posts
 * Loaded or Error; postValue lets that listener run on any thread. A response that is null or has
 * no URL becomes Error, and a missing name falls back to the default terms title.
 */
package com.vallelix.feature.legaldocuments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallelix.feature.legaldocuments.usecase.GetTermsAndConditionsUseCase
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.usecase.StringProvider
import javax.inject.Inject

/** Loads the network's current terms of use for [TosDialogFragment]. */
class TermsOfUseViewModel @Inject constructor(
    private val getTermsUseCase: GetTermsAndConditionsUseCase,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Once a load has started exactly one of these is current; before that, the LiveData holds
     * null.
     */
    sealed class TermsState {
        object Loading : TermsState()
        data class Loaded(val terms: TermsResponse, val title: String) : TermsState()
        data class Error(val message: String) : TermsState()
    }

    private val mutableState = MutableLiveData<TermsState>()
    val state: LiveData<TermsState> = mutableState

    /** Loads the terms unless they are loaded or loading already (e.g. for a dialog that was recreated). */
    fun loadTermsIfNeeded(networkEid: String) {
        // Only null, the state before any load, starts a request. Error does not, so a retry must
        // go through loadTerms.
        if (mutableState.value == null) {
            loadTerms(networkEid)
        }
    }

    fun loadTerms(networkEid: String) {
        mutableState.value = TermsState.Loading
        getTermsUseCase.getRecentTerms(networkEid, object : GetTermsAndConditionsUseCase.Listener {
            override fun onSuccess(termsResponse: TermsResponse?) {
                mutableState.postValue(
                    if (termsResponse == null || termsResponse.url.isNullOrEmpty()) {
                        TermsState.Error(stringProvider.getLegalDocumentLoadError())
                    } else {
                        TermsState.Loaded(termsResponse, termsResponse.name ?: stringProvider.getTermsOfUseTitle())
                    }
                )
            }

            override fun onFailure() {
                mutableState.postValue(TermsState.Error(stringProvider.getLegalDocumentLoadError()))
            }
        })
    }
}
