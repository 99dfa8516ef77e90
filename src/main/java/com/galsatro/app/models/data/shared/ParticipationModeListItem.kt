/*
 * Wraps a participation mode as a selectable, parcelable list entry. Its id is the mode's
 * serialized name, and its label is loaded from the mode's string resource.
 */
package com.galsatro.app.models.data.shared

import android.content.Context
import android.os.Parcelable
import com.galsatro.app.data.Enums
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParticipationModeListItem(
        val type: Enums.ParticipationMode
) : BaseListInterface, Parcelable {

    /**
     * Selection is left out of the parcel and out of equals and hashCode, so an item restored from
     * a Parcel starts unselected.
     */
    @IgnoredOnParcel
    var concreteSelection: Boolean = false

    override fun getId(): String {
        return type.serializedName
    }

    override fun isSelected(): Boolean {
        return concreteSelection
    }

    override fun setSelected(selected: Boolean) {
        concreteSelection = selected
    }

    override fun concreteName(context: Context?): String {
        // A null context gives an empty string rather than null.
        return context?.getString(type.stringNameResId()).orEmpty()
    }

    companion object {
        /**
         * Each access builds new instances, so a selection made on one returned list is not seen
         * by the next call.
         */
        val all: List<ParticipationModeListItem> get() = listOf(
                ParticipationModeListItem(Enums.ParticipationMode.INDOOR),
                ParticipationModeListItem(Enums.ParticipationMode.OUTDOOR),
                ParticipationModeListItem(Enums.ParticipationMode.LIVESTREAM)
        )
    }

}
