/*
 * Holds one activity record: its address, reservation and booking rules, categories, date and
 * participation mode. It turns these into display strings, booking and cancellation checks, and
 * list and info-screen data. Categories arrive as a raw JsonArray in `categories`. setupCategories
 * sorts them into slugs or Category objects, and resolveCategories can later swap the slugs for
 * matching Category objects. Most booking text depends on whether activityDate is set and on the
 * reservation types. writeToParcel and CREATOR must read and write every field in the same order,
 * using the same 0/1 presence flags.
 */
package com.galsatro.app.models.data.activities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.info.models.InfoDetails
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.models.data.infobox.ImportantInfoBox
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ApiImage
import com.galsatro.app.models.data.shared.ApiLocation
import com.galsatro.app.models.data.shared.ElasticSearchSource
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.extensions.humanReadable
import com.galsatro.app.utils.extensions.timeDifferenceString
import com.galsatro.app.utils.extensions.toString
import java.util.Date

/**
 * bookingPeriod and cancelationPeriod default to -1.0. getBookingPeriod and getCancelationPeriod
 * map negative values to null, and the booking and cancellation checks get the raw value
 * unchanged.
 */
data class Activity(

    val objectId: String,
    val name: String?,
    val info: String?,

    val infoBox: String?,
    val type: String,
    val status: String,
    val description: String?,


    val imageFile: ApiImage?,
    val trainingHours: String?,
    val location: ApiLocation?,

    val region: String?,
    val street: String?,
    val zipCode: String?,
    val city: String?,

    val reservationEmail: String?,
    val reservationPhone: String?,
    val reservationRequired: Boolean?,
    val reservationTypes: List<String>?,
    val bookingMinimum: Double?,
    val bookingQuantity: Double?,
    val bookingPeriod: Double = -1.0,
    val cancelationPeriod: Double = -1.0,
    val bookingUnit: String?,
    val importantInfoBox: ImportantInfoBox?,
    var partner: Partner?,
    var activityDate: ActivityDate?,


    var isFree: Boolean = false,

    var favourite: Boolean? = null,
    var categoryObjects: List<Category>? = null,
    var categorySlugs: List<String>? = null,

    var bookingId: String? = null,
    var participationModes: List<String>? = null

) : ElasticSearchSource(), ViewType, Parcelable, InfoDetails {


    /**
     * Declared in the body rather than the constructor, so data-class equals, hashCode, copy and
     * toString ignore it. writeToParcel does not write it, so it is null after unparcelling.
     */
    var categories: JsonArray? = null

    /**
     * Only the first element decides the shape: ["yoga","swim"] fills categorySlugs, while
     * [{…},{…}] is parsed with Gson into categoryObjects. A null or empty array leaves both lists
     * as they were.
     */
    fun setupCategories() {
        val arr = categories
        if (arr != null && arr.size() != 0) {
            if (arr.get(0).isJsonPrimitive) {
                categorySlugs = arr.map { it.asString }
            } else if (arr.get(0).isJsonObject) {
                categoryObjects = arr.map {
                    Gson().fromJson(it, Category::class.java)
                }
            }
        }
    }

    /**
     * Replaces categoryObjects with the matches, in slug order. Slugs with no match are dropped,
     * and if several resolved categories share a slug, find takes the first. If categorySlugs is
     * null, categoryObjects becomes an empty list, which overwrites any objects set by
     * setupCategories.
     */
    fun resolveCategories(resolvedCategories: List<Category>) {
        val cat = mutableListOf<Category>()
        categorySlugs?.forEach { slug ->
            val c = resolvedCategories.find { it.slug == slug }
            if (c != null) {
                cat.add(c)
            }
        }
        categoryObjects = cat
    }


    /**
     * Override viewType function because we need to map Activities to specific viewType
     * @return ViewType
     */
    override fun getViewType(): Int
        = AdapterConstants.ACTIVITY


    //------------------------------------------------------------------------------------------------------------------------
    // Helpers

    fun fullAddress(): String {
        // Street first, then the zip/city part, joined by joinToString's default ", ". For
        // example, street "Main 1", zip "1010" and city "Town" give "Main 1, 1010 Town". If every
        // part is empty, the result is "".
        val address = mutableListOf<String>()
        if (!TextUtils.isEmpty(street)) {
            address.add(street!!)
        }
        val cityAddress = cityAddress()
        if (!TextUtils.isEmpty(cityAddress)) {
            address.add(cityAddress)
        }
        return address.joinToString()
    }

    /**
     * Formatted with the project's Double.toString(true) extension and used as the hours value in
     * getBookingPeriod.
     */
    fun bookingPeriodString() = bookingPeriod.toString(true)

    fun cancellationPeriodString() = cancelationPeriod.toString(true)

    /**
     * Blank parts are skipped and the rest joined with a space. With only a zip of "1010" the
     * result is "1010", and with neither part it is "".
     */
    fun cityAddress(): String {
        val address = mutableListOf<String>()
        zipCode?.let {
            if (!it.isBlank()) {
                address.add(it)
            }
        }
        city?.let {
            if (!it.isBlank()) {
                address.add(it)
            }
        }
        return address.joinToString(separator = " ")
    }

    /**
     * Interface InfoDetails
     */
    override fun getImageUrl(): String? {
        // If there is no own image, falls back to the image of firstCategory, which by its filter
        // always has a non-blank imageUrl.
        return imageFile?.url ?: firstCategory()?.imageUrl
    }

    override fun getCategoryName(): String? {
        return firstCategory()?.concreteName(null)
    }

    override fun getCategoryNameFallback(): String
        = name ?: ""

    /**
     * Returns the first category with a non-blank imageUrl, not just the first category.
     * getCategoryName therefore also names that one, and the result is null if none has an image.
     */
    fun firstCategory() = categoryObjects?.firstOrNull { !it.imageUrl.isNullOrBlank() }


    //------------------------------------------------------------------------------------------------------------------------
    // Reservation types

    private fun reservationTypesEnum(): List<ReservationType> {
        // A null or empty reservationTypes list counts as drop-in only, so isDropIn() is true and
        // isPhone() and isRMC() are false for such activities.
        if (!reservationTypes.isNullOrEmpty()) {
            return reservationTypes.map { ReservationType.get(it) }
        } else {
            return arrayListOf(ReservationType.DROPIN)
        }
    }

    fun isDropIn() = hasReservationType(ReservationType.DROPIN)
    /**
     * A property mirror of isDropIn(). The JvmName keeps its getter from clashing with the
     * function's JVM signature.
     */
    val isDropIn @JvmName("isDropInValue") get() = isDropIn()

    fun isPhone() = hasReservationType(ReservationType.PHONE)

    /**
     * True when either MAIL or SMS is among the reservation types.
     */
    fun isRMC() = hasReservationType(ReservationType.MAIL) || hasReservationType(ReservationType.SMS)

    val isInfrastructure get() = type == ActivityType.INFRASTRUCTURE.queryName

    private fun hasReservationType(reservationType: ReservationType): Boolean {
        // Rebuilds the enum list on every call, so any change to reservationTypes is seen at once.
        return reservationTypesEnum().any { it == reservationType }
    }


    //------------------------------------------------------------------------------------------------------------------------
    // Booking quantity

    fun bookingMinimum(): Int {
        // Null or non-positive values become 1, and fractions are truncated: 2.7 gives 2.
        // requiresSpecialTicket checks the raw value instead.
        if (bookingMinimum != null && bookingMinimum > 0) {
            return bookingMinimum.toInt()
        } else {
            return 1
        }
    }

    fun bookingQuantity(): Int {
        // Same rule as bookingMinimum(): null or ≤ 0 gives 1, otherwise the value truncated to
        // Int.
        if (bookingQuantity != null && bookingQuantity > 0) {
            return bookingQuantity.toInt()
        } else {
            return 1
        }
    }

    fun bookingMinimumString(context: Context): String {
        // Uses the clamped minimum, so a missing or zero bookingMinimum still reads as one credit.
        val minimum = bookingMinimum()

        return if (minimum == 1) {
            context.getString(R.string.one_credit)
        } else {
            context.getString(R.string.x_credits, minimum)
        }
    }

    //------------------------------------------------------------------------------------------------------------------------
    // Booking times

    fun getTimeTitle(context: Context): String {
        val activityDate = activityDate
        // Without a date, drop-in activities show the opening-hours title and all others the
        // book-now title. With a date, the title comes from ActivityDate.
        return if (activityDate == null) {
            if (isDropIn()) {
                context.getString(R.string.opening_hours)
            } else {
                context.getString(R.string.activity_book_now)
            }
        } else {
            activityDate.getTimeTitle(context)
        }
    }

    fun getTimeBody(context: Context, bookingStartDate: Date? = null): String {
        // Tries each source in order: an explicit bookingStartDate, then the activityDate body,
        // then trainingHours, and finally "".
        return bookingStartDate?.humanReadable(context) ?: activityDate?.getTimeBody(context) ?: trainingHours ?: ""
    }

    fun startTimeString(): String? {
        // Formats with the application context from the toolkit extension, not a caller-supplied
        // one. Returns null when there is no date or no start.
        val start = activityDate?.start ?: return null
        return start.defaultFormat(getApplicationContext())
    }

    val calendarIconRes: Int get() {
        // A value of 0 stands for no icon; the calendar icon appears only when activityDate is
        // set.
        return if (activityDate == null) 0 else R.drawable.ic_info_calendar
    }

    fun getHints(context: Context): List<String> {
        val list = mutableListOf<String>()

        // context is not used. Splitting on ";" keeps empty segments, so "a; ;b" gives ["a", "",
        // "b"], and an infoBox of "" yields one empty hint. A null infoBox gives an empty list.
        val hints = infoBox?.split(";")
        if (!hints.isNullOrEmpty()) {
            hints.forEach {
                list.add(it.trim())
            }
        }
        return list
    }

    fun getBookingPeriod(context: Context): String? {
        // Null without a date; with a date, drop-in always reads as anytime. Otherwise 0 means
        // anytime and 1 means one hour. Values above 1 use the hours text, and values between 0
        // and 1 are turned into minutes (0.5 → 60 × 0.5 = 30 minutes). Negative values, including
        // the -1.0 default, give null.
        return if (activityDate == null) {
            null
        } else {
            if (isDropIn()) return context.getString(R.string.booking_anytime)

            if (bookingPeriod == 0.0) {
                context.getString(R.string.booking_anytime)
            } else if (bookingPeriod == 1.0) {
                context.getString(R.string.booking_1_hour)
            } else if (bookingPeriod > 1) {
                context.getString(R.string.booking_x_hours, bookingPeriodString())
            } else if (bookingPeriod > 0) {
                context.getString(R.string.booking_x_minutes, (60 * bookingPeriod).toString(true))
            } else {
                null
            }
        }
    }

    fun getCancelationPeriod(context: Context): String? {
        // Same rules as getBookingPeriod, applied to cancelationPeriod. For example, 0.25 gives 15
        // minutes and -1.0 gives null.
        return if (activityDate == null) {
            null
        } else {
            if (isDropIn()) return context.getString(R.string.booking_anytime)

            if (cancelationPeriod == 0.0) {
                context.getString(R.string.booking_anytime)
            } else if (cancelationPeriod == 1.0) {
                context.getString(R.string.booking_1_hour)
            } else if (cancelationPeriod > 1) {
                context.getString(R.string.booking_x_hours, cancellationPeriodString())
            } else if (cancelationPeriod > 0) {
                context.getString(R.string.booking_x_minutes, (60 * cancelationPeriod).toString(true))
            } else {
                null
            }
        }
    }

    fun canBeBooked(): Boolean {
        val activityDate = activityDate
        // Activities without a date are always bookable; otherwise ActivityDate decides, using
        // bookingPeriod.
        return if (activityDate == null) {
            true
        } else {
            activityDate.canBeBooked(bookingPeriod)
        }
    }

    fun canBeCancelled(booking: Booking? = null): Boolean {
        // A booking in STATUS_RESERVED can always be cancelled, so it returns before any deadline
        // is checked.
        val reservationStatus = booking?.statusEnum()
        if (reservationStatus == Enums.BookingStatus.STATUS_RESERVED) return true

        // The booking's own deadline wins. If there is no booking, or it gives no date, the
        // activityDate deadline is used. If neither exists, cancellation is allowed.
        val resource1 = booking?.lastPossibleCancellationDate(cancelationPeriod)?.after(Date())
        return resource1 ?: (activityDate?.lastPossibleCancellationDate(cancelationPeriod)?.after(Date()) ?: true)
    }

    val activityState @JvmName("activityStateValue") get() = getActivityState()
    fun getActivityState(): ActivityState {
        // Without an activityDate the state is always ACTIVE.
        return activityDate?.getState(bookingPeriod) ?: ActivityState.ACTIVE
    }

    fun durationString(context: Context): String? {
        // Date start and end are preferred. Only when one is missing does bookingUnit decide:
        // DAY_PASS returns the "now" text at once, MINUTES builds a duration, and any other unit
        // leaves start or end null, so the result is null.
        var start = activityDate?.start?.iso
        var end = activityDate?.end?.iso

        if (start == null || end == null) {

            val bookingUnit = BookingUnit.get(bookingUnit)
            when (bookingUnit) {
                BookingUnit.DAY_PASS -> return context.getString(R.string.time_now)
                BookingUnit.MINUTES -> {
                    val minute = 60 * 1000
                    // Uses the raw nullable values, each defaulting to 1.0. For example, minimum 2
                    // and quantity 30 give 2 × 30 × 60,000 = 3,600,000 ms, measured from Date(0).
                    // A stored 0 here gives a zero duration, unlike bookingMinimum(), which would
                    // clamp it to 1.
                    val duration = (bookingMinimum ?: 1.0) * (bookingQuantity ?: 1.0) * minute

                    start = Date(0)
                    end = Date(duration.toLong())
                }
                else -> {
                }
            }
        }
        return if (start == null || end == null) {
            null
        } else {
            timeDifferenceString(start, end)
        }
    }

    val participationMode @JvmName("participationModeValue") get() = getParticipationMode()
    fun getParticipationMode(): Enums.ParticipationMode? {
        // Only the first listed mode counts; a null or empty list passes null to the lookup.
        return Enums.ParticipationMode.getParticipationMode(participationModes?.firstOrNull())
    }

    fun prepareParcelation() {
        // Nulls the activity field of activityDate. Nothing here sets it back, so code that needs
        // that link after this call must restore it.
        activityDate?.activity = null
    }

    /**
     * Activities with a minimum booking quantity of 2 or more require a special ticket
     */
    fun requiresSpecialTicket(): Boolean {
        // Checks the raw value, so 1.9 does not count while 2.0 does, even though bookingMinimum()
        // truncates both toward a whole number.
        return bookingMinimum != null && bookingMinimum >= 2
    }


    /**
     * Interface InfoDetails
     */
    override fun getLogoUrl(): String? {
        // Activities never supply a logo.
        return null
    }

    override fun getImageUrlFallback(): Int = R.drawable.img_shared_big_visual


    //------------------------------------------------------------------------------------------------------------------------
    // Parcelable

    override fun describeContents() = 0

    /**
     * Every write here has a matching read in CREATOR.createFromParcel, in the same order.
     * Nullable objects and primitives are preceded by an int flag: 0 means absent, 1 means a value
     * follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(objectId)
        out.writeString(name)
        out.writeString(info)
        out.writeString(infoBox)
        out.writeString(type)
        out.writeString(status)
        out.writeString(description)

        if (imageFile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imageFile.writeToParcel(out, flags)
        }

        out.writeString(trainingHours)

        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }

        out.writeString(region)
        out.writeString(street)
        out.writeString(zipCode)
        out.writeString(city)
        out.writeString(reservationEmail)
        out.writeString(reservationPhone)

        if (reservationRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean? takes two ints: the presence flag, then 1 or 0 for the value.
            out.writeInt(if (reservationRequired) 1 else 0)
        }

        // writeStringList handles null itself, and createStringArrayList on the reading side
        // returns null for it, so no flag is written.
        out.writeStringList(reservationTypes)

        if (bookingMinimum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(bookingMinimum)
        }

        if (bookingQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(bookingQuantity)
        }

        // Non-null doubles are written without a presence flag.
        out.writeDouble(bookingPeriod)
        out.writeDouble(cancelationPeriod)
        out.writeString(bookingUnit)

        if (importantInfoBox == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            importantInfoBox.writeToParcel(out, flags)
        }

        // Copied to a local val because a var property cannot be smart-cast after the null check.
        val partner = partner
        if (partner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            partner.writeToParcel(out, flags)
        }

        val activityDate = activityDate
        if (activityDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            activityDate.writeToParcel(out, flags)
        }

        out.writeInt(if (isFree) 1 else 0)
        if (favourite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (favourite!!) 1 else 0)
        }

        val categoryObjects = categoryObjects
        if (categoryObjects == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the elements so the reader knows how many Category
            // entries to create.
            out.writeInt(categoryObjects.size)
            for (category in categoryObjects) {
                category.writeToParcel(out, flags)
            }
        }

        out.writeStringList(categorySlugs)

        out.writeString(bookingId)
        out.writeStringList(participationModes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Activity> = object : Parcelable.Creator<Activity> {
            override fun createFromParcel(source: Parcel): Activity {
                // objectId, type and status are non-null in the constructor, so a parcel carrying
                // null in these slots throws here.
                val objectId = source.readString()!!
                val name = source.readString()
                val info = source.readString()
                val infoBox = source.readString()
                val type = source.readString()!!
                val status = source.readString()!!
                val description = source.readString()

                val imageApiVal: ApiImage? = if (source.readInt() == 0) null else ApiImage.CREATOR.createFromParcel(source)
                val trainingHours = source.readString()
                val apiLocationVal: ApiLocation? = if (source.readInt() == 0) null else ApiLocation.CREATOR.createFromParcel(source)

                val region = source.readString()
                val street = source.readString()
                val zipCode = source.readString()
                val city = source.readString()
                val reservationEmail = source.readString()
                val reservationPhone = source.readString()

                val resarvationRequiredType = source.readInt()
                // The second int is read only when the presence flag is non-zero, mirroring how
                // writeToParcel wrote reservationRequired.
                val reservationRequired: Boolean? = if (resarvationRequiredType == 0) null else source.readInt() != 0

                val reservationTypes = source.createStringArrayList()

                val bookingMinimum = if (source.readInt() == 0) null else source.readDouble()
                val bookingQuantity = if (source.readInt() == 0) null else source.readDouble()

                val bookingPeriod = source.readDouble()
                val cancelationPeriod = source.readDouble()
                val bookingUnit = source.readString()
                val importantInfoBox: ImportantInfoBox? = if (source.readInt() == 0) null else ImportantInfoBox.CREATOR.createFromParcel(source)

                val partnerVal: Partner? = if (source.readInt() == 0) null else Partner.CREATOR.createFromParcel(source)

                val activityDateVal: ActivityDate? = if (source.readInt() == 0) null else ActivityDate.CREATOR.createFromParcel(source)

                val isFreeVal: Boolean = source.readInt() != 0

                val favoriteVal: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0

                // Reads the count, then creates exactly that many Category entries, matching the
                // size-prefixed loop in writeToParcel.
                val categoryObjects = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val result = ArrayList<Category>(size)
                    repeat(size) {
                        result.add(Category.CREATOR.createFromParcel(source))
                    }
                    result
                }

                val categorySlugs = source.createStringArrayList()

                val bookingId: String? = source.readString()
                val participationModes: List<String>? = source.createStringArrayList()

                // categories (the raw JsonArray) is not restored, so setupCategories has nothing
                // to work on for an unparcelled instance.
                val activity = Activity(
                    objectId = objectId,
                    name = name,
                    info = info,
                    infoBox = infoBox,
                    type = type,
                    status = status,
                    description = description,
                    imageFile = imageApiVal,
                    trainingHours = trainingHours,
                    location = apiLocationVal,
                    region = region,
                    street = street,
                    zipCode = zipCode,
                    city = city,
                    reservationEmail = reservationEmail,
                    reservationPhone = reservationPhone,
                    reservationRequired = reservationRequired,
                    reservationTypes = reservationTypes,
                    bookingMinimum = bookingMinimum,
                    bookingQuantity = bookingQuantity,
                    bookingPeriod = bookingPeriod,
                    cancelationPeriod = cancelationPeriod,
                    bookingUnit = bookingUnit,
                    importantInfoBox = importantInfoBox,
                    partner = partnerVal,
                    activityDate = activityDateVal,
                    isFree = isFreeVal,
                    favourite = favoriteVal,
                    categoryObjects = categoryObjects,
                    categorySlugs = categorySlugs,

                    bookingId = bookingId,
                    participationModes = participationModes
                )
                return activity
            }

            override fun newArray(size: Int): Array<Activity?> {
                // Required by Parcelable.Creator; it returns an array of nulls that the caller
                // fills in.
                return arrayOfNulls<Activity>(size)
            }
        }
    }
}
