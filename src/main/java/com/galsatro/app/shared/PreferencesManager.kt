/*
 * Keeps app settings in two private SharedPreferences files, the main one and a separate Facebook
 * one, behind typed getters and setters for tokens, search regions, onboarding and coachmark
 * flags, check-in tickets and fitness platform settings. Most writes use apply(), which saves in
 * the background, while ticket, fitness platform and coachmark saves use commit(), which writes
 * before returning. Check-in tickets and fitness settings are stored as Gson JSON strings. Tickets
 * in the V1 format are moved to the V2 key the first time they are read. logout() removes only the
 * session-bound keys and keeps the other settings.
 */
package com.galsatro.app.shared

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenderio.toolkit.kotlin.Utils.extensions.valid
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.checkin.tickets.CheckInTicketUiModel
import com.galsatro.app.shared.fitnessplatform.FitnessPlatformSetting

class PreferencesManager(context: Context) {

    /**
     * Holds every key in the companion except the Facebook token key.
     */
    private val preferences: SharedPreferences =
            context.getSharedPreferences(MyClubsApplication.SHARED_PREFS_MAIN, Context.MODE_PRIVATE)

    private val facebookPreferences: SharedPreferences =
            context.getSharedPreferences(MyClubsApplication.SHARED_PREFS_FACEBOOK, Context.MODE_PRIVATE)

    /**
     * This is true as soon as the key is present, whatever its value is and whether or not the
     * token is still valid.
     */
    val isFacebookLogin: Boolean get() =
        facebookPreferences.contains(FACEBOOK_CACHED_ACCESS_TOKEN)

    /**
     * Both sets go through one editor, so they are applied together.
     */
    fun setCurrentSearchRegions(regions: Set<String>, subRegions: Set<String>) {
        val editor = preferences.edit()
        editor.putStringSet(SEARCH_MAIN_REGIONS_KEY, regions)
        editor.putStringSet(SEARCH_SUB_REGIONS_KEY, subRegions)
        editor.apply()
    }

    val currentSearchRegions: Set<String>?
        get() {
            // Returns a mutable copy, because the set that SharedPreferences returns must not be
            // changed. A null result means nothing has been stored yet.
            return preferences.getStringSet(SEARCH_MAIN_REGIONS_KEY, null)?.toMutableSet()
        }

    val currentSearchSubRegions: Set<String>?
        get() {
            return preferences.getStringSet(SEARCH_SUB_REGIONS_KEY, null)?.toMutableSet()
        }

    val defaultSearchRegions: Set<String>?
        get() {
            return preferences.getStringSet(SEARCH_DEFAULT_MAIN_REGIONS_KEY, null)?.toMutableSet()
        }

    val defaultSearchSubRegions: Set<String>?
        get() {
            return preferences.getStringSet(SEARCH_DEFAULT_SUB_REGIONS_KEY, null)?.toMutableSet()
        }

    /**
     * Copies the current selections into the default keys. If a current set was never stored, null
     * is written, and for putStringSet that is the same as removing the default.
     */
    fun updateDefaultSearchRegions() {
        val editor = preferences.edit()
        editor.putStringSet(SEARCH_DEFAULT_MAIN_REGIONS_KEY, currentSearchRegions)
        editor.putStringSet(SEARCH_DEFAULT_SUB_REGIONS_KEY, currentSearchSubRegions)
        editor.apply()
    }

    /**
     * Unlike the region getters, this returns the framework's own set and not a copy, so callers
     * should only read it.
     */
    fun getAllRegionsSlugs(): Set<String>? {
        return preferences.getStringSet(ALL_REGIONS_SLUGS_KEY, null)
    }

    fun setAllRegionsSlugs(slugs: Set<String>) {
        preferences.edit().putStringSet(ALL_REGIONS_SLUGS_KEY, slugs).apply()
    }

