/*
 * Describes a feature announcement with its slides, icon and release time. Each slide can be
 * written to a Parcel and rebuilt from one.
 */
package com.vallelix.module.data.model.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class FeatureAnnouncementResponse(
    @SerializedName("EID") val eid: String,
    val name: String,
    val slides: List<Slide>,
    val icon: String,
    val releasedAt: ZonedDateTime
) {
    data class Slide(
        val image: String,
        val body: String,
        val title: String
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes the fields in the same order createFromParcel reads them back; changing one order
         * without the other swaps the fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(image)
            out.writeString(body)
            out.writeString(title)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Slide> = object : Parcelable.Creator<Slide> {
                // Each readString result is asserted non-null, so a parcel with a null string
                // throws.
                override fun createFromParcel(parcel: Parcel): Slide = Slide(
                    image = parcel.readString()!!,
                    body = parcel.readString()!!,
                    title = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Slide?> = arrayOfNulls(size)
            }
        }
    }
}
