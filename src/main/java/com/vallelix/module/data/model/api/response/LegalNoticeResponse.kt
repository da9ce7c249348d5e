/*
 * Legal notice name and URL that can be passed between Android components as a Parcelable.
 */
package com.vallelix.module.data.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class LegalNoticeResponse(
    val name: String?,
    val url: String?
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: name, then url.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static CREATOR field, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<LegalNoticeResponse> {
        override fun createFromParcel(parcel: Parcel) = LegalNoticeResponse(parcel)
        override fun newArray(size: Int): Array<LegalNoticeResponse?> = arrayOfNulls(size)
    }
}
