/*
 * Implements NetworkRepository over Retrofit: each method enqueues one VallelixService call, and
 * most response handlers write to local storage before notifying the success listener, while
 * request failures go straight to the ErrorListener. Data lands in three places: the IDBHandler
 * database for users, networks, groups, group types, apps and updated legal documents; both
 * feature toggle repositories for network toggles; and SharedPreferences or SharedStorageUtils for
 * the user id and terms flags. The private update helpers only patch a network that is already
 * cached, so they take effect once something like getNetworkAggregate has stored it.
 */
package com.vallelix.storage.repository.network;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.LegalNoticeResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.NetworkCollectionResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse;
import com.vallelix.module.data.model.api.response.TermsResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.util.SharedStorageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkRepositoryImpl implements NetworkRepository {

    private final IDBHandler dbHandler;
    private final FeatureAnnouncementRepository featureAnnouncementRepository;
    private final VallelixService service;
    /**
     * Two toggle repositories are kept side by side, and getNetwork writes the same features to
     * both.
     */
    private final FeatureToggleRepository featureToggleRepository;
    private final FeatureToggleRepositoryCo featureToggleRepositoryCo;
    /**
     * Holds GLOBAL_USER_EID, written by storeNetwork from each aggregate response.
     */
    private final SharedPreferences preferences;
    private final SharedStorageUtils sharedStorageUtils;

    public NetworkRepositoryImpl(VallelixService service,
                                 IDBHandler dbHandler,
                                 SharedPreferences preferences,
                                 FeatureAnnouncementRepository featureAnnouncementRepository,
                                 FeatureToggleRepository featureToggleRepository,
                                 FeatureToggleRepositoryCo featureToggleRepositoryCo,
                                 SharedStorageUtils sharedStorageUtils) {
        this.service = service;
        this.dbHandler = dbHandler;
        this.preferences = preferences;
        this.featureAnnouncementRepository = featureAnnouncementRepository;
        this.featureToggleRepository = featureToggleRepository;
        this.featureToggleRepositoryCo = featureToggleRepositoryCo;
        this.sharedStorageUtils = sharedStorageUtils;
    }

    @Override
    public void getNetworkAggregate(final String networkEid, String timezone, final NetworkAggregateListener listener, final ErrorListener errorListener) {
        // Retrofit calls onResponse for any HTTP reply, error statuses included, so errorListener
        // here hears only of transport or conversion failures.
        service.getNetworkAggregate(networkEid, timezone).enqueue(new Callback<NetworkAggregateResponse>() {
            @Override
            public void onResponse(@NonNull Call<NetworkAggregateResponse> call, @NonNull Response<NetworkAggregateResponse> response) {
                NetworkAggregateResponse aggregate = response.body();
                // Storing comes first, so by the time listener runs the database already holds
                // this aggregate's profile, network, groups, group types and apps, and the latest
                // feature announcement has been saved.
                storeNetwork(networkEid, aggregate);
                featureAnnouncementRepository.saveMostRecentAnnouncement(aggregate.getFeatureAnnouncement());
                listener.onSuccess(aggregate);
            }

            @Override
            public void onFailure(@NonNull Call<NetworkAggregateResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getNetwork(String networkEid, final NetworkListener listener, final ErrorListener errorListener) {
        service.getNetwork(networkEid).enqueue(new Callback<NetworkResponse>() {
            @Override
            public void onResponse(@NonNull Call<NetworkResponse> call, @NonNull Response<NetworkResponse> response) {
                NetworkResponse network = response.body();
                // Toggles are saved only when a body with a features list arrived; the listener is
                // still called afterwards with whatever body there was, null included.
                if (network != null && network.getFeatures() != null) {
                    featureToggleRepository.saveNetworkToggles(network.getFeatures());
                    featureToggleRepositoryCo.saveNetworkToggles(network.getFeatures());
                }

                listener.onSuccess(network);
            }

            @Override
            public void onFailure(@NonNull Call<NetworkResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getNetworks(final NetworkCollectionListener listener, final ErrorListener errorListener) {
        service.getNetworks().enqueue(new Callback<NetworkCollectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<NetworkCollectionResponse> call, @NonNull Response<NetworkCollectionResponse> response) {
                // The list is passed through as the server sent it; nothing from it is cached
                // here.
                listener.onSuccess(response.body().getNetworks());
            }

            @Override
            public void onFailure(@NonNull Call<NetworkCollectionResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getCurrentTerms(final String networkEid, final TermsOfServiceListener listener, final ErrorListener errorListener) {
        service.getCurrentTerms(networkEid).enqueue(new Callback<TermsResponse>() {
            @Override
            public void onResponse(@NonNull Call<TermsResponse> call, @NonNull Response<TermsResponse> response) {
                TermsResponse terms = response.body();
                // If the network is not cached yet, the terms are not stored locally but still
                // reach the listener.
                updateNetworkTerms(terms, networkEid);
                listener.onSuccess(terms);
            }

            @Override
            public void onFailure(@NonNull Call<TermsResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getCurrentPrivacyStatement(final String networkEid, final PrivacyStatementListener listener, final ErrorListener errorListener) {
        service.getCurrentPrivacyStatement(networkEid).enqueue(new Callback<PrivacyStatementResponse>() {
            @Override
            public void onResponse(@NonNull Call<PrivacyStatementResponse> call, @NonNull Response<PrivacyStatementResponse> response) {
                PrivacyStatementResponse privacyStatement = response.body();
                updateNetworkPrivacyStatement(privacyStatement, networkEid);
                listener.onSuccess(privacyStatement);
            }

            @Override
            public void onFailure(@NonNull Call<PrivacyStatementResponse> call, @NonNull Throwable throwable) {
                errorListener.onFailure(throwable);
            }
        });
    }

    @Override
    public void getCurrentLegalNotice(final String networkEid, final LegalNoticeListener listener, final ErrorListener errorListener) {
        service.getCurrentLegalNotice(networkEid).enqueue(new Callback<LegalNoticeResponse>() {
            @Override
            public void onResponse(@NonNull Call<LegalNoticeResponse> call, @NonNull Response<LegalNoticeResponse> response) {
                LegalNoticeResponse legalNotice = response.body();
                updateNetworkLegalNotice(legalNotice, networkEid);
                listener.onSuccess(legalNotice);
            }

            @Override
            public void onFailure(@NonNull Call<LegalNoticeResponse> call, @NonNull Throwable throwable) {
                errorListener.onFailure(throwable);
            }
        });
    }

    @Override
    public void acceptTermsOfService(String networkEid, String termsOfUseVersion, final TermsOfServiceListener listener, final ErrorListener errorListener) {
        service.acceptTermsOfService(networkEid, termsOfUseVersion).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // A Void response has no body, so the listener receives null. It runs before the
                // two flags below change, so anything it reads synchronously from
                // SharedStorageUtils still holds the old values.
                listener.onSuccess(null);
                // Marks the terms as no longer pending and records that forced terms were
                // accepted.
                sharedStorageUtils.storeIsTermsPending(false);
                sharedStorageUtils.storeIsForceShowTermsAccepted(true);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void acceptPrivacyStatement(String networkEid, String privacyStatementVersion, final PrivacyStatementListener listener, final ErrorListener errorListener) {
        service.acceptPrivacyStatement(networkEid, privacyStatementVersion).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Unlike acceptTermsOfService, no local flag is changed after a privacy statement
                // is accepted.
                listener.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                errorListener.onFailure(throwable);
            }
        });
    }

    /**
     * Read-modify-write on the cached network: the result of withTerms is what addNetwork stores
     * under the same network. When nothing is cached for networkEid, the method does nothing.
     */
    private void updateNetworkTerms(TermsResponse terms, String networkEid) {
        NetworkResponse network = dbHandler.getNetwork(networkEid);
        if (network != null) {
            network = network.withTerms(terms);
            dbHandler.addNetwork(network);
        }
    }

    private void updateNetworkPrivacyStatement(PrivacyStatementResponse privacyStatement, String networkEid) {
        NetworkResponse network = dbHandler.getNetwork(networkEid);
        if (network != null) {
            network = network.withPrivacyStatement(privacyStatement);
            dbHandler.addNetwork(network);
        }
    }

    private void updateNetworkLegalNotice(LegalNoticeResponse legalNotice, String networkEid) {
        NetworkResponse network = dbHandler.getNetwork(networkEid);
        if (network != null) {
            network = network.withLegalNotice(legalNotice);
            dbHandler.addNetwork(network);
        }
    }

    /**
     * Replaces the cached view with the aggregate: the profile via replaceUser, the network via
     * addNetwork, then every group cleared before the user's groups are added, so groups from an
     * earlier network do not linger. Group types and apps are replaced only for networkEid.
     */
    private void storeNetwork(String networkEid, NetworkAggregateResponse aggregate) {
        dbHandler.replaceUser(aggregate.getNetworkProfile(), true);
        dbHandler.addNetwork(aggregate.getNetwork());
        // clearGroups has to run before addGroups; in the reverse order the freshly added groups
        // would be wiped.
        dbHandler.clearGroups();
        dbHandler.addGroups(aggregate.getMyGroups());
        dbHandler.replaceGroupTypes(aggregate.getGroupTypes(), networkEid);
        dbHandler.replaceApps(aggregate.getApps(), networkEid);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new user id.
        preferences.edit().putString("GLOBAL_USER_EID", aggregate.getUserAccountId()).apply();
    }
}
