/*
 * Retrofit coroutine endpoints to fetch a network's current custom page or a page by its EID.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.CustomPageResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CustomPageService {

    @GET("networks/{networkEID}/pages/current/")
    suspend fun getCurrentPage(@Path("networkEID") networkEID: String): CustomPageResponse

    /**
     * Embeds the page's images, videos and files, each limited to EID, file and messageType.
     */
    @GET("networks/{networkEID}/pages/{pageEid}/?embed=images,videos,files&properties[images]=EID,file,messageType&properties[videos]=EID,file,messageType&properties[files]=EID,file,messageType")
    suspend fun getPageByEid(
        @Path("networkEID") networkEID: String,
        @Path("pageEid") pageEid: String,
    ): CustomPageResponse
}
