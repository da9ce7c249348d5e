/*
 * Accepts a given terms-and-conditions version for a network through the repository and reports
 * the outcome to a listener supplied by the caller.
 */
package com.vallelix.feature.legaldocuments.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.network.NetworkRepository;

public class AcceptTermsAndConditionsUseCase {
    private final NetworkRepository repository;

    @Inject
    public AcceptTermsAndConditionsUseCase(NetworkRepository repository) {
        this.repository = repository;
    }

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable e);
    }

    public void acceptTerms(String networkEid, String termsAndConditionsVersion, final Listener listener) {
        // The repository's response is discarded, so the listener learns only that the call
        // succeeded. On failure, the throwable is passed through unchanged.
        repository.acceptTermsOfService(
                networkEid,
                termsAndConditionsVersion, (response) -> listener.onSuccess(), listener::onFailure);
    }
}
