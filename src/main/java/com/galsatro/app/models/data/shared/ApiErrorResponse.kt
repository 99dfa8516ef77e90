/*
 * Wraps a single ApiError and parcels it with no framing of its own, so the wrapper's parcel data
 * is exactly the nested error's.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

data class ApiErrorResponse(
    val error: ApiError
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        error.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ApiErrorResponse> = object : Parcelable.Creator<ApiErrorResponse>{
            override fun createFromParcel(parcel: Parcel): ApiErrorResponse {
                // Reading delegates to ApiError's CREATOR at the current position, which matches
                // writeToParcel's delegation to the nested error.
                return ApiErrorResponse(ApiError.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ApiErrorResponse?> {
               return arrayOfNulls(size)
            }

        }
    }
}
