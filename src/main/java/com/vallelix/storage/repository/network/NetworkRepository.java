/*
 * Declares the callback-style contract for loading networks, one network's aggregate data, and its
 * current terms, privacy statement and legal notice, and for accepting a terms or privacy version.
 * Each call takes a success listener typed to its result plus a shared ErrorListener, and results
 * come back through those listeners instead of as return values.
 */
package com.vallelix.storage.repository.network;

import com.vallelix.module.data.model.api.response.LegalNoticeResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse;
import com.vallelix.module.data.model.api.response.TermsResponse;

import java.util.List;

public interface NetworkRepository {

    interface NetworkListener {
        void onSuccess(NetworkResponse network);
    }

    interface NetworkCollectionListener {
        void onSuccess(List<NetworkResponse> networks);
    }

    interface TermsOfServiceListener {
        void onSuccess(TermsResponse terms);
    }

    interface PrivacyStatementListener {
        void onSuccess(PrivacyStatementResponse privacyStatement);
    }

    interface LegalNoticeListener {
        void onSuccess(LegalNoticeResponse legalNotice);
    }

    interface NetworkAggregateListener {
        void onSuccess(NetworkAggregateResponse aggregate);
    }

    /**
     * Failure callback shared by every operation here; implementations hand it the Throwable from
     * the failed request.
     */
    interface ErrorListener {
        void onFailure(Throwable throwable);
    }

    void getNetworkAggregate(String networkEid, String timezone, NetworkAggregateListener listener, ErrorListener errorListener);

    void getNetwork(String networkEid, NetworkListener listener, ErrorListener errorListener);

    void getNetworks(NetworkCollectionListener listener, ErrorListener errorListener);

    void getCurrentTerms(String networkEid, TermsOfServiceListener listener, ErrorListener errorListener);

    void getCurrentPrivacyStatement(String networkEid, PrivacyStatementListener listener, ErrorListener errorListener);

    void getCurrentLegalNotice(String networkEid, LegalNoticeListener listener, ErrorListener errorListener);

    /**
     * The accept calls reuse the terms and privacy listeners even though the request yields no
     * body, so an implementation can report success with a null argument.
     */
    void acceptTermsOfService(String networkEid, String termsOfUseVersion, TermsOfServiceListener listener, ErrorListener errorListener);

    void acceptPrivacyStatement(String networkEid, String privacyStatementVersion, PrivacyStatementListener listener, ErrorListener errorListener);
}
