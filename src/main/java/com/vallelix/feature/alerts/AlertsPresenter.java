/*
 * Drives a paged list of alerts for one network: it fetches pages through GetAlertsUseCase, keeps
 * the loaded alerts and a cursor, and pushes list changes to a bound AlertsView. The view is
 * attached with bind and detached with unbind, and networkEid must be set before loading. Every
 * callback first checks whether a view is still bound; if it is not, it sets isReloadNeeded so the
 * next onViewReady fetches again instead of showing stale data. When an alert is clicked, it is
 * marked read on the server and in the local list, and the app then navigates according to the
 * alert type. Joining or leaving a group from an invite removes that alert from the list.
 */
package com.vallelix.feature.alerts;

import javax.inject.Inject;

import com.vallelix.api.ApiJsonResponseParsers;
import com.vallelix.controller.adapter.delegates.AlertAdapterDelegate;
import com.vallelix.feature.alerts.usecase.GetAlertsUseCase;
import com.vallelix.feature.alerts.usecase.MarkAlertReadUseCase;
import com.vallelix.feature.alerts.usecase.MarkAlertsReadUseCase;
import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.AppEntry;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.module.data.model.domain.UserModel;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.usecase.JoinGroupUseCase;
import com.vallelix.usecase.LeaveGroupUseCase;

import java.util.ArrayList;
import java.util.List;

public class AlertsPresenter implements AlertAdapterDelegate.AlertClickListener {
    /**
     * onItemBound starts the next page once fewer than this many items follow the bound position;
     * for example, with 12 alerts, binding position 11 gives 12 - 11 = 1 < 2 and loads, while
     * position 10 gives 2 and does not.
     */
    private static final int LAZY_LOADING_TRIGGER = 2;
    /**
     * Page size used for a clean load or when no cursor exists yet; PAGINATION_LIMIT is used only
     * when an existing list is extended.
     */
    private static final int INITIAL_LIMIT = 12;
    private static final int PAGINATION_LIMIT = 30;

    private AlertsView view;
    private String networkEid;
    /**
     * Copied from the reachedEnd flag of the last successful fetch; while it is true, onItemBound
     * stops requesting further pages.
     */
    private boolean isListComplete;
    /**
     * Shared busy flag for alert fetches and group join/leave; while it is set, clicks, refresh
     * and further group actions are ignored.
     */
    private boolean isLoading;
    private boolean isLoadingAlerts;
    /**
     * Starts true so the first onViewReady fetches; it is set again whenever a result arrives with
     * no view bound.
     */
    private boolean isReloadNeeded = true;
    /**
     * Cursor for paging: the last alert of the most recent non-empty page, passed to getAlerts so
     * that the next page continues after it.
     */
    private AlertResponse lastAlert;
    private List<AlertResponse> alerts;

    private final JoinGroupUseCase joinGroupUseCase;
    private final LeaveGroupUseCase leaveGroupUseCase;
    private final GetAlertsUseCase getAlertsUseCase;
    private final MarkAlertsReadUseCase markAlertsReadUseCase;
    private final MarkAlertReadUseCase markAlertReadUseCase;

    @Inject
    public AlertsPresenter(JoinGroupUseCase joinGroupUseCase,
                           LeaveGroupUseCase leaveGroupUseCase,
                           GetAlertsUseCase getAlertsUseCase,
                           MarkAlertsReadUseCase markAlertsReadUseCase,
                           MarkAlertReadUseCase markAlertReadUseCase) {
        this.joinGroupUseCase = joinGroupUseCase;
        this.leaveGroupUseCase = leaveGroupUseCase;
        this.getAlertsUseCase = getAlertsUseCase;
        this.markAlertsReadUseCase = markAlertsReadUseCase;
        this.markAlertReadUseCase = markAlertReadUseCase;
        this.alerts = new ArrayList<>();
    }

    public void setNetworkEid(String networkEid) {
        this.networkEid = networkEid;
    }

    public void bind(AlertsView view) {
        this.view = view;
    }

    public void initialize() {
        onViewReady();
    }

    public void unbind() {
        view = null;
    }

