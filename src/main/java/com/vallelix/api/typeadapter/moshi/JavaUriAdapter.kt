package com.vallelix.api.typeadapter.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.net.URI

/**
 * Helper class used to adapt a Java URI to String and vice versa.
 */
class JavaUriAdapter {

    @ToJson
    fun toJson(uri: URI?) = uri?.toString()

    /**
     * Null stays null; a malformed string fails in URI and surfaces to Moshi as bad data.
     */
    @FromJson
    fun fromJson(json: String?): URI? = try {
        json?.let { URI(it) }
    } catch (e: Exception) {
        // map checked exceptions to unchecked
        throw JsonDataException(e)
    }
}
