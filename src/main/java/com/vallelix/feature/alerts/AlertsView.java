/*
 * Declares the callbacks an alert view implements: list-change notifications given as a start
 * position and an item count, toggles for the refresh and loading indicators, display of alerts,
 * errors and the empty state, and navigation to targets identified by string ids. It holds no
 * state and sets no call order of its own.
 */
package com.vallelix.feature.alerts;

import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.domain.AppEntry;

import java.util.List;

public interface AlertsView {
    void onItemsAdded(int positionStart, int itemCount);
    void onItemsUpdated(int positionStart, int itemCount);
    void onItemRemoved(int position);

    void setRefreshingVisible(boolean visible);

    void setLoadingVisible(boolean visible);

    void showAlerts(List<AlertResponse> alerts);

    void showError(Throwable throwable);

    void navigateToUpdate(String alertTargetId);

    void navigateToUser(String userEid);

    void navigateToGroup(String groupEid);

    void showGroupInviteDeclined(String groupEid, boolean isPrivateGroup);

    void showGroupInviteAccepted(String  groupName);

    void navigateToEvent(String alertTargetId);

    void showEmptyView();

    void hideEmptyView();

    void navigateToTask(String alertTargetId);

    void navigateToNews(String alertTargetId);

    void navigateToPoll(String alertTargetId);

    void navigateToApp(AppEntry appEntry, String appEndpoint, String alertTargetId);

    void blockNavigateToAnonymizedUser();
}
