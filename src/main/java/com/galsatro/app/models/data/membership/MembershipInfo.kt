/*
 * Pairs a list of membership detail fields with a list of allowed actions and parcels both. Each
 * list is written as a count followed by its entries. Nullable enum actions are stored by name
 * behind a presence flag.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable
import com.galsatro.app.data.Enums

data class MembershipInfo(
    val membershipInfos: List<MembershipFields>,
    val membershipAllowedActions: List<Enums.MembershipAllowedActions?>
    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(membershipInfos.size)
        membershipInfos.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(membershipAllowedActions.size)
        // Each action is preceded by a presence flag (0 = null, 1 = name follows)
        membershipAllowedActions.forEach {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MembershipInfo> {
        /**
         * The first list is read completely before the second count is read, so the two write
         * blocks must stay in the same order. For each action, a 0 flag yields null. Any other
         * flag reads the name and maps it back with valueOf, which throws if no enum constant has
         * that name.
         */
        override fun createFromParcel(parcel: Parcel) = MembershipInfo(
            with(parcel) { (0 until readInt()).map { MembershipFields.CREATOR.createFromParcel(this)}},
            with(parcel) {  (0 until readInt()).map { if (readInt() == 0) null else Enums.MembershipAllowedActions.valueOf(readString()!!)} }
        )


        override fun newArray(size: Int): Array<MembershipInfo?> = arrayOfNulls(size)
    }
}
