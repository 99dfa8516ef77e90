/*
 * Holds one membership action entry: four nullable strings and optional nested data. It is carried
 * through a Parcel in a fixed field order.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable

data class MembershipAction(
        val actionId: String?,
        val date: String?,
        val title: String?,
        val info: String?,
        val data: MembershipActionDataResponse?): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(actionId)
        writeString(date)
        writeString(title)
        writeString(info)
        // An int flag marks whether data follows: 0 for null, or 1 followed by the nested fields
        // written inline. createFromParcel reads the flag first and only then calls the nested
        // CREATOR, so both sides must stay in step.
        if(data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MembershipAction> = object : Parcelable.Creator<MembershipAction> {
            override fun createFromParcel(source: Parcel): MembershipAction = MembershipAction(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if(source.readInt() == 0) null else MembershipActionDataResponse.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<MembershipAction?> = arrayOfNulls(size)
        }
    }
}
