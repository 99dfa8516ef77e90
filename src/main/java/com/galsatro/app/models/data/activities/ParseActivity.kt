/*
 * Mirrors a Parse object of class "Activity" as delegated properties and turns it into the app's
 * Activity data object. getDataClass reads those properties and converts the geo point, image map,
 * info box map, partner and date into their API types. It then builds the result and attaches the
 * categories afterwards. Two flags let callers skip the nested date and partner conversions.
 */
package com.galsatro.app.models.data.activities

import com.google.gson.JsonArray
import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseDoubleDelegate
import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.ParseStringDelegate
import com.galsatro.app.models.data.infobox.ImportantInfoBox
import com.galsatro.app.models.data.partner.ParsePartner
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ApiImage
import com.galsatro.app.models.data.shared.ApiLocation
import com.parse.ParseClassName
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import java.util.HashMap

/**
 * The annotation ties this subclass to the "Activity" class name on the Parse backend.
 */
@ParseClassName("Activity")
class ParseActivity : ParseObject() {

    var name by ParseDelegate<String>()
    var categories by ParseDelegate<List<String>>()
    var info by ParseDelegate<String?>()
    var infoBox by ParseDelegate<String?>()
    var type by ParseDelegate<String>()
    var status by ParseDelegate<String>()
    var description by ParseDelegate<String?>()
    var imageFile by ParseNullableDelegate<HashMap<String, String>?>()
    var trainingHours by ParseDelegate<String?>()
    var location by ParseDelegate<ParseGeoPoint?>()
    var region by ParseStringDelegate()
    var street by ParseDelegate<String?>()
    var zipCode by ParseDelegate<String?>()
    var city by ParseDelegate<String?>()
    var reservationEmail by ParseDelegate<String?>()
    var reservationPhone by ParseDelegate<String?>()

    var reservationRequired by ParseDelegate<Boolean?>()
    var reservationTypes by ParseDelegate<List<String>?>()

    var bookingMinimum by ParseDoubleDelegate()
    var bookingQuantity by ParseDoubleDelegate()
    var bookingPeriod by ParseDoubleDelegate()
    var cancelationPeriod by ParseDoubleDelegate()
    var bookingUnit by ParseDelegate<String?>()

    var importantInfoBox by ParseNullableDelegate<HashMap<String, String>?>()
    var partner by ParseDelegate<ParsePartner?>()
    var activityDate by ParseDelegate<ParseActivityDate?>()
    var isFree by ParseDelegate<Boolean?>()

    /**
     * With excludeDate or excludePartner set, that field is null instead of converted. For
     * example, getDataClass(excludePartner = true) returns no partner even when one is stored.
     */
    fun getDataClass(excludeDate: Boolean = false, excludePartner: Boolean = false): Activity {
        // A missing geo point gives a null location rather than an ApiLocation.
        val locationConverted = location?.run {
            ApiLocation(latitude, longitude)
        }

        val dateConverted = if (!excludeDate) activityDate?.dataClassSimplified else null
        val partnerConverted: Partner? = if (!excludePartner) partner?.getDataClass() else null

        // Categories are copied one by one into a Gson JsonArray, so an empty list gives an empty
        // array.
        val categoriesJsonArray = JsonArray().apply {
            categories.forEach { this.add(it) }
        }

        // Missing booking and cancelation periods become -1.0 and a missing isFree becomes false,
        // while the other nullable fields pass through as they are. setupCategories runs only
        // after the array is assigned to categories.
        return Activity(
            objectId,
            name,
            info,
            infoBox,
            type,
            status,
            description,
            ApiImage.fromHashMap(imageFile),
            trainingHours,
            locationConverted,
            region,
            street,
            zipCode,
            city,
            reservationEmail,
            reservationPhone,
            reservationRequired,
            reservationTypes,
            bookingMinimum,
            bookingQuantity,
                bookingPeriod ?: -1.0,
                cancelationPeriod ?: -1.0,
            bookingUnit,
            ImportantInfoBox.fromHashMap(importantInfoBox),
            partnerConverted,
            dateConverted,
            isFree ?: false
        ).apply { this.categories = categoriesJsonArray; setupCategories() }
    }
}
