/*
 * Declares the user operations the storage layer offers within a network: paged user lists,
 * profile reads and edits, password changes, time zone, avatar, and do-not-disturb or presence
 * status. Most methods return nothing and hand their outcome to a success listener and an
 * ErrorListener passed by the caller. Results therefore arrive through those callbacks rather than
 * return values. The two current-user getters and the storage write for do-not-disturb are the
 * exceptions.
 */
package com.vallelix.storage.repository.user;

import com.vallelix.module.data.model.api.request.DndRequest;
import com.vallelix.module.data.model.api.request.UserProfileRequest;
import com.vallelix.module.data.model.api.response.DndResponse;
import com.vallelix.module.data.model.api.response.PresenceResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.usecase.model.TimeZoneRequestBody;

import java.util.List;

public interface UserRepository {

	/**
	 * Chooses which subset of a message's addressees getAddressees lists: those who read,
	 * acknowledged or completed it, each paired with its negation.
	 */
	enum AddresseesType {
		HAVE_READ,
		HAVE_NOT_READ,
		HAVE_ACKNOWLEDGED,
		HAVE_NOT_ACKNOWLEDGED,
		HAVE_COMPLETED,
		HAVE_NOT_COMPLETED
	}

	interface UserListener {
		void onSuccess(UserResponse user);
	}

	interface PasswordRequestListener {
		void onSuccess();
	}

	interface TimezoneListener {
		void onSuccess();
	}

	/**
	 * Receives one page of users together with a separate total count.
	 */
	interface UserCollectionListener {
		void onSuccess(List<UserResponse> users, int totalCount);
	}

	interface ErrorListener {
		void onFailure(Throwable error);
	}

	/**
	 * Generic success callback for calls whose result has its own response type, such as the
	 * do-not-disturb and presence calls.
	 */
	interface SuccessListener<T> {
		void onSuccess(T data);
	}

	/**
	 * The offset and limit arguments shared by the list methods select a page; for example, offset
	 * 40 and limit 20 asks for the twenty entries after the first forty.
	 */
	void getAddressees(final String networkEid, final String messageEid, final AddresseesType addresseesType, final int offset, final int limit, final UserCollectionListener userCollectionListener, final ErrorListener errorListener);

	void getAssignees(final String networkEid, final String searchTerm, final boolean showMyself, final int offset, final int limit, final UserCollectionListener userCollectionListener, final ErrorListener errorListener);

	void getGroupMembers(final String networkEid, final String groupEid, final String searchTerm, final int offset, final int limit, final UserCollectionListener userCollectionListener, final ErrorListener errorListener);

	void getNetworkUsers(final String networkEid, final int offset, final int limit, final UserCollectionListener userCollectionListener, final ErrorListener errorListener);

	/**
	 * Overload of the previous method that also narrows the users by searchTerm; the other
	 * arguments keep the same meaning.
	 */
	void getNetworkUsers(final String networkEid, final String searchTerm, final int offset, final int limit, final UserCollectionListener userCollectionListener, final ErrorListener errorListener);

	void getLikers(final String networkEid, final String messageEid, final int offset, final int limit, final UserCollectionListener userCollectionListener, final ErrorListener errorListener);

	/**
	 * Unlike the other queries, these two return the current user's data directly and take no
	 * listener.
	 */
	UserResponse getCurrentUser();

	String getCurrentUserId();

	void getUser(final String networkEid, final String userEid, final String fields, final UserListener userListener, final ErrorListener errorListener);

	void setTimezone(final String networkEid, final String userEid, final TimeZoneRequestBody timeZoneRequestBody, final TimezoneListener timezoneListener, final ErrorListener errorListener);

	/**
	 * The password calls report success with no payload, which is why PasswordRequestListener's
	 * callback takes no argument.
	 */
	void changePassword(String password, PasswordRequestListener passwordRequestListener, ErrorListener errorListener);

	void forgotPassword(String email, PasswordRequestListener passwordRequestListener, ErrorListener errorListener);

	void updateUserInfo(final String networkEid, final UserProfileRequest request, final String userId, final UserListener userListener, final ErrorListener errorListener);

	void getDndStatus(final String networkEid, final String userId, final SuccessListener<DndResponse> successListener, final ErrorListener errorListener);

	void getPresenceStatus(final String networkEid, final String userId, final SuccessListener<PresenceResponse> successListener, final ErrorListener errorListener);

	void setDndStatus(String networkEid, String userEid, DndRequest dndRequest, SuccessListener<DndResponse> successListener, ErrorListener errorListener);

	/**
	 * Takes no listener, so a caller gets no completion or failure signal; its input is a
	 * DndResponse such as the one handed to setDndStatus's success listener.
	 */
	void setDndOfActiveUserInStorage(DndResponse response, String networkEid);

	void resetAvatar(final String networkEid, final String userEid, final String uploadedFileEid, final UserListener userListener, final ErrorListener errorListener);

	/**
	 * Lists a message's audience in pages like the other list methods, optionally narrowed by
	 * searchTerm.
	 */
	void getMessageAudience(String networkEid, String messageEid, String searchTerm, int offset, int limit, UserCollectionListener userCollectionListener, ErrorListener errorListener);
}
