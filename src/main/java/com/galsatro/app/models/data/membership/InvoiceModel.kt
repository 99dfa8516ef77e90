/*
 * Holds one invoice entry that can be shown as a list item and passed through a Parcel. The writer
 * and createFromParcel must keep the same field order.
 */
package com.galsatro.app.models.data.membership

import android.os.Parcel
import android.os.Parcelable
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.shared.ApiDate

data class InvoiceModel(
        var objectId: String,
        var createdAt: ApiDate,
        var type: Enums.InvoicePaymentType,
        var securityCode: String,
        var isDownloading: Boolean = false): ItemViewType, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(objectId)
        // createdAt is written inline with no presence flag, so the reader calls ApiDate.CREATOR
        // directly at this point.
        createdAt.writeToParcel(dest, flags)
        // Stored by enum name. On read, valueOf throws if the name is not a constant of
        // InvoicePaymentType.
        writeString(type.name)
        writeString(securityCode)
        // Written as 1 or 0, and any nonzero int reads back as true.
        writeInt(if (this@InvoiceModel.isDownloading) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvoiceModel> = object : Parcelable.Creator<InvoiceModel> {
            override fun createFromParcel(source: Parcel): InvoiceModel = InvoiceModel(
                    source.readString(),
                    ApiDate.CREATOR.createFromParcel(source),
                    Enums.InvoicePaymentType.valueOf(source.readString()),
                    source.readString(),
                    source.readInt() != 0
            )
            override fun newArray(size: Int): Array<InvoiceModel?> = arrayOfNulls(size)
        }
    }
}
