/*
 * Models a category for lists and detail screens. It prefers localized names and descriptions over
 * plain ones, derives an icon drawable name, builds a share link and converts itself into a
 * ParseCategory reference. Constructor fields are written to a Parcel one after another: nullable
 * maps and images are each preceded by a 0 or 1 presence flag, and maps also by their size.
 * CREATOR must read them back in exactly that order. The companion get loads a category by slug
 * through ParseCategory.
 */
package com.galsatro.app.models.data.category

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.galsatro.app.R
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.info.models.InfoDetails
import com.galsatro.app.models.data.shared.ApiImage
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.extensions.drawableId
import com.galsatro.app.utils.extensions.getI18nValue
import com.parse.ParseObject
import rx.Observable

/**
 * Data class parallel to ParseCategory.
 */
data class Category(
    val objectId: String,
    val name: String,
    val i18nName: Map<String, String>?,
    val slug: String,
    val description: String?,
    val icon: String?,
    val i18nDescription: HashMap<String, String>?,
    val imageFile: ApiImage?,
    val headerImageFile: ApiImage?
) : Parcelable, BaseListInterface, InfoDetails, ViewType {

    /**
     * Uses the value picked by getI18nValue from the localized map, and falls back to the plain
     * description when the map is null or yields null.
     */
    val concreteDescription: String? get() = i18nDescription?.getI18nValue() ?: description

    override fun getId(): String = objectId

    /**
     * Backs isSelected and setSelected; as a body property it is ignored by the data-class equals,
     * hashCode and copy.
     */
    var concreteSelection: Boolean = false

    /**
     * Activity types (ActivityType query names) the category is offered for, and its place in
     * lists; filled from the search response when sent and, like the selection, left out of the
     * parcel.
     */
    var types: List<String>? = null
    var order: Int? = null

    override fun isSelected(): Boolean = concreteSelection

    override fun setSelected(selected: Boolean) {
            concreteSelection = selected
        }

    override fun getLogoUrl(): String? = null

    /**
     * The header image wins over the regular image; the result is null when neither has a url.
     */
    override fun getImageUrl(): String? = headerImageFile?.url ?: imageFile?.url

    /**
     * Unlike concreteName, this returns null instead of name when no localized value exists; name
     * is exposed separately through getCategoryNameFallback.
     */
    override fun getCategoryName(): String? = (i18nName?.getI18nValue())

    override fun getCategoryNameFallback(): String = name

    override fun getImageUrlFallback(): Int = R.drawable.img_category_default_background

    /**
     * Returns the localized name when one is found, otherwise the plain name.
     */
    override fun concreteName(context: Context?): String {
        return i18nName?.getI18nValue() ?: name
    }

    /**
     * Looks up the drawable resource named by iconString in the given context.
     */
    fun iconRes(context: Context): Int? {
        val name = iconString ?: return null
        return context.drawableId(name)
    }

    /**
     * A null or blank icon gives the default workouts icon. Otherwise dashes become underscores,
     * so "yoga-flow" gives "ic_categories_yoga_flow". "bouldern-kletter" is mapped to
     * ic_categories_bouldern_klettern instead.
     */
    val iconString: String?
        get() {
            if (icon.isNullOrBlank()) {
                return "ic_navigation_workouts"
            } else {
                Log.d("icon", icon.toString())
                if (icon == "bouldern-kletter") {
                    return "ic_categories_${"bouldern_klettern"}"
                }
                return "ic_categories_${icon.replace("-", "_")}"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order defines the parcel layout. Each map is a presence int, then its size, then
     * alternating key and value strings. Each image is a presence int followed by ApiImage's own
     * parcel data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(name)
        if (i18nName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(i18nName.size)
            for ((key, value) in i18nName) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(slug)
        dest.writeString(description)
        dest.writeString(icon)
        if (i18nDescription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(i18nDescription.size)
            for ((key, value) in i18nDescription) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (imageFile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageFile.writeToParcel(dest, flags)
        }
        if (headerImageFile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            headerImageFile.writeToParcel(dest, flags)
        }
    }

    /**
     * Builds the public web link for this category.
     */
    fun shareLink(): String {
        // Substitutes slug for %s after the base web URL, so slug "yoga" gives the base followed
        // by "category/yoga".
        return String.format(GlobalParams.BASE_URL_WITHOUT_API + "category/%s", slug)
    }

    override fun getViewType(): Int {
        return AdapterConstants.CATEGORY
    }

    /**
     * Creates a Category object with this objectId through Parse without fetching it, then copies
     * the text and map fields onto it; image files, types and order are not copied.
     */
    val parseCategory: ParseCategory
        get() {
            val parseCategory = ParseObject.createWithoutData(
                "Category", objectId
            ) as ParseCategory
            parseCategory.name = name
            parseCategory.i18nName = i18nName
            parseCategory.slug = slug
            parseCategory.description = description
            parseCategory.icon = icon
            parseCategory.i18nDescription = i18nDescription
            return parseCategory
        }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Category {
                // objectId, name and slug are asserted non-null, so a parcel with a null there
                // throws.
                val objectId: String = source.readString()!!
                val name: String = source.readString()!!
                var i18nName: LinkedHashMap<String?, String?>? = null
                // A nonzero flag means a map follows: read its size, then that many key and value
                // pairs. LinkedHashMap keeps the entries in parcel order.
                if (source.readInt() != 0) {
                    val i18nNameSize = source.readInt()
                    i18nName = LinkedHashMap(i18nNameSize)
                    for (i in 0 until i18nNameSize) {
                        i18nName.put(source.readString(), source.readString())
                    }
                }
                val slug: String = source.readString()!!
                val description: String? = source.readString()
                val icon: String? = source.readString()
                var i18nDescription: HashMap<String?, String?>? = null
                // Same presence-flag, size and pairs layout as i18nName, read into a HashMap.
                if (source.readInt() != 0) {
                    val i18nDescriptionSize = source.readInt()
                    i18nDescription = HashMap(i18nDescriptionSize)
                    for (i in 0 until i18nDescriptionSize) {
                        i18nDescription.put(source.readString(), source.readString())
                    }
                }
                var imageFile: ApiImage? = null
                // Each image is read only when its flag is nonzero, mirroring the writes.
                if (source.readInt() != 0) {
                    imageFile = ApiImage.CREATOR.createFromParcel(source)
                }
                var headerImageFile: ApiImage? = null
                if (source.readInt() != 0) {
                    headerImageFile = ApiImage.CREATOR.createFromParcel(source)
                }
                // The maps were built with nullable key and value types because readString returns
                // nullable, so they are cast unchecked to the declared types here.
                return Category(
                    objectId,
                    name,
                    i18nName as Map<String, String>?,
                    slug,
                    description,
                    icon,
                    i18nDescription as HashMap<String, String>?,
                    imageFile,
                    headerImageFile
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fetches the ParseCategory for slug, converts it with getDataClass and emits only the
         * first item, or null if the stream completes empty.
         */
        operator fun get(slug: String): Observable<Category> {
            return ParseCategory.get(slug)
                .map { it.getDataClass() }
                .firstOrDefault(null)
        }
    }
}
