/*
 * Holds the shortened url and passes through a Parcel as a single string, written and read in the
 * same order.
 */
package com.galsatro.app.features.sharing

import android.os.Parcel
import android.os.Parcelable

data class UrlShortenerResponse(val url: String) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(url)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UrlShortenerResponse> {
      // The !! throws if the parcel holds a null string.
      override fun createFromParcel(parcel: Parcel) = UrlShortenerResponse(parcel.readString()!!)

      override fun newArray(size: Int): Array<UrlShortenerResponse?> = arrayOfNulls(size)
    }
  }
}
