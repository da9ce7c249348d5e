package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.UsersCollectionResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The users of a network: lists (all, by eids, members of a group) and the own profile.
 */
interface UserService {

    /** The network's users, sorted by name; [query] narrows them down by name. */
    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,jobTitle,deleted,userState,dnd&sort[fullName]=asc")
    suspend fun getUsers(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): UsersCollectionResponse

    /** The users with the given eids ([ids]: comma-separated). */
    @GET("networks/{network_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,jobTitle,deleted,userState,dnd")
    suspend fun getUsersByEids(
        @Path("network_eid") networkEid: String,
        @Query("ids") ids: String,
        @Query("limit") limit: Int,
    ): UsersCollectionResponse

    /** The members of a group, sorted by name; [query] narrows them down by name. */
    @GET("networks/{network_eid}/groups/{group_eid}/users/?embed=users&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,jobTitle,deleted,userState,dnd&sort[fullName]=asc")
    suspend fun getGroupMembers(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String,
        @Query("q") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): UsersCollectionResponse

    @POST("networks/{network_eid}/users/{user_eid}/")
    fun updateUserProfile(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body userProfileRequest: UserProfileRequest,
    ): Single<FeedbackResponse>
}
