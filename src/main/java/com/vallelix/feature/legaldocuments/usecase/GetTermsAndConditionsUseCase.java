/*
 * Fetches the current terms for a network through the repository and hands the resulting
 * TermsResponse to a listener supplied by the caller.
 */
package com.vallelix.feature.legaldocuments.usecase;

import javax.inject.Inject;

import com.vallelix.module.data.model.api.response.TermsResponse;
import com.vallelix.storage.repository.network.NetworkRepository;

public class GetTermsAndConditionsUseCase {
    private final NetworkRepository repository;

    @Inject
    public GetTermsAndConditionsUseCase(NetworkRepository repository) {
        this.repository = repository;
    }

    public interface Listener {
        void onSuccess(TermsResponse termsResponse);
        void onFailure();
    }

    public void getRecentTerms(String networkEid, final Listener listener) {
        // The error lambda drops the throwable, so onFailure carries no cause and callers cannot
        // tell one kind of failure from another.
        repository.getCurrentTerms(networkEid, listener::onSuccess, throwable -> listener.onFailure());
    }
}