    fun logout() {
        // The player id, analytics opt-out, onboarding and coachmark flags, fitness settings and
        // all-regions slugs are not listed here, so they survive logout.
        val prefsToClean = arrayOf(keySessionToken, keyRecommendMessage, keyPushToken, keyCheckInTickets, keyCheckInTicketsV2, keyOnSiteCheckinRegions, keyAccountVerified,
                SEARCH_DEFAULT_SUB_REGIONS_KEY, SEARCH_DEFAULT_MAIN_REGIONS_KEY, SEARCH_MAIN_REGIONS_KEY, SEARCH_SUB_REGIONS_KEY)
        // Each key is removed with its own editor and apply(), so the removals are not saved as
        // one batch.
        prefsToClean.forEach { key ->
            remove(key)
        }
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

        /**
         * Reads true until false has been stored.
         */
        var isRecommendationsFirstUse: Boolean
            get() = preferences.getBoolean(keyRecommendationsFirstUser, true)
            set(firstUse) {
                preferences.edit().putBoolean(keyRecommendationsFirstUser, firstUse).apply()
            }

        fun setSessionToken(sessionToken: String) {
            preferences.edit().putString(keySessionToken, sessionToken).apply()
        }

        /**
         * A missing token reads as an empty string, never null.
         */
        fun getSessionToken(): String {
            return preferences.getString(keySessionToken, "") ?: ""
        }

        fun setPushToken(pushToken: String) {
            preferences.edit().putString(keyPushToken, pushToken).apply()
        }

        fun getPushToken(): String {
            return preferences.getString(keyPushToken, "") ?: ""
        }

        /**
         * Passing null removes the stored id, and getPlayerId then returns an empty string.
         */
        fun setPlayerId(playerId: String?) {
            preferences.edit().putString(keyPlayerId, playerId).apply()
        }

        fun getPlayerId(): String {
            return preferences.getString(keyPlayerId, "") ?: ""
        }

        /**
         * Reads false until set, and logout does not clear it.
         */
        fun isOptedOut(): Boolean {
            return preferences.getBoolean(keyAnalyticsOptOut, false)
        }

        fun setOptOut(optOut: Boolean) {
            preferences.edit().putBoolean(keyAnalyticsOptOut, optOut).apply()
        }

        fun isCheckInOnboardingShown(): Boolean {
            return preferences.getBoolean(keyCheckInScanOnboardingFirstTime, false)
        }

        fun setCheckInOnboarding(checkIn: Boolean) {
            preferences.edit().putBoolean(keyCheckInScanOnboardingFirstTime, checkIn).apply()
        }

        /**
         * When the V2 value fails valid() and the V1 value passes, the V1 JSON is parsed, null
         * entries are dropped, each entry is converted with toCurrentVersion, and the result is
         * saved as V2. That save also removes V1, so the migration runs once. For example, V1
         * "[{…},null]" becomes one ticket under V2, and the next read takes the V2 branch. Any
         * exception while parsing or converting gives an empty list.
         */
        val savedCheckInTickets: List<CheckInTicketUiModel>
            get() {
                try {
                    val oldVersionData = preferences.getString(keyCheckInTickets, null)
                    val newVersionData = preferences.getString(keyCheckInTicketsV2, null)
                    if (!newVersionData.valid() && oldVersionData.valid()) {
                        // migrate tickets stored in the old format
                        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                        val oldTicketType = object : TypeToken<List<CheckInTicketUiModelV1?>?>() {}.type
                        val tickets: List<CheckInTicketUiModel> = gson.fromJson<List<CheckInTicketUiModelV1?>>(oldVersionData, oldTicketType)
                                .filterNotNull().map { it.toCurrentVersion() }
                        saveCheckInTickets(tickets)
                        return tickets
                    }
                    return if (newVersionData.valid()) {
                        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                        val ticketType = object : TypeToken<List<CheckInTicketUiModel?>?>() {}.type
                        // Null entries in the stored array are dropped.
                        gson.fromJson<List<CheckInTicketUiModel?>>(newVersionData, ticketType).filterNotNull()
                    } else emptyList()
                } catch (ex: Exception) {
                    // stored data could not be read
                    return emptyList()
                }
            }

        /**
         * Removing V1 and writing V2 share one editor and one synchronous commit, so the migration
         * is on disk before savedCheckInTickets returns.
         */
        fun saveCheckInTickets(tickets: List<CheckInTicketUiModel>) {
            val type = object : TypeToken<List<CheckInTicketUiModel?>?>() {}.type
            val gson = GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
            val ticketsJson = gson.toJson(tickets, type)
            val editor = preferences.edit()
            editor.remove(keyCheckInTickets)
            editor.putString(keyCheckInTicketsV2, ticketsJson)
            editor.commit()
        }

        fun saveFitnessPlatformSettings(platforms: List<FitnessPlatformSetting>) {
            val type = object : TypeToken<List<FitnessPlatformSetting?>?>() {}.type
            // Plain Gson, unlike for tickets, so every non-transient field is written, not only
            // @Expose ones.
            val gson = Gson()
            val jsonSettings = gson.toJson(platforms, type)
            val editor = preferences.edit()
            // The literal key matches the value of keyFitnessPlatforms.
            editor.putString("fitnessPlatforms", jsonSettings)
            editor.commit()
        }

        /**
         * No exception is caught here, so malformed stored JSON throws to the caller.
         */
        fun getFitnessPlatformSettings(): List<FitnessPlatformSetting> {
            val jsonSettings = preferences.getString("fitnessPlatforms", null)
            return if (jsonSettings.valid()) {
                val gson = Gson()
                val type = object : TypeToken<List<FitnessPlatformSetting?>?>() {}.type
                gson.fromJson(jsonSettings, type)
            } else {
                emptyList()
            }
        }

        fun isLocationPopupOnSearchShown(): Boolean {
            return preferences.getBoolean(keySearchLocationPopup, false)
        }

        fun setLocationPopupOnSearchShown(popupShown: Boolean) {
            preferences.edit().putBoolean(keySearchLocationPopup, popupShown).apply()
        }

        /**
         * The regions are kept as a single string. logout removes this key, so it then reads as an
         * empty string.
         */
        fun setOnSiteCheckinRegions(regions: String) {
            preferences.edit().putString(keyOnSiteCheckinRegions, regions).apply()
        }

        fun getOnSiteCheckinRegions(): String {
            return preferences.getString(keyOnSiteCheckinRegions, "") ?: ""
        }

        /**
         * logout removes this key, so it reads false afterwards.
         */
        fun isAccountVerified(): Boolean {
            return preferences.getBoolean(keyAccountVerified, false)
        }

        fun setAccountVerification(verified: Boolean) {
            preferences.edit().putBoolean(keyAccountVerified, verified).apply()
        }

        val isOnboardingLocationPermissionShown: Boolean
            get() = preferences.getBoolean(keyOnboardingLocationPermissionShown, false)

        fun setOnboardingLocationPermissionShown(displayed: Boolean) {
            preferences.edit().putBoolean(keyOnboardingLocationPermissionShown, displayed).apply()
        }

        /**
         * An empty set is the default. The framework's own instance is returned, so callers should
         * not change it.
         */
        val shownCoachmarks: Set<String>?
            get() = preferences.getStringSet(keyShownCoachmarks, setOf())

        fun isCoachmarkShown(id: String): Boolean {
            return shownCoachmarks?.contains(id) ?: false
        }

        fun setCoachmarkShown(id: String) {
            // The set read from SharedPreferences must not be changed, and storing a new instance
            // makes sure the change is saved. So the code copies it, adds the id, and commits
            // synchronously. Adding an id that is already present leaves the set as it was.
            val oldShownCoachmarks = preferences.getStringSet(keyShownCoachmarks, setOf()) ?: setOf()
            val shownCoachmarks = oldShownCoachmarks.toMutableSet()
            shownCoachmarks.add(id)
            preferences.edit().putStringSet(keyShownCoachmarks, shownCoachmarks).commit()
        }

        /**
         * Reads the same key with the same default as getOnSiteCheckinRegions.
         */
        fun get(): String {
            return preferences.getString(keyOnSiteCheckinRegions, "") ?: ""
        }

        /**
         * Preference key names. Changing any value makes data already stored under the old name
         * unreachable, and logout clears keys by these exact names.
         */
        companion object {
        const val keySessionToken = "sessionToken"
        const val keyRecommendMessage = "recommendMessage"
        const val keyRecommendationsFirstUser = "RECOMMENDATIONS_FIRST_USE"
        const val keyPushToken = "pushToken"
        const val keyPlayerId = "playerId"
        const val keyAnalyticsOptOut = "keyAnalyticsOptOut"
        const val keyCheckInScanOnboardingFirstTime = "keyCheckInScanOnboardingFirstTime"
        const val keyCheckInTickets = "keyCheckInTickets"
        const val keyCheckInTicketsV2 = "keyCheckInTicketsV2"
        const val keyFitnessPlatforms = "fitnessPlatforms"
        const val SEARCH_MAIN_REGIONS_KEY = "main-regions-key"
        const val SEARCH_SUB_REGIONS_KEY = "sub-regions-key"
        const val SEARCH_DEFAULT_MAIN_REGIONS_KEY = "default-main-regions-key"
        const val SEARCH_DEFAULT_SUB_REGIONS_KEY = "default-sub-regions-key"
        const val ALL_REGIONS_SLUGS_KEY = "all-regions-slugs-ley"
        const val keySearchLocationPopup = "keySearchLocationPopup"
        const val keyOnSiteCheckinRegions = "onSiteCheckinRegions"
        const val keyAccountVerified = "accountVerified"
        /**
         * Checked only in the Facebook preferences file, by isFacebookLogin.
         */
        const val FACEBOOK_CACHED_ACCESS_TOKEN = "com.facebook.AccessTokenManager.CachedAccessToken"
        const val keyOnboardingLocationPermissionShown = "keyOnboardingLocationPermissionShown"
        const val keyShownCoachmarks = "keyShownCoachmarks"
    }
}
