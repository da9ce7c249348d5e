/*
 * Declares the calls a presenter uses to drive an event detail screen. They fill the header,
 * title, date and recipient fields, switch which response button and like state is shown, hide
 * sections, show errors and confirmations, and open related screens. The interface is marked
 * deprecated and holds no state or logic, so all behaviour lies in its implementations.
 */
package com.vallelix.unused;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Deprecated covers the whole interface, so each implementing class and each caller draws a
 * deprecation warning.
 */
@Deprecated
public interface EventView {
    void updateHeaderImage(@Nullable String headerUrl);

    void updateTitle(@Nullable String title);

    void setTime(@Nullable String time);

    void showDate(@Nullable String date, @Nullable String timeDesc);

    /**
     * All four parts are nullable, so an implementation must cope with a range whose start or end
     * date or time is missing.
     */
    void showDateRange(@Nullable String startDate, @Nullable String startTime, @Nullable String endDate, @Nullable String endTime);

    void showRecipientLabel(@NonNull String recipientName, int recipientCount);

    void showOptionsMenu();

    void hideCounters();

    void navigateToRecipientsScreen(String messageId,
                                    String messageEid);

    void navigateToLikersScreen(String messageId,
                                String messageEid);

    void navigateToGroupScreen(@NonNull String groupName, @NonNull String groupEid);

    void openEventOptions(@NonNull String eventId);

    void showError(Throwable error);

    void showDeleted(String text);

    void displayDeletionConfirmation();

    void hideOptionsMenu();

    void displayCancellingConfirmation();

    void hideAttendingCount();

    void showCancelledMessage();

    void hideCancelledMessage();

    void showAttendingButton();

    void showMaybeButton();

    void showDeclinedButton();

    void showNotRespondedButton();

    void showMessageLiked();

    void showMessageNotLiked();

    void showEventNotFoundError();

    void showLostAccessToEventError();

    void hideLocation();

    void hideLikeAndCommentButton();

    void hideRsvpStatus();

    void hideRecipientLabel();

    void showLikeAndCommentButton();
}
