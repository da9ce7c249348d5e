/*
 * Retrofit coroutine endpoints that page through file messages in a folder or in a network's
 * recent files, optionally filtered by a search text.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilesService {

    /**
     * Retrofit leaves out q when query is null; includeSubFolders is sent as true or false.
     */
    @GET("networks/{network_eid}/messages/?embed=messages&properties[messages]=EID,created,messageType,file")
    suspend fun getFiles(
        @Path("network_eid") networkEid: String,
        @Query("parent_folder") parentFolderEid: String,
        @Query("q") query: String?,
        @Query("include_subfolders") includeSubFolders: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): MessagesCollectionResponse

    /**
     * No folder parameter here; results are paged by offset and limit.
     */
    @GET("networks/{network_eid}/recentfiles/?embed=messages&properties[messages]=EID,created,messageType,file")
    suspend fun getRecentFiles(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): MessagesCollectionResponse
}
