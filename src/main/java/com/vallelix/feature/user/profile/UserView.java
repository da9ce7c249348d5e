/*
 * Everything the profile screen exposes to its presenter: switches for the page and avatar
 * spinners, setters for the shown user's name, job title, avatar and header images, the report,
 * block and delete dialogs, the camera, picker and cropper for a new image, a timeline refresh,
 * and navigation to other screens.
 */
package com.vallelix.feature.user.profile;

import com.vallelix.module.data.model.api.response.UserResponse;

/** The profile screen as {@link UserPresenter} drives it. */
public interface UserView {
    void toggleLoading(boolean loading);

    void toggleAvatarLoading(boolean loading);

    void openComposeUpdateScreen(String userEid);

    void showUserName(String name);

    void showJobTitle(String jobTitle);

    void showAvatar(String avatarUrl, boolean isExternal);

    void showHeaderImage(String headerImageUrl, String themeHeaderImageUrl);

    void toggleProfileActions(boolean isCurrentUser);

    void updateUserProfile(UserResponse user);

    void displayImageSourceSelection(UserPresenter.UploadType uploadType);

    void displayReportUserConfirmationDialog();

    void displayUserReportedDialog();

    void displayBlockUserConfirmationDialog();

    void displayUserBlockedDialog();

    void startCamera();

    void startImagePicker();

    void displayDeleteConfirmation();

    void startImageCropper(String imageUri);

    void refreshTimeline();

    void showProfileInfoScreen(String networkEid);

    void showError(Throwable throwable);
}
