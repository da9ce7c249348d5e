/*
 * Retrofit endpoints for group notification switches, either network-wide by type or for one
 * group, and for reading a group's details. The recipient-group read exists twice on one URL, as a
 * suspend function and as an RxJava Maybe.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import io.reactivex.rxjava3.core.Maybe
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupService {

    /**
     * The network-wide calls take a type query and no group EID; the per-group calls below put the
     * group EID in the path.
     */
    @POST("networks/{networkEid}/groups/enable-notifications")
    suspend fun enableAllNotifications(
        @Path("networkEid") networkEid: String,
        @Query("type") type: String
    ): Response<Unit>

    @POST("networks/{networkEid}/groups/disable-notifications")
    suspend fun disableAllNotifications(
        @Path("networkEid") networkEid: String,
        @Query("type") type: String
    ): Response<Unit>

    @POST("networks/{networkEid}/groups/{groupEid}/enable-notifications")
    suspend fun enableNotifications(
        @Path("networkEid") networkEid: String,
        @Path("groupEid") groupEid: String
    ): Response<Unit>

    @POST("networks/{networkEid}/groups/{groupEid}/disable-notifications")
    suspend fun disableNotifications(
        @Path("networkEid") networkEid: String,
        @Path("groupEid") groupEid: String
    ): Response<Unit>

    /**
     * The two literals join into one compile-time constant, as annotation values require, forming
     * a single embed list.
     */
    @GET(
        "networks/{network_eid}/groups/{group_eid}/?embed=emblemThumbnailUrl," +
                "defaultEmblemThumbnailUrl,groupType,name,parent,description,_user,numMembers"
    )
    suspend fun getGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): GroupResponse

    /**
     * properties[self] limits the group fields returned, and properties[_user] limits the embedded
     * _user to permissions and role.
     */
    @GET(
        "networks/{network_eid}/groups/{group_eid}/" +
                "?properties[self]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,_user" +
                "&properties[_user]=permissions,role"
    )
    suspend fun getRecipientGroupCo(
        @Path("network_eid") networkID: String,
        @Path("group_eid") groupEID: String
    ): RecipientGroupResponse

    @GET(
        "networks/{network_eid}/groups/{group_eid}/" +
                "?properties[self]=emblemThumbnailUrl,defaultEmblemThumbnailUrl,groupType,name,parent,_user" +
                "&properties[_user]=permissions,role"
    )
    /**
     * Same request as getRecipientGroupCo, delivered as a Maybe for RxJava callers.
     */
    fun getRecipientGroup(
        @Path("network_eid") networkID: String,
        @Path("group_eid") groupEID: String
    ): Maybe<RecipientGroupResponse>

}
