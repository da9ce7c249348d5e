/*
 * Runs a user's profile screen. It keeps the screen's ids and a cached user and network, loads the
 * profile either from that cache or through a use case, and turns clicks into view calls or
 * background requests for avatar, cover, report and avatar reset. The view may be bound and
 * unbound at any time, so callbacks recheck it before touching the screen. While no view is bound,
 * a picked image URI and an in-progress avatar upload are kept in fields, and initialize replays
 * them after the next bind. setParameters and bind must come before initialize; otherwise it shows
 * an error or does nothing.
 */
package com.vallelix.feature.user.profile;

import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.LocalAttachment;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.ReportUserUseCase;
import com.vallelix.usecase.UpdateAvatarUseCase;
import com.vallelix.usecase.UpdateCoverUseCase;
import com.vallelix.util.DateTimeProvider;
import com.vallelix.util.FileUtils;

import javax.inject.Inject;

public class UserPresenter {
    /**
     * Tells image-source selection and onImageCropped whether the cropped image becomes the cover
     * or the avatar.
     */
    public enum UploadType {
        COVER, PROFILE
    }

    private final GetUserUseCase userUseCase;
    private final UpdateAvatarUseCase avatarUseCase;
    private final UpdateCoverUseCase coverUseCase;
    private final UserRepository userRepository;
    private final GetNetworkUseCase getNetworkUseCase;
    private final FileUtils fileUtils;
    private final DateTimeProvider dateTimeProvider;
    private final ReportUserUseCase reportUserUseCase;

    /**
     * Null between unbind and the next bind; public methods and async callbacks check it before
     * use.
     */
    private UserView view;
    private String networkEid;
    private String userEid;
    /**
     * URI picked while no view was bound; initialize reopens the cropper with it once, then clears
     * it.
     */
    private String imageUri;
    /**
     * Set when an avatar upload starts without a view, so initialize can show the avatar spinner
     * again; cleared on upload success, on any onError, or on a fresh getUser result.
     */
    private boolean isUploadingAvatar;
    private boolean isCurrentUser;
    /**
     * Cached profile; once set, loadProfile redraws from it instead of requesting it again.
     */
    private UserResponse user;
    /**
     * Fetched in onProfileLoaded; the report and block prompts stay hidden while it is null.
     */
    private NetworkResponse network;

    @Inject
    public UserPresenter(GetUserUseCase userUseCase,
                         UpdateAvatarUseCase avatarUseCase,
                         UpdateCoverUseCase coverUseCase,
                         UserRepository userRepository,
                         GetNetworkUseCase getNetworkUseCase,
                         FileUtils fileUtils,
                         DateTimeProvider dateTimeProvider,
                         ReportUserUseCase reportUserUseCase) {
        this.userUseCase = userUseCase;
        this.avatarUseCase = avatarUseCase;
        this.coverUseCase = coverUseCase;
        this.userRepository = userRepository;
        this.getNetworkUseCase = getNetworkUseCase;
        this.fileUtils = fileUtils;
        this.dateTimeProvider = dateTimeProvider;
        this.reportUserUseCase = reportUserUseCase;
    }

    public void setParameters(String networkEid, String userEid) {
        this.networkEid = networkEid;
        this.userEid = userEid;
    }

    public void bind(UserView view) {
        this.view = view;
    }

    public void unbind() {
        this.view = null;
    }

    /**
     * The pending cropper starts before loading, so an image picked while unbound is not lost. The
     * avatar spinner is turned on after loadProfile, because the synchronous cached path in
     * onProfileLoaded turns it off.
     */
    public void initialize() {
        if (view == null) {
            return;
        }

        if (imageUri != null) {
            view.startImageCropper(imageUri);
            imageUri = null;
        }

        loadProfile();

        if (isUploadingAvatar) {
            view.toggleAvatarLoading(true);
        }
    }

