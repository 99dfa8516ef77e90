/*
 * Carries a list of membership actions through an Android Parcel: the list is written as a count
 * followed by each element's own parcel form, and rebuilt by reading that count and passing each
 * entry to the element's creator.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable

data class MembershipActionsResponse(
    val membershipActions: List<MembershipAction>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many elements to
        // rebuild.
        parcel.writeInt(membershipActions.size)
        membershipActions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MembershipActionsResponse> {
        override fun createFromParcel(parcel: Parcel) = MembershipActionsResponse(
            with(parcel) { (0 until readInt()).map { MembershipAction.CREATOR.createFromParcel(this) } })

        override fun newArray(size: Int): Array<MembershipActionsResponse?> = arrayOfNulls(size)
    }
}