    /**
     * Chooses one of three outcomes: fetch again if a reload is pending, redisplay the cached
     * alerts if there are any, or otherwise show the empty state.
     */
    public void onViewReady() {
        if (isReloadNeeded) {
            load(true);
        } else if (alerts != null && !alerts.isEmpty()) {
            showAlerts(alerts);
        } else {
            updateEmptyView();
        }
    }

    /**
     * Does nothing while no view is bound. A paging load happens only when isCleanLoad is false
     * and a cursor exists; in every other case the result replaces the list instead of being
     * appended to it.
     */
    public void load(final boolean isCleanLoad) {
        if (view == null) {
            return;
        }

        isLoading = true;
        isLoadingAlerts = true;
        view.setLoadingVisible(true);
        final boolean isLoadingPages = !isCleanLoad && lastAlert != null;

        getAlertsUseCase.getAlerts(networkEid, lastAlert, isLoadingPages ? PAGINATION_LIMIT : INITIAL_LIMIT, new GetAlertsUseCase.Listener() {

            @Override
            public void onSuccess(List<AlertResponse> alerts, boolean reachedEnd) {
                // A result that arrives after unbind is discarded, and a reload is scheduled for
                // when the view returns.
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }
                isReloadNeeded = false;
                isLoading = false;
                isLoadingAlerts = false;
                isListComplete = reachedEnd;

                view.setLoadingVisible(false);
                view.setRefreshingVisible(false);

                // An empty page leaves both the list and the cursor unchanged, but the empty view
                // and mark-read steps below still run.
                if (!alerts.isEmpty()) {
                    AlertsPresenter.this.lastAlert = alerts.get(alerts.size() - 1);
                    if (isLoadingPages) {
                        showAlertsAtEnd(alerts);
                    } else {
                        showAlerts(alerts);
                    }
                }
                updateEmptyView();
                markAlertsRead();
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    isLoading = false;
                    isLoadingAlerts = false;
                    view.setLoadingVisible(false);
                    view.setRefreshingVisible(false);
                    view.showError(t);
                } else {
                    isReloadNeeded = true;
                }
                // An error for terms that have not been accepted always forces a reload on the
                // next onViewReady, even while a view is bound.
                if (t instanceof ApiError && ((ApiError) t).getCode() == ApiError.Code.TOS_NOT_ACCEPTED) {
                    isReloadNeeded = true;
                }
            }
        });
    }

    private void markAlertsRead() {
        markAlertsReadUseCase.markAlertsRead(networkEid);
    }

    private void markAlertRead(String alertEid) {
        markAlertReadUseCase.markAlertRead(networkEid, alertEid);
    }

    /**
     * Lazy paging trigger: it loads more only while bound, not at the end of the list, and not
     * while an alert fetch is already in flight.
     */
    public void onItemBound(int position) {
        if (view != null && alerts != null && alerts.size() - position < LAZY_LOADING_TRIGGER && !isListComplete && !isLoadingAlerts) {
            load(false);
        }
    }

    /**
     * A refresh during any busy state just hides the refresh indicator. Otherwise the cursor is
     * cleared, so the fetch starts again from the first page.
     */
    public void onRefreshRequested() {
        if (view == null) {
            return;
        }

        if (isLoading) {
            view.setRefreshingVisible(false);
            return;
        }

        lastAlert = null;
        load(true);
    }

    @Override
    public void onAlertClicked(AlertResponse item, final int adapterPosition) {
        if (isLoading) {
            return;
        }

        markAlertRead(item.getEid());
        markAlertReadLocally(adapterPosition);

        GroupResponse group = null;
        MessageResponse message = null;
        UserResponse user = null;

        if (item.getEmbedded() != null) {

            group = item.getEmbedded().getGroup();

            message = item.getEmbedded().getMessage();
            // Messages that are comments are shown as a subalert and we need to resolve the parent message
            if (message != null && message.getMessageType() != null && message.getMessageType().equals("comment") &&
                    message.getEmbedded() != null) {
                message = message.getEmbedded().getParent();
            }

            List<UserResponse> originators = item.getEmbedded().getOriginators();
            // Only the first originator is used as the target of profile navigation.
            if (originators != null && originators.size() > 0) {
                user = originators.get(0);
            }
        }

        switch (item.getAlertType()) {
            // message related
            case NEW_COMMENT:
            case ALSO_COMMENTED:
            case LIKE:
            case MENTION:
            case NEW_UPDATE_TO_USER:
            case VIDEO_PROCESSING_COMPLETE:
            case ALERT_MESSAGE_PIN_CHANGED:
            case ALERT_MESSAGE_UNPINNED:
            case MESSAGE_ACTIVITY_COMMENT:
            case EVENT_INVITATION:
            case EVENT_CANCELED:
            case EVENT_DETAILS_CHANGED:
            case EVENT_DATE_TIME_CHANGED:
            case EVENT_LOCATION_CHANGED:
            case EVENT_REMINDER_NOTIFICATION:
            case ALERT_POLL_CREATED:
            case ALERT_POLL_ENDED:
            case SCHEDULED_NEWS_PUBLISHED:
            case TASK_CREATED:
            case TASK_COMPLETED:
            case TASK_OVERDUE:
            case TASK_OVERDUE_REMINDER:
                openMessage(message);
                break;

            // user related
            case GROUP_INVITATION_ACCEPTATION:
            case GROUP_INVITATION_DECLINATION:
                openUserProfile(user);
                break;

            // group related
            case ADDED_TO_GROUPS:
            case GROUP_MEMBERSHIP_APPROVAL:
            case GROUP_MEMBERSHIP_DENIAL:
            case REMOVED_FROM_GROUPS:
            case GROUP_INVITATION:
                // Secret groups are not opened from these alerts.
                if (!isHiddenGroup(group)) {
                    openGroup(group);
                }
                break;

            case APP:
                openApp(item);
                break;

            // Alert types not listed here still get marked read but cause no navigation.
            default:
                break;
        }
    }

    @Override
    public void onGroupJoinClicked(final GroupResponse group, final String alertEid) {
        // Ignored when unbound, when busy, or when the group is missing or has an empty eid;
        // alertEid identifies the list entry to remove on success.
        if (view == null || isLoading || group == null || group.getEid().isEmpty()) {
            return;
        }

        isLoading = true;
        view.setLoadingVisible(true);

        joinGroupUseCase.joinGroup(networkEid, group, new JoinGroupUseCase.Listener() {
            @Override
            public void onSuccess( GroupResponse group) {
                if (view != null) {
                    isLoading = false;
                    view.setLoadingVisible(false);
                    // On success the invite alert is taken out of the list by its eid, and then
                    // the accepted message is shown for the returned group.
                    removeAlert(alertEid);
                    view.showGroupInviteAccepted(group.getEid());
                } else {
                    isReloadNeeded = true;
                }
            }

            @Override
            public void onError(Throwable t, String groupEid) {
                if (view != null) {
                    isLoading = false;
                    view.setLoadingVisible(false);
                    view.showError(t);
                } else {
                    isReloadNeeded = true;
                }
            }
        });
    }

    @Override
    public void onGroupLeaveClicked(final GroupResponse group, final String alertEid) {
        if (view == null || isLoading || group == null || group.getEid().isEmpty()) {
            return;
        }

        // The type is captured before the call so that the success path can decide on the undo
        // option from the group as it was before leaving.
        final String groupType = group.getGroupType();
        isLoading = true;
        view.setLoadingVisible(true);

        leaveGroupUseCase.leaveGroup(networkEid, group, new LeaveGroupUseCase.Listener() {
            @Override
            public void onSuccess(GroupResponse group) {
                if  (view != null) {
                    isLoading = false;
                    view.setLoadingVisible(false);
                    // The undo option is offered only when the type is known and is not secret;
                    // for example, "secret" or null gives false.
                    boolean showUndoCta = groupType != null && !groupType.equals("secret");
                    removeAlert(alertEid);
                    view.showGroupInviteDeclined(group.getEid(), showUndoCta);
                } else {
                    isReloadNeeded = true;
                }
            }

            @Override
            public void onError(Throwable t, String groupEid) {
                if  (view != null) {
                    isLoading = false;
                    view.setLoadingVisible(false);
                    view.showError(t);
                } else {
                    isReloadNeeded = true;
                }
            }
        });
    }

    /**
     * Calls the view directly, so it is valid only while a view is bound.
     */
    public void onGroupInviteAcceptedMessageClicked(String groupEid) {
        view.navigateToGroup(groupEid);
    }

    public void onGroupInviteDeclinedMessageClicked(String groupEid) {
        view.navigateToGroup(groupEid);
    }

    /**
     * Routes by message type string; comment messages were already replaced by their parent in
     * onAlertClicked, and any type not listed leads to no navigation.
     */
    private void openMessage(MessageResponse message) {
        if (message == null || message.getMessageType() == null || message.getEid() == null || message.getEid().isEmpty() || view == null) {
            return;
        }

        final String messageType = message.getMessageType();
        final String messageEid = message.getEid();

        switch (messageType) {
            case "event":
                view.navigateToEvent(messageEid);
                break;

            case "task":
                view.navigateToTask(messageEid);
                break;

            case "poll":
                view.navigateToPoll(messageEid);
                break;

            case "news":
                view.navigateToNews(messageEid);
                break;

            case "app_update":
            case "comment":
            case "update":
                view.navigateToUpdate(messageEid);
                break;
        }
    }

    private void openGroup(GroupResponse group) {
        if (group != null && view != null) {
            view.navigateToGroup(group.getEid());
        }
    }

    private void openUserProfile(UserResponse user) {
        if (user == null || view == null) {
            return;
        }

        // Users whose mapped state is ANONYMIZED are not opened; the view is told that navigation
        // is blocked.
        if (ModelMappersKt.toModel(user).getUserState() != UserModel.UserState.ANONYMIZED) {
            view.navigateToUser(user.getEid());
        } else {
            view.blockNavigateToAnonymizedUser();
        }
    }

    private void openApp(AlertResponse alert) {
        if (view == null || alert.getEmbedded() == null || alert.getEmbedded().getApp() == null) {
            return;
        }

        ApplicationResponse app = alert.getEmbedded().getApp();

        List<ApplicationResponse.Entry> entries = app.getEntries();
        if (entries == null) {
            return;
        }

        // Returns without navigating if the app has no entries or if no best entry is found; the
        // local name falls back to "app" when it is null.
        ApplicationResponse.Entry bestAppEntry = ApiJsonResponseParsers.getBestAppEntry(entries, false);
        if(bestAppEntry == null) {
            return;
        }

        AppEntry appEntry = ApiJsonResponseParsers.getAppEntry(bestAppEntry, app.getEid());
        String appName = app.getLocalName() != null ? app.getLocalName() : "app";

        view.navigateToApp(appEntry, appName, alert.getAppData());
    }

    private void updateEmptyView() {
        if (alerts.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    private void showAlerts(List<AlertResponse> alerts) {
        this.alerts = alerts;
        view.showAlerts(alerts);
    }

    /**
     * Appends the page and reports the inserted range; for example, 12 existing alerts plus a page
     * of 30 gives onItemsAdded(12, 30).
     */
    private void showAlertsAtEnd(List<AlertResponse> alerts) {
        int startPosition = this.alerts.size();
        this.alerts.addAll(alerts);
        view.onItemsAdded(startPosition, alerts.size());
    }

    /**
     * Removes only the first alert with a matching eid; if there is no match, nothing changes and
     * the view is not notified.
     */
    private void removeAlert(String eid) {
        int alertIndex = getFirstAlertIndex(alerts, eid);
        if (alertIndex >= 0) {
            this.alerts.remove(alertIndex);
            view.onItemRemoved(alertIndex);
            updateEmptyView();
        }
    }

    private int getFirstAlertIndex(List<AlertResponse> alerts, String eid) {
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).getEid().equals(eid)) {
                return i;
            }
        }
        return -1;
    }

    private int getUnreadCount(List<AlertResponse> alerts) {
        int unread = 0;
        for (AlertResponse alert : alerts) {
            if (!alert.isRead()) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * Replaces the entry with a copy that is flagged as read, and then notifies the view about
     * that single row if one is bound.
     */
    private void markAlertReadLocally(int adapterPosition) {
        AlertResponse updatedAlert = alerts.get(adapterPosition).withIsRead(true);
        alerts.set(adapterPosition, updatedAlert);

        if (view != null) {
            view.onItemsUpdated(adapterPosition, 1);
        }
    }

    /**
     * True only for a non-null group whose type is exactly "secret"; a null group or a null type
     * counts as not hidden.
     */
    private boolean isHiddenGroup(GroupResponse group) {
        return (group != null && group.getGroupType() != null && group.getGroupType().equals("secret"));
    }
}
