/*
 * Holds an API error's numeric code with an optional message and URL, and flattens them into a
 * Parcel as an int followed by two strings.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

data class ApiError(
    val code: Int,
    val message: String?,
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ApiError> = object : Parcelable.Creator<ApiError>{
            override fun createFromParcel(parcel: Parcel): ApiError {
               // Arguments are evaluated left to right, so the reads follow the write order code,
               // message, url.
               return ApiError(parcel.readInt(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ApiError?> {
                return arrayOfNulls(size)
            }
        }
    }

}