    private void loadProfile() {
        // Without both ids the view gets an IllegalArgumentException and no request is made; view
        // is non-null here because initialize checked it.
        if (networkEid == null || userEid == null) {
            view.showError(new IllegalArgumentException("Missing networkEid or userEid"));
            return;
        }

        // Cached path: for the current user the cache is first replaced by the repository's copy,
        // while other users are redrawn from the cached object.
        if (user != null) {
            if (isCurrentUser) {
                user = userRepository.getCurrentUser();
            }
            onProfileLoaded(user, isCurrentUser);
            return;
        }

        view.toggleLoading(true);
        userUseCase.getUser(networkEid, userEid, new GetUserUseCase.Listener() {
            @Override
            public void onSuccess(UserResponse user, boolean isCurrentUser) {
                // A result that arrives after unbind is dropped, leaving user null so the next
                // initialize requests it again.
                if (view != null) {
                    isUploadingAvatar = false;
                    onProfileLoaded(user, isCurrentUser);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                onError(throwable);
            }
        });
    }

    public void onComposeUpdateClicked() {
        if (view != null) {
            view.openComposeUpdateScreen(user.getEid());
        }
    }

    private void onProfileLoaded(UserResponse user, boolean isCurrentUser) {
        this.user = user;
        this.isCurrentUser = isCurrentUser;
        // getNetwork is called synchronously, and again on each load until it returns a non-null
        // network.
        if (network == null) {
            this.network = getNetworkUseCase.getNetwork(networkEid);
        }

        if (view != null) {
            view.showUserName(user.getFullName());
            view.showJobTitle(user.getJobTitle());
            updateHeaderImage(user);
            view.showAvatar(user.getAvatarThumbnailUrl(), user.isExternalSafe());

            view.toggleProfileActions(isCurrentUser);
            view.updateUserProfile(user);
            view.toggleLoading(false);
            view.toggleAvatarLoading(false);
        }
    }

    private void updateHeaderImage(UserResponse user) {
        String headerImage = user.getHeaderBackgroundUrl();
        // The network theme's header URL is passed alongside the user's own URL; it is null when
        // no network was loaded.
        String themeUserHeader = network != null ? network.getTheme().getUserHeaderBackgroundUrl() : null;
        view.showHeaderImage(headerImage, themeUserHeader);
    }

    public void onUpdateProfilePictureClicked() {
        if (view != null) {
            view.displayImageSourceSelection(UploadType.PROFILE);
        }
    }

    public void onUpdateCoverPictureClicked() {
        if (view != null) {
            view.displayImageSourceSelection(UploadType.COVER);
        }
    }

    /**
     * Does nothing until onProfileLoaded has loaded a network.
     */
    public void onReportUserClicked() {
        if (view != null && network != null) {
            view.displayReportUserConfirmationDialog();
        }
    }

    /**
     * Success and failure callbacks each recheck view, because the request may finish after
     * unbind.
     */
    public void onReportUserConfirmed() {
        if (view != null) {
            reportUserUseCase.execute(networkEid,
                                      userEid,
                                      () -> {
                                          if (view != null) {
                                              view.displayUserReportedDialog();
                                          }
                                      },
                                      this::showError);
        }
    }

    public void onBlockUserClicked() {
        if (view != null && network != null) {
            view.displayBlockUserConfirmationDialog();
        }
    }

    /**
     * Sends the same reportUserUseCase request as onReportUserConfirmed and differs only in the
     * dialog shown on success.
     */
    public void onBlockUserConfirmed() {
        if (view != null) {
            reportUserUseCase.execute(networkEid,
                                      userEid,
                                      () -> {
                                          if (view != null) {
                                              view.displayUserBlockedDialog();
                                          }
                                      },
                                      this::showError);
        }
    }

    public void onImageFromCameraSelected() {
        if (view != null) {
            view.startCamera();
        }
    }

    public void onImageFromGallerySelected() {
        if (view != null) {
            view.startImagePicker();
        }
    }

    public void onDeleteImageSelected() {
        if (view != null) {
            view.displayDeleteConfirmation();
        }
    }

    /**
     * With no view bound, the URI is kept in imageUri for initialize; a second call before then
     * overwrites the first.
     */
    public void onImageSelected(String imageUri) {
        if (view != null) {
            view.startImageCropper(imageUri);
        } else {
            this.imageUri = imageUri;
        }
    }

    public void onImageCropped(String uri, UploadType uploadType) {
        LocalAttachment image;
        // A URI that createLocalImageAttachment rejects with IllegalArgumentException is shown as
        // an error and nothing is uploaded; a null uploadType also uploads nothing.
        try {
            image = fileUtils.createLocalImageAttachment(uri);
        } catch (IllegalArgumentException e) {
            if (view != null) {
                view.showError(e);
            }
            return;
        }

        if (uploadType == UploadType.PROFILE) {
            uploadProfileAvatar(image);
        } else if (uploadType == UploadType.COVER) {
            uploadCoverImage(image);
        }
    }

    private void uploadCoverImage(LocalAttachment localAttachment) {
        coverUseCase.updateCover(networkEid, localAttachment, new UpdateCoverUseCase.Listener() {
            @Override
            public void onSuccess(UserResponse user) {
                if (view != null) {
                    // Passes the stored isCurrentUser, since this listener receives only the user.
                    onProfileLoaded(user, isCurrentUser);
                    view.refreshTimeline();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                onError(throwable);
            }
        });
    }

    private void uploadProfileAvatar(LocalAttachment image) {
        // Shows the spinner now if bound; otherwise it is flagged for initialize.
        if (view != null) {
            view.toggleAvatarLoading(true);
        } else {
            isUploadingAvatar = true;
        }

        avatarUseCase.updateUserAvatar(networkEid, image, new UpdateAvatarUseCase.Listener() {
            @Override
            public void onSuccess(UserResponse user) {
                // Cleared before the view check, so a later initialize does not show a spinner for
                // a finished upload.
                isUploadingAvatar = false;
                if (view != null) {
                    onProfileLoaded(user, isCurrentUser);
                    view.refreshTimeline();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                onError(throwable);
            }
        });
    }

    /**
     * Only reports the error; unlike onError, it leaves the loading indicators and
     * isUploadingAvatar unchanged.
     */
    private void showError(Throwable throwable) {
        if (view != null) {
            view.showError(throwable);
        }
    }

    /**
     * Handles getUser and upload failures: clears the pending-upload flag even with no view, then
     * hides both spinners and reports.
     */
    private void onError(Throwable throwable) {
        isUploadingAvatar = false;
        if (view != null) {
            view.toggleLoading(false);
            view.toggleAvatarLoading(false);
            view.showError(throwable);
        }
    }

    public void deleteProfilePicture() {
        if (view != null) {
            view.toggleAvatarLoading(true);

            // The default zone id, e.g. "Europe/Paris", is sent with the reset request.
            String timeZone = dateTimeProvider.getDefaultZoneId().getId();
            userRepository.resetAvatar(networkEid,
                         userEid,
                         timeZone,
                         userResponse -> {
                             // onProfileLoaded checks view itself, so the reset user is cached
                             // even after unbind, and the avatar spinner is cleared there; on
                             // failure showError only reports.
                             onProfileLoaded(userResponse, isCurrentUser);
                             if (view != null) {
                                 view.refreshTimeline();
                             }
                         },
                         this::showError);
        }
    }

    public void onUpdateProfileInfoClicked() {
        if (view != null) {
            view.showProfileInfoScreen(networkEid);
        }
    }
}
