/*
 * Models a region as a parcelable list item that can hold a mutable list of child regions and its
 * own selection flag. Selection is stored only in concreteSelection on each node. selectionState
 * derives a parent's three-way state from its direct children, and fullySelected, getFilterString
 * and the slug getters read those same flags. Only the constructor properties are written to a
 * Parcel, so selection and children are lost in that round trip, while deepCopy rebuilds the whole
 * tree for independent edits.
 */
package com.galsatro.app.models.data.country

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galsatro.app.data.SelectionState
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.models.data.shared.ElasticSearchSource
import com.galsatro.app.utils.extensions.getI18nValue

data class Region(val objectId: String,
                  val slug: String,
                  val parent: ParentRegionPointer?,
                  val name: String?,
                  val i18nName: Map<String, String>?,
                  val country: String?) : ElasticSearchSource(), Parcelable, BaseListInterface {

    override fun getId(): String
        = objectId

    /**
     * Null and empty lists both make selectionState treat this region as a leaf.
     */
    var subRegions: ArrayList<Region>? = null

    /**
     * This is the only stored selection flag; a parent that has children ignores its own flag in
     * selectionState.
     */
    var concreteSelection = false

    override fun isSelected(): Boolean = concreteSelection

    override fun setSelected(value: Boolean) {
            concreteSelection = value
        }

    val fullySelected: Boolean
        get() = selectionState() == SelectionState.SELECTED

    /**
     * copy() only carries constructor properties, so the flag and the children are set by hand,
     * and each child is copied recursively; an empty child list comes back as null in the copy.
     */
    fun deepCopy(): Region {
        val newRegion = copy()
        newRegion.concreteSelection = concreteSelection
        subRegions?.let {
            if (it.isNotEmpty())
                newRegion.subRegions = ArrayList(it.map { it.deepCopy() })
        }
        return newRegion
    }

    /**
     * Compares ids, slug, name, this region's own flag, list sizes and each direct child's flag by
     * index; grandchildren are not compared. A null list against an empty list fails the size
     * check.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Region)
            return false

        if (objectId != other.objectId ||
                slug != other.slug ||
                name != other.name ||
                concreteSelection != other.concreteSelection ||
                subRegions?.size != other.subRegions?.size)
            return false

        // The sizes matched above, so other.subRegions is non-null whenever this loop runs.
        subRegions?.forEachIndexed { i, region ->
            if (region.concreteSelection != other.subRegions!![i].concreteSelection) {
                return false
            }
        }
        return true
    }

    override fun concreteName(context: Context): String {
        // A non-empty localized value wins; otherwise getDefaultName falls back to name, or to ""
        // when name is null.
        return if (i18nName != null && !TextUtils.isEmpty(i18nName.getI18nValue())) {
            i18nName.getI18nValue()!!
        } else {
            getDefaultName()
        }
    }

    fun getDefaultName(): String {
        return name ?: ""
    }

    private fun selectedSubRegions(): List<Region>? {
        return subRegions?.filter { it.isSelected }
    }

    /**
     * For example, three children with two selected give PARTIALLY_SELECTED, zero give
     * NOT_SELECTED, and three give SELECTED.
     */
    fun selectionState(): SelectionState {
        val subRegions = subRegions

        if (subRegions == null || subRegions.isEmpty()) {
            return SelectionState.get(isSelected)
        }

        val selected = selectedSubRegions()!!

        return when {
            selected.isEmpty() -> SelectionState.NOT_SELECTED
            selected.size == subRegions.size -> SelectionState.SELECTED
            else -> SelectionState.PARTIALLY_SELECTED
        }
    }

    /**
     * Changes only direct children and leaves this region's own flag as it was.
     */
    fun selectSubRegions(selected: Boolean = true) {
        subRegions?.forEach { it.isSelected = selected }
    }

    fun addSubRegion(subRegion: Region) {
        if (subRegions == null) {
            subRegions = ArrayList()
        }
        subRegions!!.add(subRegion)
    }

    /**
     * Returns every child slug whatever its selection, and an empty list when there are no
     * children.
     */
    fun getSubRegionsSlugs(): ArrayList<String> {
        val subregionsSlugs = ArrayList<String>()
        val regions = subRegions
        if (regions != null && !regions.isEmpty()) {
            for (s in regions) {
                subregionsSlugs.add(s.slug)
            }
        }
        return subregionsSlugs
    }

    val selectedSubRegionsSlugs: ArrayList<String> get() {
        val subregionsSlugs = ArrayList<String>()
        selectedSubRegions()?.forEach { subregionsSlugs.add(it.slug) }
        return subregionsSlugs
    }

    /**
     * True when the given region's parent pointer names this region, that is, when it is a direct
     * child.
     */
    fun isMainRegion(subRegion: Region): Boolean {
        return subRegion.parent?.objectId == this.objectId
    }

    /**
     * Clears this region and its direct children; grandchildren keep their flags.
     */
    fun reset() {
        isSelected = false
        val regions = subRegions
        if (regions != null) {
            for (s in regions) {
                s.isSelected = false
            }
        }
    }

    /**
     * For example, "North" with one of three children selected gives "North*", while all or none
     * selected gives "North".
     */
    fun getFilterString(context: Context): String {
        val sb = StringBuilder(concreteName(context))
        val clubRegions = subRegions
        if (clubRegions != null && !clubRegions.isEmpty()) {
            var countSelectedSubRegions = 0
            var countUnSelectedSubRegions = 0
            for (s in clubRegions) {
                if (s.isSelected)
                    countSelectedSubRegions++
                else
                    countUnSelectedSubRegions++
            }

            // a partial sub-region selection is marked with an asterisk
            if (countSelectedSubRegions > 0 && countUnSelectedSubRegions > 0) {
                sb.append("*")
            }
        }
        return sb.toString()
    }

    fun sameAs(other: Region?): Boolean {
        // id resolves through getId(), so this compares objectId.
        if (other == null || this.id != other.id) return false
        val subRegions = subRegions ?: return true
        // An empty or null sub-region list on this side counts as the same; a shorter list on the
        // other side returns false.
        return (subRegions.indices).all {
            subRegions[it].concreteSelection == other.subRegions?.getOrNull(it)?.concreteSelection
        }
    }

    /**
     * Hashes only constructor properties, so toggling selection or adding children leaves the hash
     * unchanged.
     */
    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (i18nName?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }

    /**
     * The read order must match writeToParcel exactly: each nullable parent or map is preceded by
     * a 0 or 1 presence int, and the map also by its entry count. LinkedHashMap keeps the entries
     * in their written order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else ParentRegionPointer.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) null else
                    (0 until parcel.readInt())
                            .associateByTo(
                                    LinkedHashMap(),
                                    { parcel.readString() },
                                    { parcel.readString() })
            },
            parcel.readString())

    /**
     * subRegions and concreteSelection are not written, so a region read back from the Parcel is
     * unselected and has no children.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(slug)
        parent.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        i18nName.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }
        }
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this named companion
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            return Region(parcel)
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Leaves out selection and children, so two regions that differ only in those fields print the
     * same.
     */
    override fun toString(): String {
        return "Region(objectId=$objectId, slug=$slug, parent=$parent, name=$name, i18nName=$i18nName, country=$country)"
    }


}
