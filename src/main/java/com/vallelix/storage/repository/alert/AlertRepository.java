/*
 * Declares the asynchronous alert operations (fetching a page of alerts, marking all read, marking
 * one read) and the listener types that carry their results. Nothing is returned directly: each
 * method reports through its listeners.
 */
package com.vallelix.storage.repository.alert;

import com.vallelix.module.data.model.api.response.AlertResponse;

import java.util.List;

public interface AlertRepository {


    interface AlertCollectionListener {
        void onSuccess(List<AlertResponse> message);
    }

    interface AlertReadListener {
        void onSuccess();
    }

    interface ErrorListener {
        void onFailure(Throwable t);
    }

    /**
     * In AlertRepositoryImpl, each request ends in exactly one callback, either the success
     * listener or the error listener.
     */
    void getAlerts( String networkEid, int offset, String datebefore, AlertCollectionListener alertCollectionListener, ErrorListener errorListener);

    void markAllAlertsRead(String networkEid, AlertReadListener alertReadListener, ErrorListener errorListener);

    void markAlertRead(String networkEid, String messageEid, AlertReadListener alertReadListener, ErrorListener errorListener);
}
