/*
 * Privacy statement data that can be passed in an Android Parcel, with each nullable field written
 * and read as a string.
 */
package com.vallelix.module.data.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class PrivacyStatementResponse(
    val name: String?,
    val url: String?,
    val version: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; reordering either side swaps
     * the values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(version)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivacyStatementResponse> {
        override fun createFromParcel(parcel: Parcel): PrivacyStatementResponse {
            return PrivacyStatementResponse(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyStatementResponse?> {
            return arrayOfNulls(size)
        }
    }
}
