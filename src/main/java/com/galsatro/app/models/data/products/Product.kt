/*
 * Product describes one purchasable product. Its derived properties turn the raw lists uiFlags,
 * logicFlags, promotions and paymentTypes into yes/no checks that callers use at checkout, and
 * pick localized text through getI18nValue, falling back to the plain fields. The benefit texts
 * are built from string resources through the application context, so those methods need no
 * Context argument. Parceling is written by hand: writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, with a 0/1 int marker before each nullable value that is
 * not a list.
 */
package com.galsatro.app.models.data.products

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.shared.ApiConsent
import com.galsatro.app.models.data.shared.ApiImage
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.contains
import com.galsatro.app.utils.extensions.getI18nValue

/**
 * discountedPrice, freeCredits and unlimited are var and can change after construction. A new
 * field has to be added to writeToParcel and to createFromParcel at the same position as in this
 * constructor.
 */
data class Product(
		val objectId: String,
		val i18nName: HashMap<String, String>?,
		val name: String,
		val description: String?,
		val i18nDescription: HashMap<String, String>?,
		val status: String,
		val trackingId: String?,
		val logo: ApiImage?,
		val promotions: List<String>?,
		val i18nTosUrls: Map<String, String>?,
		val group: String?,
		val uiFlags: List<String>?,
		val logicFlags: List<String>?,
		val price: Double?,
		var discountedPrice: Double?,
		val paymentTypes: List<String>?,
		val currency: String,
		val creditsPerCycle: Int?,
		val oneTimeCredits: Int?,
		val sharedCreditsPerCycle: Int?,
		val cycleType: String,
		var freeCredits: Int?,
		val i18nBenefitsSharing: Map<String, String>?,
		val i18nBenefitsInfo: Map<String, String>?,
		val benefits: Map<String, Int>?,
		val phoneVerificationRequired: Boolean = false,
		val userPhotoRequired: Boolean = false,
		var unlimited: Boolean = false,
		val i18nStarText: Map<String, String>?,
		val recurringPrices: List<Int>? = null,
		val consentExtra: List<ApiConsent>? = null
): Parcelable {

	/**
	 * Falls back to name when i18nName is null or when the lookup yields null.
	 */
	val concreteName: String
		get() = i18nName?.getI18nValue() ?: name

	/**
	 * Keys that getTypeForKey maps to null are dropped by filterNotNull, so the result can be
	 * shorter than paymentTypes. It is null only when paymentTypes is null.
	 */
	fun paymentTypesEnum(): List<Enums.PaymentTypes>? {
		return paymentTypes?.map { Enums.PaymentTypes.getTypeForKey(it) }?.filterNotNull()
	}

	/**
	 * This single-argument contains is List.contains and matches "NO_COUPONS" exactly. A null
	 * logicFlags list means coupons are accepted.
	 */
	fun acceptsCoupon() = when {
		logicFlags != null -> !logicFlags.contains("NO_COUPONS")
		else -> true
	}

	/**
	 * Reports true only for the exact flag "NO_SHOW_CHARGED", whatever i18nStarText holds.
	 */
	fun hasStarText() = when {
		logicFlags != null -> logicFlags.contains("NO_SHOW_CHARGED")
		else -> false
	}

	val concreteDescription: String?
		get() = i18nDescription?.getI18nValue() ?: description

	/**
	 * Null when i18nTosUrls is null. Otherwise the localized URL is checked before use.
	 */
	val tosUrl: String?
		get() {
			if (i18nTosUrls == null) return null
			val url = i18nTosUrls.getI18nValue()
			return when {
				// TextUtils.isEmpty treats both null and "" as empty; such a URL is logged at
				// level 5 and gives null. Any other value gets "?mobile=1" appended, so "terms"
				// becomes "terms?mobile=1".
				TextUtils.isEmpty(url) -> {
					LoggerMyClubs.log(5, "Product", "Was not able to get i18n tos url for product with objectId $objectId")
					null
				}
				else -> "$url?mobile=1"
			}
		}

	/**
	 * Matching flags keep their prefix, so "WL_A" is returned as "WL_A". The result is empty when
	 * nothing matches and null when logicFlags is null.
	 */
	val whiteList: List<String>?
		get() = logicFlags?.filter { it.startsWith("WL_") }

	val blackList: List<String>?
		get() = logicFlags?.filter { it.startsWith("BL_") }

	/**
	 * An empty promotions list counts the same as a null one.
	 */
	fun isPromotion() = when {
		promotions != null -> promotions.isNotEmpty()
		else -> false
	}

	/**
	 * The uiFlags checks pass true to the imported two-argument contains extension, unlike the
	 * logicFlags checks, which use plain List.contains.
	 */
	val isTrial get() = when {
		uiFlags != null -> uiFlags.contains("trial", true)
		else -> false
	}

	fun isFree() = when {
		paymentTypes != null -> paymentTypes.contains(Enums.PaymentTypes.PAYMENT_FREE.serializedName, true)
		else -> false
	}

	/**
	 * cycleType is non-null and is compared without regard to case, so "PayAsYouGo" also matches.
	 */
	val isPayAsYouGo get() = when {
		cycleType.equals("payasyougo", ignoreCase = true) -> true
		else -> false
	}

	/**
	 * Exact, case-sensitive match on the promotion key.
	 */
	val isSwica get() = when {
		promotions != null -> promotions.contains("SWICA")
		else -> false
	}

	fun isSimpleCheckout() = when {
		uiFlags != null -> uiFlags.contains("SIMPLE_CHECKOUT", true)
		else -> false
	}

	fun isSkipPayment() = when {
		uiFlags != null -> uiFlags.contains("SKIP_PAYMENT", true)
		else -> false
	}

	/**
	 * Both conditions must hold: the REQUIRE_PHOTO flag is present and the user has no image. A
	 * null imageUrl counts as empty.
	 */
	fun isProfilePictureRequired(imageUrl: String?): Boolean {
		return when {
			uiFlags != null -> uiFlags.contains("REQUIRE_PHOTO", true) && TextUtils.isEmpty(imageUrl)
			else -> false
		}
	}

	/**
	 * Null when recurringPrices is null, and 0 for an empty list.
	 */
	val sumOfRecurringPrices: Int?
		get() = recurringPrices?.sum()

	/**
	 * The number is formatted with the locale from Helper, so the decimal separator follows it,
	 * for example "EUR 12.50" or "EUR 12,50".
	 */
	fun getFormattedPrice(context: Context): String {
		return String.format(Helper.getCurrentLocale(context), "%s %.2f", currencySafe, price)
	}

	val lowestPrice: Double
		get() {
			// Prefers discountedPrice, then price, then 0.0, and rounds to cents. For example
			// 9.996 becomes Math.round(999.6) = 1000, which gives 10.0.
			val price: Double = discountedPrice ?: price ?: 0.0
			return Math.round(price * 100.0) / 100.0
		}

	/**
	 * An empty currency string falls back to defaultCurrency.
	 */
	val currencySafe: String
		get() = if (TextUtils.isEmpty(currency)) defaultCurrency else currency

	/**
	 * A positive referrerAmount takes priority over free credits. The result is null when benefits
	 * is null or neither value is positive.
	 */
	fun getReferrerBenefits(isShort: Boolean): String? {
		benefits?.let {
			val referrerAmount = it["referrerAmount"]
			val referrerFreeCredits = it["referrerFreeCredits"]

			return when {
				referrerAmount != null && referrerAmount > 0 -> {
					// This local currency shadows the property. The property's raw code, not
					// currencySafe, goes into currency_format, and the local holds the formatted
					// amount.
					val currency = getApplicationContext().getString(R.string.currency_format, referrerAmount, currency)
					getApplicationContext().getString(when (isShort) {
						true -> R.string.benefits_referrer_x_amount_short
						false -> R.string.benefits_referrer_x_amount
					}, currency)
				}
				referrerFreeCredits != null && referrerFreeCredits > 0 -> {
					val stringRes =
							when {
								// Count 1 selects the singular resources. Reaching the third
								// branch means the count is at least 2, so the long plural is the
								// only case left.
								referrerFreeCredits == 1 && isShort -> R.string.benefits_referrer_1_workout_short
								referrerFreeCredits == 1 -> R.string.benefits_referrer_1_workout
								referrerFreeCredits > 1 && isShort -> R.string.benefits_referrer_x_workouts_short
								else -> R.string.benefits_referrer_x_workouts
							}
					getApplicationContext().getString(stringRes, referrerFreeCredits)
				}
				else -> null
			}
		}
		return null
	}

	/**
	 * Same priority as getReferrerBenefits, but free credits use one resource for both 1 and more.
	 */
	fun getRedeemerBenefits(isShort: Boolean): String? {
		benefits?.let {
			val redeemerAmount = it["redeemerAmount"]
			val redeemerFreeCredits = it["redeemerFreeCredits"]

			return when {
				redeemerAmount != null && redeemerAmount > 0 -> {
					val currency = getApplicationContext().getString(R.string.currency_format, redeemerAmount, currency)
					getApplicationContext().getString(when (isShort) {
						true -> R.string.benefits_redeemer_x_amount_short
						false -> R.string.benefits_redeemer_x_amount
					}, currency)
				}
				redeemerFreeCredits != null && redeemerFreeCredits > 0 -> {
					getApplicationContext().getString(when (isShort) {
						true -> R.string.benefits_redeemer_x_workouts_short
						false -> R.string.benefits_redeemer_x_workouts
					}, redeemerFreeCredits)
				}
				else -> null
			}
		}
		return null
	}

	// Shared credits win; otherwise the larger of per-cycle and one-time credits
	val credits: Int
		get() {
			// Nulls count as 0 and a non-positive shared value is ignored. With shared 0,
			// per-cycle 4 and one-time 10 the result is 10. On a tie the one-time value is
			// returned, which is the same number, and 0 comes back when all three are missing.
			with(sharedCreditsPerCycle ?: 0) { if (this > 0) return this }
			with((creditsPerCycle ?: 0) > (oneTimeCredits ?: 0)) {
				return if (this) {
					creditsPerCycle ?: 0
				} else {
					oneTimeCredits ?: 0
				}
			}
		}

	val creditsString: String
		get() {
			// The infinity sign is shown only when no positive shared credits exist. An unlimited
			// product with 5 shared credits shows "5".
			if (unlimited && (sharedCreditsPerCycle ?: 0) <= 0) return "\u221e"
			return credits.toString()
		}

	/**
	 * Maps are written as a marker, their size, then key/value pairs. The read side must consume
	 * exactly the same sequence, or every later field is read from the wrong position.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(objectId)
		if (i18nName == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(i18nName.size)
			for ((key, value) in i18nName) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
		parcel.writeString(name)
		parcel.writeString(description)
		if (i18nDescription == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(i18nDescription.size)
			for ((key, value) in i18nDescription) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
		parcel.writeString(status)
		parcel.writeString(trackingId)
		if (logo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// ApiImage writes itself, so the reader must hand the parcel to ApiImage.CREATOR at
			// this point.
			logo.writeToParcel(parcel, flags)
		}
		// writeStringList records null itself, so no marker precedes lists. createStringArrayList
		// reads them back, including null.
		parcel.writeStringList(promotions)
		if (i18nTosUrls == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(i18nTosUrls.size)
			for ((key, value) in i18nTosUrls) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
		parcel.writeString(group)
		parcel.writeStringList(uiFlags)
		parcel.writeStringList(logicFlags)
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(price)
		}
		if (discountedPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// discountedPrice is a var, so it cannot be smart-cast after the null check, hence the
			// !!.
			parcel.writeDouble(discountedPrice!!)
		}
		parcel.writeStringList(paymentTypes)
		parcel.writeString(currency)
		if (creditsPerCycle == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(creditsPerCycle)
		}
		if (oneTimeCredits == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(oneTimeCredits)
		}
		if (sharedCreditsPerCycle == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(sharedCreditsPerCycle)
		}
		parcel.writeString(cycleType)
		if (freeCredits == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(freeCredits!!)
		}
		if (i18nBenefitsSharing == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(i18nBenefitsSharing.size)
			for ((key, value) in i18nBenefitsSharing) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
		if (i18nBenefitsInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(i18nBenefitsInfo.size)
			for ((key, value) in i18nBenefitsInfo) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
		if (benefits == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(benefits.size)
			for ((key, value) in benefits) {
				parcel.writeString(key)
				parcel.writeInt(value)
			}
		}
		// Booleans travel as 1/0 ints and are read back as != 0.
		parcel.writeInt(if (phoneVerificationRequired) 1 else 0)
		parcel.writeInt(if (userPhotoRequired) 1 else 0)
		parcel.writeInt(if (unlimited) 1 else 0)
		if (i18nStarText == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(i18nStarText.size)
			for ((key, value) in i18nStarText) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
		if (recurringPrices == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(recurringPrices.size)
			for (item in recurringPrices) {
				parcel.writeInt(item)
			}
		}
		if (consentExtra == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size comes first so the reader knows how many ApiConsent.CREATOR calls to make.
			parcel.writeInt(consentExtra.size)
			for (item in consentExtra) {
				item.writeToParcel(parcel, flags)
			}
		}
	}

	/**
	 * 0 means no special objects such as file descriptors are flagged.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object {


		/**
		 * Kotlin evaluates constructor arguments left to right. That is what lets every read
		 * happen inline in the Product call and still follow the write order.
		 */
		@JvmField val CREATOR: Parcelable.Creator<Product> = object: Parcelable.Creator<Product> {
			override fun newArray(size: Int): Array<Product?> {
				return arrayOfNulls(size)
			}

			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(parcel: Parcel): Product {
				return Product(
						parcel.readString()!!,
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								HashMap<String?, String?>(size).apply {
									// Maps are built with nullable types because readString may
									// return null, then cast without a check. i18nName and
									// i18nDescription come back as HashMap to match their declared
									// type. The other maps are LinkedHashMap and keep the order in
									// which they were written.
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readString())
									}
								} as HashMap<String, String>
							},
						parcel.readString()!!,
						parcel.readString(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								HashMap<String?, String?>(size).apply {
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readString())
									}
								} as HashMap<String, String>
							},
						parcel.readString()!!,
						parcel.readString(),
						if (parcel.readInt() == 0)
							null
						else
							ApiImage.CREATOR.createFromParcel(parcel),
						parcel.createStringArrayList(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								LinkedHashMap<String?, String?>(size).apply {
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readString())
									}
								} as LinkedHashMap<String, String>
							},
						parcel.readString(),
						parcel.createStringArrayList(),
						parcel.createStringArrayList(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readDouble(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readDouble(),
						parcel.createStringArrayList(),
						parcel.readString()!!,
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt(),
						parcel.readString()!!,
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt(),
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								LinkedHashMap<String?, String?>(size).apply {
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readString())
									}
								} as LinkedHashMap<String, String>
							},
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								LinkedHashMap<String?, String?>(size).apply {
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readString())
									}
								} as LinkedHashMap<String, String>
							},
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								LinkedHashMap<String?, Int>(size).apply {
									// Values are read with readInt to match writeInt for benefits.
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readInt())
									}
								} as LinkedHashMap<String, Int>
							},
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								LinkedHashMap<String?, String?>(size).apply {
									for (index: Int in 0 until size) {
										set(parcel.readString(), parcel.readString())
									}
								} as LinkedHashMap<String, String>
							},
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								ArrayList<Int>(size).apply {
									// The element count written before the list bounds this loop,
									// so an empty list reads back as an empty ArrayList, not null.
									for (index: Int in 0 until size) {
										add(parcel.readInt())
									}
								}
							},
						if (parcel.readInt() == 0)
							null
						else
							parcel.readInt().let { size ->
								ArrayList<ApiConsent>(size).apply {
									for (index: Int in 0 until size) {
										add(ApiConsent.CREATOR.createFromParcel(parcel))
									}
								}
							}
						)
			}
		}

		/**
		 * Used by currencySafe, and therefore by getFormattedPrice, when currency is empty.
		 */
		const val defaultCurrency = "EUR"
	}
}
