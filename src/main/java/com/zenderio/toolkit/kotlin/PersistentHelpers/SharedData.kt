package com.zenderio.toolkit.kotlin.PersistentHelpers

import android.content.SharedPreferences
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import java.util.LinkedList

/**
 * Every save method batches all of its pairs into one editor and calls apply once, so the pairs in
 * one call are committed together.
 */
open class SharedData(val preferences: SharedPreferences) {

    /**
     * Save values in the form <key, value>
     * @param pairs List<Pair<String, String>> the values to be saved, null pairs are saved with a null key
     * @return Boolean false if the pairs param is empty otherwise true
     * @see SharedPreferences.Editor
     */
    fun saveString(vararg pairs: Pair<String, String>?): Boolean {
        // An empty vararg writes nothing and returns false. Null pairs still count as entries.
        if (pairs.isEmpty())
            return false

        val editor = preferences.edit()
        for (pair in pairs) {
            editor.putString(pair?.first, pair?.second)
        }
        // apply writes asynchronously, so true only means the edits were queued, not that they
        // reached disk.
        editor.apply()
        return true
    }

    /**
     * Save values in the form <key, value>
     * @param pairs List<Pair<String, Int>> the values to be saved, null pairs are saved with a null key and 0
     * @return Boolean false if the pairs param is empty otherwise true
     * @see SharedPreferences.Editor
     */
    fun saveInteger(vararg pairs: Pair<String, Int>?): Boolean {
        if (pairs.isEmpty())
            return false

        val editor = preferences.edit()
        for (pair in pairs) {
            editor.putInt(pair?.first, pair?.second ?: 0)
        }
        editor.apply()
        return true
    }

    /**
     * Save values in the form <key, value>
     * @param pairs List<Pair<String, Boolean>> the values to be saved, missing values are saved as false
     * @return Boolean false if the pairs param is empty otherwise true
     * @see SharedPreferences.Editor
     */
    fun saveBoolean(vararg pairs: Pair<String, Boolean?>?): Boolean {
        if (pairs.isEmpty())
            return false

        val editor = preferences.edit()
        for (pair in pairs) {
            editor.putBoolean(pair?.first, pair?.second ?: false)
        }
        editor.apply()
        return true
    }

    /**
     * Save values in the form <key, value>
     * @param pairs List<Pair<String, Long>> the values to be saved, missing values are saved as 0
     * @return Boolean false if the pairs param is empty otherwise true
     * @see SharedPreferences.Editor
     */
    fun saveLong(vararg pairs: Pair<String, Long?>?): Boolean {
        if (pairs.isEmpty())
            return false

        val editor = preferences.edit()
        for (pair in pairs) {
            editor.putLong(pair?.first, pair?.second ?: 0L)
        }
        editor.apply()
        return true
    }


    fun getLong(key: String?, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    /**
     * Retrieve String value for the provided key
     * @param key the key associated to the desired value
     * @param defaultValue String a default value to be retrieved in case the key is not found
     * @return String the desired string or the defaultValue param if not found
     */
    fun getString(key: String, defaultValue: String): String {
        // The !! holds because a non-null default is passed, but a non-String value stored under
        // this key still throws.
        return preferences.getString(key, defaultValue)!!
    }

    /**
     * Retrieve Boolean value for the provided key
     * @param defaultValue the value returned if there's no data saved
     * @return Boolean the stored value, or 'defaultValue' if no data saved
     */
    fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInteger(key: String?, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    /**
     * Stored as the raw IEEE-754 bits in a Long, because SharedPreferences has no double type. For
     * example, 1.0 is saved as 0x3FF0000000000000.
     */
    fun getDouble(key: String, defaultValue: Double): Double {
        // The contains check returns defaultValue exactly as given, so a NaN default keeps its own
        // bit pattern rather than passing through a Long round trip.
        if (preferences.contains(key)) {
            val daLong = preferences.getLong(key, defaultValue.toRawBits())
            return Double.fromBits(daLong)
        }
        return defaultValue
    }

    /**
     * Saves the given double to shared preferences, associated with the given key.
     * If saving fails, 'false' is returned.
     */
    fun saveDouble(key: String, value: Double): Boolean {
        val editor = preferences.edit()
        try {
            // Uses toBits, which collapses every NaN to one canonical pattern, so getDouble reads
            // back NaN but not the original NaN payload.
            editor.putLong(key, value.toBits())
            editor.apply()
            return true
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false

    }

    /**
     * Clears all stored preferences
     */
    fun clear() = preferences.edit().clear().apply()

    /**
     * Deletes values associated with the passed keys
     * @param key List<String> list of the keys to delete associated values
     * @return Boolean true if successful otherwise false
     */
    fun remove(vararg key: String): Boolean {
        // Returns false without touching preferences when valid rejects the key array.
        if (!key.valid())
            return false

        val editor = preferences.edit()
        for (item in key) {
            editor.remove(item)
        }
        editor.apply()
        return true
    }

    /**
     * Get a list of strings saved as a SharedPreferences StringSet
     * @param key the key associated to the desired value
     * @return List<String> the desired string or NULL if not found
     */
    fun getList(key: String): MutableList<String>? {
        val set = preferences.getStringSet(key, null) ?: return null
        // Copied into a LinkedList so callers get a mutable list and never edit the set owned by
        // SharedPreferences. The order follows the set's iteration order, not the order it was
        // saved in.
        return LinkedList(set)
    }

    /**
     * Converts the given list to a set and saves it
     * @param list the list to be saved
     * @param key the key to uniquely identify the value in the shared preferences
     */
    fun saveListAsSet(list: List<String>, key: String) {
        // The copy removes duplicates, so saving ["a","a","b"] reads back as two elements.
        val set = LinkedHashSet(list) // to remove duplicates
        val editor = preferences.edit()
        editor.putStringSet(key, set)
        editor.apply()
    }

    fun containsKey(key: String) = preferences.contains(key)

    /**
     * Saves enums by their name; null pairs are skipped
     */
    fun <T: Enum<T>> saveEnum(vararg pairs: Pair<String, T>?): Boolean {
        // Null pairs are dropped before delegating. If every pair is null, or none are passed, the
        // list is empty and saveString returns false.
        val map = pairs.filterNotNull().map { pair -> pair.first to pair.second.name}
        return saveString(*map.toTypedArray())
    }

    /**
     * Retrieves an enum stored by its name (see [saveEnum]).
     * Returns [default] if nothing is stored under [key] or the stored name can't be parsed.
     * ```
     * getEnum<MyEnum>(key)
     * ```
     */
    inline fun<reified T: Enum<T>> getEnum(key: String, default: T? = null): T?{
        return try {
            // Any value that is not a String under this key makes getString throw
            // ClassCastException, which also ends up returning default.
            val enumName = preferences.getString(key, null) ?: return default
            // enumValueOf throws IllegalArgumentException for an unknown name, for example after a
            // constant is renamed. The catch turns that into default.
            enumValueOf<T>(enumName)
        }catch (e: Exception){
            default
        }
    }
}
