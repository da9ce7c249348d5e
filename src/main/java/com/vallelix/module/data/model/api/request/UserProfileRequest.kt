/*
 * Holds user profile fields for a request and exposes an identifier and type through IApiObject.
 * Every field except eid and type defaults to null, so a caller passes only the ones it fills.
 * Nested values reuse the response types.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.other.SerializeNullsAdapterFactory
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import com.vallelix.module.data.model.api.response.IApiObject
import com.vallelix.module.data.model.api.response.UserResponse

/**
 * The eid property is written under the JSON key "EID". For birthday, nullSafe is false, so a null
 * value is handed to the adapter from SerializeNullsAdapterFactory rather than to Gson's built-in
 * null-safe wrapper.
 */
data class UserProfileRequest(
    @SerializedName("EID")
    override val eid: String,
    override val type: String,
    val address: UserResponse.Address? = null,
    @JsonAdapter(value = SerializeNullsAdapterFactory::class, nullSafe = false)
    val birthday: String? = null,
    val emailAddresses: List<UserResponse.EmailAddress>? = null,
    val fullName: String? = null,
    val jobTitle: String? = null,
    val languages: List<String>? = null,
    val name: UserResponse.Name? = null,
    val preferredLanguage: String? = null,
    val primaryEmail: String? = null,
    val telephoneNumbers: List<UserResponse.TelephoneNumber>? = null,
    val avatar: ApiObjectResponse? = null,
    val headerBackground: ApiObjectResponse? = null
) : IApiObject
