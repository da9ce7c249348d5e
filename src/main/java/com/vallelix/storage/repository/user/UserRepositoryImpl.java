/*
 * Implements the user repository over two back ends: remote calls through the service, each
 * enqueued so results arrive later through listeners, and the local user store behind dbHandler.
 * Most list queries share usersCallback, which hands a page of users and the server's total count
 * to the caller; other calls use passwordCallback or dataCallback, and every onFailure goes to the
 * ErrorListener. Loading a single user writes it to the store via storeUser, and profile updates
 * and avatar resets end by reloading through getUser, so they store it too. The current user is
 * the active profile in local storage.
 */
package com.vallelix.storage.repository.user;

import androidx.annotation.NonNull;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.request.DndRequest;
import com.vallelix.module.data.model.api.request.UserProfileRequest;
import com.vallelix.module.data.model.api.response.DndResponse;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.api.response.PresenceResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.api.response.UsersCollectionResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.model.TimeZoneRequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepositoryImpl implements UserRepository {

    /**
     * Remote API; its calls are enqueued, so their results reach the listeners rather than being
     * returned.
     */
    private final VallelixService service;
    /**
     * Local user store; its active profile user defines who the current user is for getAssignees,
     * storeUser and the DND update.
     */
    private final IDBHandler dbHandler;

    public UserRepositoryImpl(VallelixService service, IDBHandler dbHandler) {
        this.service = service;
        this.dbHandler = dbHandler;
    }

    /**
     * Builds one query of paging plus exactly one boolean filter chosen by the type; each type
     * pairs with its opposite, and the flag is true only for the variant without NOT, e.g.
     * HAVE_NOT_ACKNOWLEDGED sends acknowledged=false and HAVE_COMPLETED sends completed=true.
     */
    @Override
    public void getAddressees(String networkEid,
                              String messageEid,
                              AddresseesType addresseesType,
                              int offset,
                              int limit,
                              UserCollectionListener userCollectionListener,
                              ErrorListener errorListener) {
        Map<String, Object> query = new HashMap<>();
        query.put("offset", offset);
        query.put("limit", limit);

        Call<UsersCollectionResponse> call;
        // A null addresseesType throws NullPointerException here, since a Java switch on an enum
        // cannot take null, and no request is made.
        switch (addresseesType) {
            case HAVE_READ:
            case HAVE_NOT_READ:
                query.put("read", addresseesType == AddresseesType.HAVE_READ);
                call = service.getMessageAddressees(networkEid, messageEid, query);
                break;
            case HAVE_ACKNOWLEDGED:
            case HAVE_NOT_ACKNOWLEDGED:
                query.put("acknowledged", addresseesType == AddresseesType.HAVE_ACKNOWLEDGED);
                call = service.getMessageAddressees(networkEid, messageEid, query);
                break;
            case HAVE_COMPLETED:
            case HAVE_NOT_COMPLETED:
                // Completion belongs to the assignees of a task
                query.put("completed", addresseesType == AddresseesType.HAVE_COMPLETED);
                call = service.getMessageAssignees(networkEid, messageEid, query);
                break;
            // Reached only by an AddresseesType constant not listed above; the exception is thrown
            // synchronously to the caller, not passed to errorListener.
            default:
                throw new IllegalArgumentException("Unsupported addressees type " + addresseesType);
        }

        // Both endpoints return the same collection type, so one usersCallback serves every
        // supported type.
        call.enqueue(usersCallback(userCollectionListener, errorListener));
    }

    /**
     * Sends the same getUsers request as the searching getNetworkUsers, but can drop the active
     * profile user from the page before reporting it.
     */
    @Override
    public void getAssignees(String networkEid,
                             String searchTerm,
                             final boolean showMyself,
                             int offset,
                             int limit,
                             final UserCollectionListener userCollectionListener,
                             final ErrorListener errorListener) {
        service.getUsers(networkEid, null, null, null, searchTerm, offset, limit).enqueue(new Callback<UsersCollectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<UsersCollectionResponse> call, @NonNull Response<UsersCollectionResponse> response) {
                UsersCollectionResponse usersResponse = response.body();
                // Copied into an ArrayList so entries can be removed without altering the
                // response's own list.
                List<UserResponse> users = new ArrayList<>(usersResponse.getUsers());
                int totalCount = usersResponse.getPagination().getTotal();

                if (!showMyself) {
                    String currentUserId = getCurrentUserId();
                    // Walks backwards so removing index i never shifts an element not yet checked.
                    // Each removal also lowers the total: a page of 5 with total 40 holding the
                    // current user at index 2 becomes 4 users with total 39. With no active
                    // profile currentUserId is null, equals never matches and nothing is removed.
                    for (int i = users.size() - 1; i >= 0; i--) {
                        if (users.get(i).getEid().equals(currentUserId)) {
                            users.remove(i);
                            totalCount--;
                        }
                    }
                }

                userCollectionListener.onSuccess(users, totalCount);
            }

            @Override
            public void onFailure(@NonNull Call<UsersCollectionResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getGroupMembers(String networkEid,
                                String groupEid,
                                String searchTerm,
                                int offset,
                                int limit,
                                UserCollectionListener userCollectionListener,
                                ErrorListener errorListener) {
        // Group members arrive as the same collection response, so the shared usersCallback
        // unpacks them.
        service.getGroupMembers(networkEid, groupEid, searchTerm, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    /**
     * Delegates with a null searchTerm, so both overloads send the same getUsers request.
     */
    @Override
    public void getNetworkUsers(String networkEid,
                                int offset,
                                int limit,
                                UserCollectionListener userCollectionListener,
                                ErrorListener errorListener) {
        getNetworkUsers(networkEid, null, offset, limit, userCollectionListener, errorListener);
    }

    @Override
    public void getNetworkUsers(String networkEid,
                                String searchTerm,
                                int offset,
                                int limit,
                                UserCollectionListener userCollectionListener,
                                ErrorListener errorListener) {
        service.getUsers(networkEid, null, null, null, searchTerm, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    @Override
    public void getLikers(String networkEid,
                          String messageEid,
                          int offset,
                          int limit,
                          UserCollectionListener userCollectionListener,
                          ErrorListener errorListener) {
        service.getMessageLikers(networkEid, messageEid, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    /**
     * Reads local storage only and makes no request; the result can be null, as getCurrentUserId
     * allows for.
     */
    @Override
    public UserResponse getCurrentUser() {
        return dbHandler.getActiveProfileUser();
    }

    /**
     * Returns null when no active profile is stored, so eid comparisons against it match nothing.
     */
    @Override
    public String getCurrentUserId() {
        UserResponse user = dbHandler.getActiveProfileUser();
        return user != null ? user.getEid() : null;
    }

    /**
     * The user is stored before the listener runs, so the store already holds it when userListener
     * is notified.
     */
    @Override
    public void getUser(String networkEid,
                        String userEid,
                        String timeZone,
                        final UserListener userListener,
                        final ErrorListener errorListener) {
        // Retrofit calls onFailure only when no HTTP response was obtained, such as a network or
        // conversion error; any HTTP reply reaches onResponse.
        service.getUser(networkEid, userEid, timeZone).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                UserResponse user = response.body();
                storeUser(user);
                userListener.onSuccess(user);
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * The reply has no body; timezoneListener is only told that a response arrived.
     */
    @Override
    public void setTimezone(String networkEid,
                            String userEid,
                            TimeZoneRequestBody timeZoneRequestBody,
                            final TimezoneListener timezoneListener,
                            final ErrorListener errorListener) {
        service.setTimezone(networkEid, userEid, timeZoneRequestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                timezoneListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Both password calls share passwordCallback, so their listeners get the same onSuccess
     * without data.
     */
    @Override
    public void changePassword(String password,
                               PasswordRequestListener passwordRequestListener,
                               ErrorListener errorListener) {
        service.changePassword(password).enqueue(passwordCallback(passwordRequestListener, errorListener));
    }

    @Override
    public void forgotPassword(String email,
                               PasswordRequestListener passwordRequestListener,
                               ErrorListener errorListener) {
        service.forgotPassword(email).enqueue(passwordCallback(passwordRequestListener, errorListener));
    }

    /**
     * Two requests in sequence: updateUser, then getUser for the same eid taken from request;
     * errorListener may be called by either step, while userListener is called only from the
     * second response.
     */
    @Override
    public void updateUserInfo(final String networkEid,
                               final UserProfileRequest request,
                               final String timeZone,
                               final UserListener userListener,
                               final ErrorListener errorListener) {
        service.updateUser(networkEid, request.getEid(), request).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(@NonNull Call<FeedbackResponse> call, @NonNull Response<FeedbackResponse> response) {
                // The reply carries no profile: load the updated user, which also stores it
                getUser(networkEid, request.getEid(), timeZone, userListener, errorListener);
            }

            @Override
            public void onFailure(@NonNull Call<FeedbackResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * The DND and presence calls all use dataCallback, which passes the response body to
     * successListener unchanged.
     */
    @Override
    public void getDndStatus(String networkEid,
                             String userId,
                             SuccessListener<DndResponse> successListener,
                             ErrorListener errorListener) {
        service.getDndStatus(networkEid, userId).enqueue(dataCallback(successListener, errorListener));
    }

    @Override
    public void getPresenceStatus(String networkEid,
                                  String userId,
                                  SuccessListener<PresenceResponse> successListener,
                                  ErrorListener errorListener) {
        service.getPresenceStatus(networkEid, userId).enqueue(dataCallback(successListener, errorListener));
    }

    @Override
    public void setDndStatus(String networkEid,
                             String userEid,
                             DndRequest dndRequest,
                             SuccessListener<DndResponse> successListener,
                             ErrorListener errorListener) {
        service.setDndStatus(networkEid, userEid, dndRequest).enqueue(dataCallback(successListener, errorListener));
    }

    /**
     * Changes only the locally stored active user, keeping it flagged active; nothing is sent to
     * the server, and nothing happens when no active profile exists.
     */
    @Override
    public void setDndOfActiveUserInStorage(DndResponse response, String userEid) {
        UserResponse activeUser = dbHandler.getActiveProfileUser();
        if (activeUser != null) {
            dbHandler.replaceUser(activeUser.withDnd(response), true);
        }
    }

    /**
     * Like updateUserInfo, chains the reset request with a reload through getUser, so both the
     * store and userListener get the refreshed profile.
     */
    @Override
    public void resetAvatar(final String networkEid,
                            final String userEid,
                            final String timeZone,
                            final UserListener userListener,
                            final ErrorListener errorListener) {
        service.resetAvatar(networkEid, userEid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Load the user again to get the default avatar
                getUser(networkEid, userEid, timeZone, userListener, errorListener);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getMessageAudience(String networkEid,
                                   String messageEid,
                                   String rsvp,
                                   int offset,
                                   int limit,
                                   UserCollectionListener userCollectionListener,
                                   ErrorListener errorListener) {
        // rsvp is passed to the audience request as given; the page is unpacked by the shared
        // usersCallback.
        service.getAudience(networkEid, messageEid, rsvp, offset, limit)
                .enqueue(usersCallback(userCollectionListener, errorListener));
    }

    /**
     * Stores a loaded user, keeping the active profile marked as such.
     */
    private void storeUser(UserResponse user) {
        String currentUserId = getCurrentUserId();
        // The active flag is true only when the loaded eid equals the active profile's; with no
        // active profile currentUserId is null, equals returns false, and the user is stored as
        // not active.
        dbHandler.replaceUser(user, user.getEid().equals(currentUserId));
    }

    /**
     * Shared by list queries: unpacks the page of users and the pagination total into one
     * onSuccess call.
     */
    private static Callback<UsersCollectionResponse> usersCallback(final UserCollectionListener userCollectionListener,
                                                                   final ErrorListener errorListener) {
        return new Callback<UsersCollectionResponse>() {
            @Override
            public void onResponse(@NonNull Call<UsersCollectionResponse> call, @NonNull Response<UsersCollectionResponse> response) {
                UsersCollectionResponse usersResponse = response.body();
                userCollectionListener.onSuccess(usersResponse.getUsers(), usersResponse.getPagination().getTotal());
            }

            @Override
            public void onFailure(@NonNull Call<UsersCollectionResponse> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }

    /**
     * The Void body is ignored; onSuccess carries no data.
     */
    private static Callback<Void> passwordCallback(final PasswordRequestListener passwordRequestListener,
                                                   final ErrorListener errorListener) {
        return new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                passwordRequestListener.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }

    /**
     * Generic pass-through: the body, typed T, goes to successListener as it arrived.
     */
    private static <T> Callback<T> dataCallback(final SuccessListener<T> successListener,
                                                final ErrorListener errorListener) {
        return new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                successListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }
}
