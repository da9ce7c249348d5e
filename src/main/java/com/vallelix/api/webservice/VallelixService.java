/*
 * Declares the Retrofit endpoints of the main API, each returning a Call that the caller must
 * enqueue or execute. Most paths are relative and scoped by a network EID path segment. Many GETs
 * fix embed, properties and sort parameters inside the URL template, while paging and filters come
 * from @Query and @QueryMap arguments. Writes send JSON @Body objects, form fields or multipart
 * parts, and Call<Void> discards the response body. getStreamLocation alone takes a full @Url,
 * together with an HLS Accept header.
 */
package com.vallelix.api.webservice;

import com.vallelix.module.data.model.api.request.DndRequest;
import com.vallelix.module.data.model.api.request.EditedMessageRequest;
import com.vallelix.module.data.model.api.request.NewMessageRequest;
import com.vallelix.module.data.model.api.request.UserProfileRequest;
import com.vallelix.module.data.model.api.response.AlertsCollectionResponse;
import com.vallelix.module.data.model.api.response.ApiResponse;
import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.api.response.DndResponse;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.api.response.FileUploadResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse;
import com.vallelix.module.data.model.api.response.LegalNoticeResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.NetworkCollectionResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.PresenceResponse;
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse;
import com.vallelix.module.data.model.api.response.RecipientGroupsCollectionResponse;
import com.vallelix.module.data.model.api.response.RecipientsCollectionResponse;
import com.vallelix.module.data.model.api.response.SignedRequestResponse;
import com.vallelix.module.data.model.api.response.TermsResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.api.response.UserSettingsResponse;
import com.vallelix.module.data.model.api.response.UsersCollectionResponse;
import com.vallelix.usecase.model.TimeZoneRequestBody;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VallelixService {

    String ACCEPT_HLS = "application/vnd.apple.mpegurl,application/x-mpegurl";

    /**
     * Sends only new_password; nothing in this request names the account being changed.
     */
    @FormUrlEncoded
    @POST("setpassword")
    Call<Void> changePassword(@Field("new_password") String newPassword);

    /**
     * Same requestpasswordlink form as AuthService.requestPasswordLink, resolved against whatever
     * base URL this service's Retrofit instance uses.
     */
    @FormUrlEncoded
    @POST("requestpasswordlink")
    Call<Void> forgotPassword(@Field("email") String email);

    /**
     * The trailing slash is part of the template, so the final URL ends with the device id
     * followed by a slash.
     */
    @GET("my-devices/{device_id}/")
    Call<DeviceResponse> getDevice(@Path("device_id") String deviceId);

    /**
     * The fixed query embeds networks and trims terms to four properties. limit=1000 caps the
     * single page, and no offset is exposed.
     */
    @GET("networks/?embed=networks&properties[terms]=name,url,version,effectuated&limit=1000")
    Call<NetworkCollectionResponse> getNetworks();

    @GET("networks/{network_eid}/")
    Call<NetworkResponse> getNetwork(@Path("network_eid") String networkEid);

    @GET("networks/{network_eid}/aggregate/?embed=networkProfile.network,groupTypes,myGroups,apps,whoami,announcements&properties[terms]=name,url,version,effectuated&limit=100")
    Call<NetworkAggregateResponse> getNetworkAggregate(@Path("network_eid") String networkEid, @Query(value = "timezone") String timeZone);

    /**
     * Embeds the full profile field list. As with getNetworkAggregate, timezone is left out when
     * null.
     */
    @GET("networks/{network_eid}/users/{user_eid}/?embed=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState,birthday,languages,primaryEmail,telephoneNumbers,address")
    Call<UserResponse> getUser(@Path("network_eid") String networkEid, @Path("user_eid") String userProfileEid, @Query("timezone") String timeZone);

    /**
     * Each filter (group, scope, role, q) is omitted when null, while offset and limit are
     * primitives and are always sent. Results are sorted by fullName ascending.
     */
    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle&sort[fullName]=asc")
    Call<UsersCollectionResponse> getUsers(@Path("network_eid") String networkEid, @Query("group") String groupEid, @Query("scope") String scope, @Query("role") String role, @Query("q") String query, @Query("offset") int offset, @Query("limit") int limit);

    @GET("networks/{network_eid}/groups/{group_eid}/?embed=description,emblemThumbnailUrl,groupType,headerBackgroundUrl,name")
    Call<GroupResponse> getGroup(@Path("network_eid") String networkEid, @Path("group_eid") String groupEid);

    /**
     * Joining returns a FeedbackResponse body, whereas leaveGroup below discards its body.
     */
    @POST("networks/{network_eid}/groups/{group_eid}/join")
    Call<FeedbackResponse> joinGroup(@Path("network_eid") String networkEid, @Path("group_eid") String groupEid);

    @POST("networks/{network_eid}/groups/{group_eid}/leave")
    Call<Void> leaveGroup(@Path("network_eid") String networkEid, @Path("group_eid") String groupEid);

    /**
     * Like getUsers but scoped to one group, with _membership added to each user's properties.
     */
    @GET("networks/{network_eid}/groups/{group_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,_membership&sort[fullName]=asc")
    Call<UsersCollectionResponse> getGroupMembers(@Path("network_eid") String networkEid, @Path("group_eid") String groupEid, @Query("q") String query, @Query("offset") int offset, @Query("limit") int limit);

    @GET("networks/{network_eid}/groups/?embed=groups&properties[groups]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers")
    Call<GroupsCollectionResponse> getGroups(@Path("network_eid") String networkEid, @Query("limit") int limit, @Query("offset") int offset, @QueryMap Map<String, String> searchCriteria);

    /**
     * The two searchGroups overloads share one URL; this one takes only free-text q, and the next
     * adds a criteria map.
     */
    @GET("networks/{network_eid}/groups/?embed=groups&properties[groups]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers")
    Call<GroupsCollectionResponse> searchGroups(@Path("network_eid") String networkEid, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    @GET("networks/{network_eid}/groups/?embed=groups&properties[groups]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers")
    Call<GroupsCollectionResponse> searchGroups(@Path("network_eid") String networkEid, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset, @QueryMap Map<String, String> searchCriteria);

    /**
     * Same group properties as getGroups, but read from groups-structured with meta=true added.
     */
    @GET("networks/{network_eid}/groups-structured/?embed=groups&meta=true&properties[groups]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers")
    Call<GroupsCollectionResponse> getGroupsStructured(@Path("network_eid") String networkEid, @Query("limit") int limit, @Query("offset") int offset, @QueryMap Map<String, String> searchCriteria);

    /**
     * A lighter aggregate call that embeds only myGroups and sends no timezone.
     */
    @GET("networks/{network_eid}/aggregate/?embed=myGroups&limit=100")
    Call<NetworkAggregateResponse> getGroupsAggregate(@Path("network_eid") String networkEid);

    @GET("networks/{network_eid}/users/{user_eid}/dnd")
    Call<DndResponse> getDndStatus(@Path("network_eid") String networkEid, @Path("user_eid") String userProfileEid);

    /**
     * The do-not-disturb state is sent as a JSON body, and the resulting state comes back as
     * DndResponse.
     */
    @POST("networks/{network_eid}/users/{user_eid}/dnd")
    Call<DndResponse> setDndStatus(@Path("network_eid") String networkEid, @Path("user_eid") String userProfileEid, @Body DndRequest requestBody);

    @POST("networks/{network_eid}/users/{profile_eid}/avatar/reset")
    Call<Void> resetAvatar(@Path("network_eid") String networkEid, @Path("profile_eid") String profileEid);

    /**
     * UserSettingsResponse doubles as the request body here, posted to the same settings/ path
     * that getSettings reads.
     */
    @POST("networks/{network_eid}/users/{user_eid}/settings/")
    Call<FeedbackResponse> updateSettings(@Path("network_eid") String networkEid, @Path("user_eid") String userEid, @Body UserSettingsResponse updateSettingsRequest);

    @POST("networks/{network_eid}/users/{user_eid}/timezone")
    Call<Void> setTimezone(@Path("network_eid") String networkEid, @Path("user_eid") String userEid, @Body TimeZoneRequestBody requestBody);

    /**
     * Posts to the user resource itself, which getUser reads with a GET plus an embed list.
     */
    @POST("networks/{network_eid}/users/{user_eid}/")
    Call<FeedbackResponse> updateUser(@Path("network_eid") String networkEid, @Path("user_eid") String userProfileEid, @Body UserProfileRequest userProfileRequest);

    @GET("networks/{network_eid}/users/{user_eid}/presence")
    Call<PresenceResponse> getPresenceStatus(@Path("network_eid") String networkEid, @Path("user_eid") String userEid);

    @GET("networks/{network_eid}/users/{user_eid}/settings/")
    Call<UserSettingsResponse> getSettings(@Path("network_eid") String networkEid, @Path("user_eid") String userEid);

    /**
     * New messages go out as a JSON body, and the result is a generic ApiResponse rather than a
     * MessageResponse.
     */
    @POST("networks/{network_eid}/messages/")
    Call<ApiResponse> createMessage(@Path("network_eid") String networkEid, @Body NewMessageRequest body);

    @POST("networks/{network_eid}/messages/{message_eid}/cancel")
    Call<Void> cancelMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @FormUrlEncoded
    @POST("apps/{app_eid}/signrequest")
    Call<SignedRequestResponse> signRequest(@Path("app_eid") String appEid, @Field("appData") String appData, @Field("device") String device, @Field("locale") String locale, @Field("networkEID") String networkEID, @Field("position") String position);

    /**
     * Generic retrieve message API call
     */
    @GET("networks/{network_eid}/messages/{message_eid}/")
    Call<MessageResponse> getMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @QueryMap Map<String, String> additionalProperties);

    /**
     * Retrieve recipients for a given message
     */
    @GET("networks/{network_eid}/messages/{message_eid}/recipients/?embed=recipients")
    Call<RecipientsCollectionResponse> getMessageRecipients(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * additionalProperties holds Object values, so each is turned into query text by Retrofit's
     * string conversion, which defaults to toString.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/addressees/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState&sort[fullName]=asc")
    Call<UsersCollectionResponse> getMessageAddressees(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @QueryMap Map<String, Object> additionalProperties);

    /**
     * rsvp filters the audience and is omitted when null. The users embed also pulls in each
     * user's avatar.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/audience/?embed=users,users.avatar&properties[users]=EID,avatarThumbnailUrl,fullName,name,jobTitle,deleted,userState,external")
    Call<UsersCollectionResponse> getAudience(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Query("rsvp") String rsvp, @Query("offset") int offset, @Query("limit") int limit);

    @GET("networks/{network_eid}/messages/{message_eid}/assignees/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState&sort[fullName]=asc")
    Call<UsersCollectionResponse> getMessageAssignees(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @QueryMap Map<String, Object> additionalProperties);

    /**
     * Edits go as a JSON body to the message resource, the same path that setMessageCommentable
     * and lockMessage post form fields to.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/")
    Call<Void> updateMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Body EditedMessageRequest messageUpdateRequest);

    /**
     * RSVP status is a plain string field, and this interface does not restrict its values.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/rsvp")
    Call<Void> updateMessageRsvp(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Field("status") String status);

    /**
     * DELETE removes the message, while reinstateMessage below posts to a separate action path.
     */
    @DELETE("networks/{network_eid}/messages/{message_eid}/")
    Call<Void> deleteMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @POST("networks/{network_eid}/messages/{message_eid}/reinstate")
    Call<Void> reinstateMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    /**
     * Subscribe and unsubscribe are separate bodiless POST actions.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/subscribe")
    Call<Void> subscribeToMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @POST("networks/{network_eid}/messages/{message_eid}/unsubscribe")
    Call<Void> unsubscribeFromMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    /**
     * Boolean form fields are sent in their string form, true or false.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    Call<Void> setMessageCommentable(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Field("commentable") boolean commentable);

    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    Call<Void> lockMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Field("locked") boolean locked);

    /**
     * read and markread are distinct endpoints on the same message, and both discard the response
     * body.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/read")
    Call<Void> readMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @POST("networks/{network_eid}/messages/{message_eid}/markread")
    Call<Void> markMessageRead(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @POST("networks/{network_eid}/alerts/{alert_eid}/markread")
    Call<Void> markAlertRead(@Path("network_eid") String networkEid, @Path("alert_eid") String alertEid);

    /**
     * Marks every alert in the network as read in one call, unlike markAlertRead, which takes a
     * single alert EID.
     */
    @POST("networks/{network_eid}/alerts/markread")
    Call<Void> markAllAlertsRead(@Path("network_eid") String networkEid);

    /**
     * Like and unlike are separate POST actions; getMessageLikers then pages through the likers
     * collection.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/like")
    Call<Void> likeMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @POST("networks/{network_eid}/messages/{message_eid}/unlike")
    Call<Void> unlikeMessage(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid);

    @GET("networks/{network_eid}/messages/{message_eid}/likers/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState&sort[fullName]=asc")
    Call<UsersCollectionResponse> getMessageLikers(@Path("network_eid") String networkEid, @Path("message_eid") String messageEid, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * timestamp is sent as date_before and dropped when null, while searchCriteria adds further
     * filters.
     */
    @GET("networks/{network_eid}/alerts/")
    Call<AlertsCollectionResponse> getAlerts(@Path("network_eid") String networkEid, @Query("limit") int limit, @Query("date_before") String timestamp, @QueryMap Map<String, String> searchCriteria);

    /**
     * Embeds attachments, authors and mentioned users, limiting both user embeds to the same
     * property list.
     */
    @GET("networks/{network_eid}/messages/?embed=messages.attachments,messages.author,messages.mentionedUsers&properties[author]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState&properties[mentionedUsers]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState")
    Call<MessagesCollectionResponse> getMessages(@Path("network_eid") String networkEid, @Query("offset") int offset, @Query("limit") int limit, @QueryMap Map<String, String> additionalProperties);

    /**
     * Files are listed as messages restricted to EID, created and file. parent_folder is dropped
     * when null.
     */
    @GET("networks/{network_eid}/messages/?embed=messages&properties[messages]=EID,created,file")
    Call<MessagesCollectionResponse> getFiles(@Path("network_eid") String networkEid, @Query("parent_folder") String folderEid, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Recent files use a separate endpoint that takes only a limit, with no offset.
     */
    @GET("networks/{network_eid}/recentfiles/?embed=messages&properties[messages]=EID,created,file")
    Call<MessagesCollectionResponse> getRecentFiles(@Path("network_eid") String networkEid, @Query("limit") int limit);

    /**
     * Future events page by last_seen_eid and start_from, while getPastEvents uses
     * start_before_or_at. Both pass the zone as tz, not timezone.
     */
    @GET("networks/{network_eid}/events/?embed=messages,messages.author")
    Call<MessagesCollectionResponse> getFutureEvents(@Path("network_eid") String networkEid, @Query("last_seen_eid") String afterEid, @Query("start_from") String startFrom, @Query("tz") String timeZone, @Query("limit") int limit);

    @GET("networks/{network_eid}/events/past/?embed=messages,messages.author")
    Call<MessagesCollectionResponse> getPastEvents(@Path("network_eid") String networkEid, @Query("last_seen_eid") String afterEid, @Query("start_before_or_at") String startBefore, @Query("tz") String timeZone, @Query("limit") int limit);


    /**
     * The multipart request carries the file part, extra parts from postParams, and the file name
     * in an X-File-Name header, which Retrofit omits when null.
     */
    @Multipart
    @POST("networks/{network_eid}/files/")
    Call<FileUploadResponse> uploadFile(@Path("network_eid") String networkEid, @Header("X-File-Name") String fileName, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> postParams);

    /**
     * Posts the accepted version as terms_of_use_version; privacy acceptance below uses
     * privacy_statement_version instead.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/tos/accept")
    Call<Void> acceptTermsOfService(@Path("network_eid") String networkEid, @Field("terms_of_use_version") String version);

    @FormUrlEncoded
    @POST("networks/{network_eid}/privacy-statement/accept")
    Call<Void> acceptPrivacyStatement(@Path("network_eid") String networkEid, @Field("privacy_statement_version") String version);

    /**
     * Terms, legal notice and privacy statement are each fetched per network.
     */
    @GET("networks/{network_eid}/terms/")
    Call<TermsResponse> getCurrentTerms(@Path("network_eid") String networkEid);

    @GET("networks/{network_eid}/legal-notice/")
    Call<LegalNoticeResponse> getCurrentLegalNotice(@Path("network_eid") String networkEid);

    @GET("networks/{network_eid}/privacy-statement/")
    Call<PrivacyStatementResponse> getCurrentPrivacyStatement(@Path("network_eid") String networkEid);

    /**
     * Besides the group fields, requests permissions and role from each group's _user property.
     */
    @GET("networks/{network_eid}/groups/?embed=groups&properties[groups]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,_user&properties[groups._user]=permissions,role")
    Call<RecipientGroupsCollectionResponse> getGroupsForRecipients(@Path("network_eid") String networkEid, @Query("limit") int limit, @Query("offset") int offset, @QueryMap Map<String, String> searchCriteria);

    /**
     * Posts the device as JSON to the collection path my-devices/, while getDevice reads a single
     * device by id.
     */
    @POST("my-devices/")
    Call<FeedbackResponse> updateDevice(@Body DeviceResponse requestBody);

    @GET
    @Headers("Accept: " + ACCEPT_HLS)
    Call<Void> getStreamLocation(@Url String url);

    /**
     * Returns link metadata as MessageResponse.Embed for the url query value, which Retrofit
     * URL-encodes.
     */
    @GET("urls/meta/")
    Call<MessageResponse.Embed> getUrlMetadata(@Query("url") String url);
}
