/*
 * Runs the alert operations by building Retrofit calls on the shared service and enqueueing them,
 * so results arrive later through the caller's listeners. getAlerts first lets the embed provider
 * fill a query map, then sends it with the network id, offset and datebefore values. Transport
 * failures go to the ErrorListener. Any HTTP reply goes to the success listener, because Retrofit
 * invokes onResponse for error statuses too.
 */
package com.vallelix.storage.repository.alert;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.api.response.AlertsCollectionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertRepositoryImpl implements AlertRepository {

    private final VallelixService service;
    /**
     * Supplies the embed, property and limit options that getAlerts adds to every alert request.
     */
    private final AlertListEmbedProvider embedProvider;

    public AlertRepositoryImpl(VallelixService service, AlertListEmbedProvider embedProvider) {
        this.service = service;
        this.embedProvider = embedProvider;
    }

    @Override
    public void getAlerts(final String networkEid, final int offset, final String datebefore, final AlertCollectionListener alertCollectionListener, final ErrorListener errorListener) {

        // A new map is built for each request, so options from one call never carry into another.
        final Map<String, String> query = new HashMap<>();
        embedProvider.setEmbed(query);

        Call<AlertsCollectionResponse> messageDetailCall = service.getAlerts(networkEid, offset, datebefore, query);
        messageDetailCall.enqueue(new Callback<AlertsCollectionResponse>() {
            @Override
            public void onResponse(final Call<AlertsCollectionResponse> call, final Response<AlertsCollectionResponse> response) {
                // A missing body (as with a non-2xx reply) or a missing embedded section yields an
                // empty ArrayList, so the listener gets an empty list instead of a null one;
                // otherwise the list from the response is passed on as it is.
                List<AlertResponse> alertList = response.body() == null || response.body().getEmbedded() == null
                        ? new ArrayList<>()
                        : response.body().getEmbedded().getAlerts();
                alertCollectionListener.onSuccess(alertList);
            }

            @Override
            public void onFailure(final Call<AlertsCollectionResponse> call, final Throwable t) {
                // Only transport-level failures reach here; the Throwable is passed through
                // without being wrapped.
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void markAllAlertsRead(String networkEid, final AlertReadListener alertReadListener, final ErrorListener errorListener) {

        Call<Void> markAllAlertsReadCall = service.markAllAlertsRead(networkEid);
        markAllAlertsReadCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                // Called for every server reply, whatever its status code, since the body is Void
                // and the status is not checked.
                alertReadListener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void markAlertRead(String networkEid, String messageEid, final AlertReadListener alertReadListener, final ErrorListener errorListener) {

        Call<Void> markAlertReadCall = service.markAlertRead(networkEid, messageEid);
        markAlertReadCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                // As with markAllAlertsRead, any HTTP reply counts as success here.
                alertReadListener.onSuccess();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }
}
