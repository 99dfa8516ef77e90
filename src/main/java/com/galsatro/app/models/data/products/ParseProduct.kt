/*
 * Maps the Parse "Product" class onto typed Kotlin properties, each backed by one of three
 * delegates from the data package. It also turns a fetched record into the app's Product model.
 * Records come in through the companion query as ParseProduct instances, and reading dataClass
 * then gives a plain snapshot of their values.
 */
package com.galsatro.app.models.data.products

import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.ParseDoubleDelegate
import com.galsatro.app.models.data.ParseNullableDelegate
import com.galsatro.app.models.data.shared.ApiImage
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.HashMap

/**
 * The annotation ties this subclass to the server class name "Product", which the Parse SDK uses
 * when querying and saving objects of this type.
 */
@ParseClassName("Product")
class ParseProduct : ParseObject() {

    var i18nName: HashMap<String, String>? by ParseNullableDelegate()

    var name: String by ParseDelegate()

    var description: String? by ParseDelegate()

    var i18nDescription: HashMap<String, String>? by ParseNullableDelegate()

    var status: String by ParseDelegate()

    var trackingId: String? by ParseDelegate()

    var logoFile: HashMap<String, String>? by ParseNullableDelegate()

    var promotions: List<String>? by ParseDelegate()

    var i18nTosUrls: Map<String, String>? by ParseNullableDelegate()

    var group: String? by ParseDelegate()

    var uiFlags: List<String>? by ParseDelegate()

    var logicFlags: List<String>? by ParseDelegate()

    var price: Double? by ParseDoubleDelegate()

    var discountedPrice: Double? by ParseDelegate()

    val paymentTypes: List<String>? by ParseDelegate()

    var currency: String by ParseDelegate()

    var creditsPerCycle: Int? by ParseDelegate()

    var oneTimeCredits: Int? by ParseDelegate()

    var sharedCreditsPerCycle: Int? by ParseDelegate()

    var cycleType: String by ParseDelegate()

    var freeCredits: Int? by ParseDelegate()

    var i18nBenefitsSharing: Map<String, String>? by ParseNullableDelegate()

    var i18nBenefitsInfo: Map<String, String>? by ParseNullableDelegate()

    var benefits: Map<String, Int>? by ParseNullableDelegate()

    var i18nStarText: Map<String, String>? by ParseNullableDelegate()

    var phoneVerificationRequired: Boolean? by ParseDelegate()

    var userPhotoRequired: Boolean? by ParseDelegate()

    var unlimited: Boolean? by ParseDelegate()
    var recurringPrices: List<Int>? by ParseDelegate()

    /**
     * Builds a new Product on every read, so a copy taken earlier does not change when this object
     * is edited later. The arguments are positional, so their order must match Product's
     * constructor. The logo becomes ApiImage(name, url) only when both keys are present: {name=a,
     * url=b} gives ApiImage(a, b), while a map holding only url gives null. Boolean flags that are
     * missing become false.
     */
    val dataClass: Product
        get() = Product(
                objectId,
                i18nName,
                name,
                description,
                i18nDescription,
                status,
                trackingId,
                if (logoFile?.containsKey("url") == true && logoFile?.containsKey("name") == true) ApiImage(logoFile!!["name"]!!, logoFile!!["url"]!!) else null,
                promotions,
                i18nTosUrls,
                group,
                uiFlags,
                logicFlags,
                price,
                discountedPrice,
                paymentTypes,
                currency,
                creditsPerCycle,
                oneTimeCredits,
                sharedCreditsPerCycle,
                cycleType,
                freeCredits,
                i18nBenefitsSharing,
                i18nBenefitsInfo,
                benefits,
                phoneVerificationRequired ?: false,
                userPhotoRequired ?: false,
                unlimited ?: false,
                i18nStarText,
                recurringPrices
        )

    companion object {
        // This is a getter rather than a stored value, so each access returns a new query and
        // constraints added to one query do not carry over to the next.
        val query: ParseQuery<ParseProduct>
            get() = ParseQuery.getQuery(ParseProduct::class.java)
    }
}
