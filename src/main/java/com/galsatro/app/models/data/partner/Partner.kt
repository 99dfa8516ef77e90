/*
 * Holds one partner's profile data for list rows, info screens and video playback, together with
 * mutable screen state such as the selection flag and the video player state. Parcel transport is
 * symmetric: writeToParcel writes every field in a fixed order and CREATOR reads them back in that
 * same order, with the category JSON last. Categories stay a raw JSON array that may hold either
 * category objects or slug strings, and the two category getters look at the first element to
 * decide which shape to return. Equality, hashing and text form use only the constructor
 * properties.
 */
package com.galsatro.app.models.data.partner

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.galsatro.app.R
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.feed.video.VideoPlayerState
import com.galsatro.app.features.feed.video.VimeoPlayable
import com.galsatro.app.features.info.models.InfoDetails
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.shared.ApiImage
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.models.data.shared.ElasticSearchSource
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.extensions.getCurrentLocale
import com.galsatro.app.utils.extensions.getI18nValue

/**
 * Of the constructor properties, only favourite can be reassigned, and because equals and hashCode
 * include it, changing it also changes both results.
 */
data class Partner(
    val objectId: String,
    val name: String?,
    val i18nName: Map<String, String>?,
    val offerDescription: String?,
    val partnerDescription: String?,
    val profileStreet: String?,
    val profileZipCode: String?,
    val profileCity: String?,
    val website: String?,
    val region: String?,
    val coverFile: ApiImage?,
    val logoFile: ApiImage?,
    val videoImageUrl: String?,
    val videoUrl: String?,
    val interview: Interview?,
    var favourite: Boolean? = null
) : ElasticSearchSource(),
    ViewType,
    Parcelable,
    BaseListInterface,
    InfoDetails,
    VimeoPlayable {

    /**
     * Holds the value behind the state property, so state and this field always read the same
     * value.
     */
    var videoPlayerState: VideoPlayerState? = null
    /**
     * Not a constructor property, so it is set after construction, and createFromParcel restores
     * it last.
     */
    var categories: JsonArray? = null
    /**
     * Holds the value behind isSelected and setSelected.
     */
    var concreteSelection = false

    // Always read from the cover file; an assigned value is stored but never returned.
    var coverUrl: String? = null
        get() = coverFile?.url

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Partner> {
            // Reads must follow writeToParcel's order exactly, or every later field is read from
            // the wrong bytes; objectId and each map key and value are asserted non-null, so a
            // null there throws.
            override fun createFromParcel(parcel: Parcel) = Partner(
                parcel.readString()!!,
                parcel.readString(),
                // presence flag, then entry count, then key/value pairs
                if (parcel.readInt() == 0) null
                else parcel.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        // A stored size of zero yields an empty map, which stays distinct from the
                        // null map that a zero presence flag gives.
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ApiImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ApiImage.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Interview.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            ).apply {
                // Runs after the constructor because categories is not a constructor parameter; a
                // null string leaves categories null, and any other string is parsed back into a
                // JsonArray.
                categories = parcel.readString()?.let { Gson().fromJson(it, JsonArray::class.java) }
            }

            override fun newArray(size: Int) = arrayOfNulls<Partner>(size)
        }
    }

    /**
     * Only the first element is checked, so the array is treated as a list of objects when it
     * starts with one. For example, an array with one JSON object gives a one-item Category list,
     * while a string array, an empty array or null gives null.
     */
    fun getCategoryObjects(): List<Category>? = categories?.run {
        if (this.isEmpty || !this.get(0).isJsonObject) null
        else this.map { Gson().fromJson(it, Category::class.java) }.toList()
    }

    /**
     * This is the counterpart of getCategoryObjects: ["a","b"] gives ["a","b"], while an array
     * that starts with an object, an empty array or null gives null.
     */
    fun getCategorySlugs(): List<String>? = categories?.run {
        if (this.isEmpty || !this.get(0).isJsonPrimitive) null
        else this.map { it.asString }.toList()
    }

    override fun getViewType() = AdapterConstants.PARTNER
    override fun getId() = objectId
    override fun getImageUrl() = coverFile?.url
    /**
     * This is a drawable resource id, offered when getImageUrl has no cover URL to return.
     */
    override fun getImageUrlFallback() = R.drawable.img_category_default_background
    override val vimeoUrl get() = videoUrl
    override val placeholderUrl get() = videoImageUrl
    /**
     * The setter writes through to videoPlayerState, so state and videoPlayerState always hold the
     * same value.
     */
    override var state: VideoPlayerState?
        get() = videoPlayerState
        set(state) {
        videoPlayerState = state
    }

    override fun isSelected() = concreteSelection

    override fun setSelected(selected: Boolean) {
        concreteSelection = selected
    }

    /**
     * Uses the value getI18nValue returns when the map exists and that value is non-empty;
     * otherwise it falls back to name, and then to an empty string.
     */
    override fun concreteName(context: Context?): String =
        if (i18nName != null && !TextUtils.isEmpty(i18nName.getI18nValue())) i18nName.getI18nValue()!!
        else name ?: ""
    override fun getLogoUrl() = logoFile?.url
    /**
     * This and the fallback both return the plain name and never the localized one.
     */
    override fun getCategoryName() = name ?: ""
    override fun getCategoryNameFallback() = name ?: ""

    /**
     * Skips a null or empty zip code or city, then joins what remains with a space: zip "12345"
     * with no city gives "12345", and with city "X" gives "12345 X".
     */
    fun cityAddress(): String {
        val cityAddress = mutableListOf<String>()
        if (!TextUtils.isEmpty(profileZipCode)) cityAddress.add(profileZipCode!!)
        if (!TextUtils.isEmpty(profileCity)) cityAddress.add(profileCity!!)
        return cityAddress.joinToString(" ")
    }

    /**
     * A whitespace-only street is dropped here by isBlank. For example, street "Main 1" with zip
     * "12345" and no city gives "Main 1, 12345", and if every part is missing the result is "".
     */
    fun streetAddress(): String {
        val streetAddress = mutableListOf<String>()
        profileStreet?.let { if (!it.isBlank()) streetAddress.add(it) }
        cityAddress().let { if (!it.isBlank()) streetAddress.add(it) }
        return streetAddress.joinToString(", ")
    }

    /**
     * The lowercased country fills both the first and the third placeholder. For example, country
     * "DE", language "de", region "r1" and id "p9" give the base URL followed by
     * "de/de/locations/de/r1/p9".
     */
    fun shareLink(context: Context?, country: String?): String {
        val loc = country?.toLowerCase() ?: ""
        val lang = context?.getCurrentLocale()?.language ?: ""
        return String.format(GlobalParams.BASE_URL_WITHOUT_API + "%s/%s/locations/%s/%s/%s", loc, lang, loc, region, objectId)
    }

    /**
     * The intent is only built and not started; it sends the share link as plain text.
     */
    fun shareIntent(context: Context, countryCode: String?): Intent {
        val data = shareLink(context, countryCode)
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, data)
        }
    }

    /**
     * The elvis operator binds tighter than the comparison, so this reads as (length or 0) > 0: an
     * empty or null videoUrl counts as no video.
     */
    fun hasExtendedProfile() = interview != null || videoUrl?.length ?: 0 > 0

    /**
     * Categories, the video player state and the selection flag are ignored here, so two partners
     * that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Partner) return false

        if (objectId != other.objectId) return false
        if (name != other.name) return false
        if (i18nName != other.i18nName) return false
        if (offerDescription != other.offerDescription) return false
        if (partnerDescription != other.partnerDescription) return false
        if (profileStreet != other.profileStreet) return false
        if (profileZipCode != other.profileZipCode) return false
        if (profileCity != other.profileCity) return false
        if (website != other.website) return false
        if (region != other.region) return false
        if (coverFile != other.coverFile) return false
        if (logoFile != other.logoFile) return false
        if (videoImageUrl != other.videoImageUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (interview != other.interview) return false
        if (favourite != other.favourite) return false

        return true
    }

    /**
     * Uses the same fields as equals, with null counting as 0, so any two partners that equals
     * treats as equal also get the same hash.
     */
    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (i18nName?.hashCode() ?: 0)
        result = 31 * result + (offerDescription?.hashCode() ?: 0)
        result = 31 * result + (partnerDescription?.hashCode() ?: 0)
        result = 31 * result + (profileStreet?.hashCode() ?: 0)
        result = 31 * result + (profileZipCode?.hashCode() ?: 0)
        result = 31 * result + (profileCity?.hashCode() ?: 0)
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (coverFile?.hashCode() ?: 0)
        result = 31 * result + (logoFile?.hashCode() ?: 0)
        result = 31 * result + (videoImageUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (interview?.hashCode() ?: 0)
        result = 31 * result + (favourite?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Partner(objectId=$objectId, name=$name, i18nName=$i18nName, offerDescription=$offerDescription, partnerDescription=$partnerDescription, profileStreet=$profileStreet, profileZipCode=$profileZipCode, profileCity=$profileCity, website=$website, region=$region, coverFile=$coverFile, logoFile=$logoFile, videoImageUrl=$videoImageUrl, videoUrl=$videoUrl, interview=$interview, favourite=$favourite)"
    }

    /**
     * Each nullable compound value is written as a presence int (0 or 1) followed by its payload;
     * any field added here must also be read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(name)
        i18nName.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The entry count comes before the pairs so that the reader knows how many
                // key/value pairs to loop over.
                parcel.writeInt(it.size)
                for (entry in it) {
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
            null
        }
        parcel.writeString(offerDescription)
        parcel.writeString(partnerDescription)
        parcel.writeString(profileStreet)
        parcel.writeString(profileZipCode)
        parcel.writeString(profileCity)
        parcel.writeString(website)
        parcel.writeString(region)
        coverFile.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
            null
        }
        logoFile.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
            null
        }
        parcel.writeString(videoImageUrl)
        parcel.writeString(videoUrl)
        interview.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
            null
        }
        // Written as a presence flag followed by 1 or 0: false becomes 1,0 and null becomes 0
        // alone, and the reader turns any non-zero second int back into true.
        if (favourite == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (favourite!!) 1 else 0)
        }
        // Stored as JSON text in the last position, which matches the read inside apply in
        // CREATOR.
        parcel.writeString(categories?.toString())
    }

    /**
     * Returns 0, which means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
}
