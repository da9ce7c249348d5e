/*
 * Loads one page of alerts for a network through the alert repository and gives the listener a
 * filtered page plus an end-of-list flag. getAlerts turns the previous page's last alert into a
 * cursor string and asks the repository for up to limit alerts after it. In the success callback
 * it computes the end flag and then runs filterUnsupportedAlerts. That filter calls isSupported
 * for each alert, which also records faulty mention alerts in alertsWithErrors. reportErrors then
 * logs and empties that list, so these steps must run in this order for each page.
 */
package com.vallelix.feature.alerts.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.storage.repository.alert.AlertRepository;
import com.vallelix.util.Logger;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetAlertsUseCase {

    public static final String TAG = "GetAlertsUseCase";

    private final AlertRepository repository;
    /**
     * isSupported fills this during one filtering pass and reportErrors empties it at the end; as
     * instance state it is shared by every call on the same object.
     */
    private final List<AlertResponse> alertsWithErrors = new ArrayList<>();

    public GetAlertsUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    public void getAlerts(
        String networkEid,
        @Nullable AlertResponse lastAlert,
        int limit,
        Listener listener
    ) {

        final String afterCreatedAt;

        // A null lastAlert means the first page, so afterCreatedAt stays null and the repository
        // is asked without a cursor.
        if (lastAlert != null) {
            // appendInstant(3) prints the instant in ISO form in UTC with exactly three fractional
            // digits, so the cursor always has millisecond precision.
            DateTimeFormatter df = new DateTimeFormatterBuilder()
                .appendInstant(3)
                .toFormatter()
                .withLocale(Locale.US);

            afterCreatedAt = df.format(lastAlert.getCreated());
        } else {
            afterCreatedAt = null;
        }

        repository.getAlerts(
            networkEid,
            limit,
            afterCreatedAt,
            (List<AlertResponse> alerts) -> {
                // The end flag comes from the raw page size before filtering. With limit 20, a
                // full page of 20 with 3 dropped yields 17 alerts and isCompleted false, so a
                // short filtered page does not mean the list is exhausted.
                boolean reachedEnd = alerts.size() < limit;

                listener.onSuccess(filterUnsupportedAlerts(alerts, networkEid), reachedEnd);
            },
            listener::onFailure
        );
    }

    private List<AlertResponse> filterUnsupportedAlerts(final List<AlertResponse> alertList, String networkEid) {
        if (alertList == null) {
            return null;
        }

        List<AlertResponse> returnedList = new ArrayList<>();
        for (final AlertResponse alertResponse : alertList) {
            if (isSupported(alertResponse)) {
                returnedList.add(alertResponse);
            }
        }

        // Runs after the loop so that one warning covers every faulty alert of this page.
        reportErrors(networkEid);

        return returnedList;
    }

    private void reportErrors(String networkEid) {
        if (alertsWithErrors.size() == 0) {
            return;
        }

        // Describe every mention alert that came without an embedded message
        StringBuilder errorMessageBuilder = new StringBuilder();
        errorMessageBuilder.append("networkEid:").append(networkEid).append(", ");

        for (AlertResponse alert : alertsWithErrors) {
            String alertEid = "";
            String messageEid = "";
            String alertCreated = "";
            if (alert != null) {
                alertEid = alert.getEid();

                if (alert.getEmbedded() != null && alert.getEmbedded().getMessage() != null) {
                    messageEid = alert.getEmbedded().getMessage().getEid();
                }

                alertCreated = alert.getCreated().toString();
            }

            errorMessageBuilder
                .append("{alertEid:")
                .append(alertEid)
                .append(", messageEid:")
                .append(messageEid)
                .append(", created:")
                .append(alertCreated)
                .append("}, ");
        }

        int count = alertsWithErrors.size();
        String reportedString = errorMessageBuilder.toString();

        Logger.reportWarning(
            TAG,
            "Invalid Alerts in call: " +
                count +
                " (alertType=Mention, embedded message=null) " +
                reportedString
        );

        // Clearing keeps one page's faulty alerts out of the next page's report.
        alertsWithErrors.clear();
    }

    /**
     * Returns false for a null alert or one with no type, and for a mention whose message type is
     * missing or equals app_update. Also false for orphaned-group and membership-request alerts;
     * every other type returns true. Only the missing-type mention case is also recorded for
     * reporting.
     */
    private boolean isSupported(AlertResponse alertResponse) {
        if (alertResponse == null || alertResponse.getAlertType() == null) {
            return false;
        }

        String messageType = null;
        if (
            alertResponse.getEmbedded() != null &&
                alertResponse.getEmbedded().getMessage() != null &&
                alertResponse.getEmbedded().getMessage().getMessageType() != null
        ) {
            messageType = alertResponse.getEmbedded().getMessage().getMessageType();
        }

        switch (alertResponse.getAlertType()) {
            case MENTION:
                if (messageType == null) {
                    alertsWithErrors.add(alertResponse);
                    return false;
                }

                boolean APP_UPDATE = messageType.equals("app_update");
                return !APP_UPDATE;
            case ORPHANED_GROUP:
            case GROUP_MEMBERSHIP_REQUEST:
                return false;
            default:
                return true;
        }
    }

    public interface Listener {
        void onSuccess(List<AlertResponse> alerts, boolean isCompleted);

        void onFailure(@NonNull Throwable error);
    }
}
