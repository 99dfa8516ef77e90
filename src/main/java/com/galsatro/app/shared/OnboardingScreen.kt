/*
 * Lists the onboarding screens with the navigation fragment id of each. They are made Parcelable
 * by writing the constant name and restoring it with valueOf.
 */
package com.galsatro.app.shared

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.R

enum class OnboardingScreen(val fragmentId: Int): Parcelable {
    CountrySelection(R.id.countryOnboardingFragment),
    LocationPermission(R.id.locationOnboardingFragment);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingScreen> {
        /**
         * Throws if the parcel holds no string or a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OnboardingScreen?>(size)
    }
}
