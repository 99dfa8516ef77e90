package com.galsatro.app.utils.extensions

import com.zenderio.toolkit.kotlin.Utils.extensions.applicationContext
import com.galsatro.app.utils.Helper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns true if the list contains the specified element. Ignore Case can be true or false.
 */
fun List<String>.contains(element: String, ignoreCase: Boolean = false): Boolean {
    when (ignoreCase) {
        // The member List.contains wins over this extension, so this does not recurse.
        false -> return contains(element)
        true -> {
            for (item in this) if (item.equals(element, true)) return true
            return false
        }
    }
}

/**
 * Returns a value to which the specified key is mapped. If map does not contain the key,
 * the provided default value is returned.
 */
fun <K, V> Map<K, V>.getValue(key: K, defaultValue: V) = if (containsKey(key)) get(key)!! else defaultValue

/**
 * Returns the value mapped to the device language, looked up in lower case and then in upper case.
 *
 * If neither exists it returns the value for "de", otherwise the first value of the map.
 */
fun Map<String, String>.getI18nValue(): String? {
    val language = Helper.getCurrentLocale(applicationContext).language.toLowerCase()
    when {
        containsKey(language) -> return get(language)
        containsKey(language.toUpperCase()) -> return get(language.toUpperCase())
        // "de" is the fallback language. An empty map gives null.
        containsKey("de") -> return get("de")
        else -> return this.asIterable().firstOrNull()?.value
    }
}

/**
 * A key mapped to null or to an empty string counts as absent.
 */
fun HashMap<String, String>.hasKey(key: String): Boolean = this[key].isNullOrEmpty().not()

fun HashMap<String, RequestBody>.put(key: String, value: String?) {
    // A null value leaves any existing entry for the key unchanged.
    if (value == null) return
    this[key] = value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
}

/**
 * Property form of getI18nValue.
 */
val Map<String, String>.i18nValue: String?
    @JvmName("i18nValueOf") get() = getI18nValue()
