/*
 * Stores app settings and small pieces of user state as key-value pairs in a PrefsDataStore, and
 * exposes each entry as a typed property or a getter and setter pair. Every read passes a default,
 * which is returned while the key is unset. Several nullable setters remove the key on null, so
 * the next read falls back to that default. The key strings live in the private Keys companion.
 * getDevice is the one member that mixes stored and runtime data, and it creates the installation
 * number on its first call. Nothing is cached here: every access goes straight to the store.
 */
package dk.lanvenor.app.core.data.repositories

import android.os.Build
import androidx.annotation.WorkerThread
import dk.lanvenor.app.arch.data.PrefsDataStore
import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import timber.log.Timber
import java.util.UUID

/**
 * Each member is a thin pass-through to sharedPreferencesStore, so the thread a caller reads or
 * writes on is the thread the store is touched on.
 */
class SharedPrefsRepository(private val sharedPreferencesStore: PrefsDataStore) :
    Repository() {
    /**
     * These strings are the names the values are saved under, so renaming a constant's value makes
     * existing saved data unreachable under the new name. Two constants sharing a value would make
     * their properties overwrite each other.
     */
    private companion object Keys {
        private const val UPDATE_WARNING_WATCHED_KEY = "alertUpdateWarningWatchedTime"
        private const val LAST_CRASH_RECOVERY = "lastCrashRecovery"
        private const val LAST_OPENED_BUY_TICKET_TAB_ID = "lastOpenedBuyTicketTabId"
        private const val SHOW_CASE = "isShowcaseShowed"
        private const val SHOW_MAP_CLICK_HINT = "showMapClickHint"
        private const val ONBOARDING_ASKED = "onboardingAsked"
        private const val TIME_OFFSET_FOR_PRIVACY_SCREEN = "timeOffsetForPrivacyPrompt"
        private const val USER_SHALL_SEE_PRIVACY_PROMPT = "userShallSeePrivacyPrompt"
        private const val MITIDVERIFIER = "mitIdCodeVerifier"
        private const val REGISTERED_TO_SUSY = "registeredToSUSY"
        private const val PREFERRED_PAYMENT_CARD = "preferredPaymentCard"
        private const val INSTALLATION_NUMBER = "installationNumber"
        private const val PUSH_NOTIFICATION_STATE = "push"
        private const val PUSH_NOTIFICATION_STATE_SEEN = "pushNotAsked"
        private const val LOCATION_PERMISSION_NOT_ASKED = "locationPermissionNotAsked"
        private const val SHOW_CHILD_WARNING_DIALOG = "showChildTicketWarningDialog"
        private const val TIME_OFFSET = "TIME_OFFSET"
        private const val LAST_LANGUAGE_CODE = "localeLanguage"
        private const val LAST_COUNTRY_CODE = "localeCountry"
        private const val CITY_PASS_INFO_COUNT = "citrypassnewcount"
        private const val SHOW_METRO_BICYCLE_WARNING = "showMetroBicycleWarningDialog"
        private const val RATEME_DONE = "RateMeDone"
        private const val SNOOZE_RATEME = "snoozeRateMe"
        private const val USE_SECURE_AZTEK = "secureaztec"
        private const val SHOW_ERROR_POPUPS = "networkErrorPopup"
        private const val USE_TEST_REJSEPLAN = "useTestRejseplan"
        private const val ENCRYPTED_PIN = "encryptedPin"
        private const val USING_BIOMETRIC = "usingBiometric"
        private const val LATEST_PAYMENT_METHOD = "latestPaymentMethod"
        private const val PURCHASES = "purchases"
        private const val MARKETING_CONSENT_COUNTER = "marketingConsentCounter"
        private const val SNOOZE_MARKETING = "snoozeMarketing"
        private const val HAS_SEEN_MARKETING_CONSENT = "hasSeenMarketingConsent"
        private const val SHOW_DEBUG_BUTTON = "showDebugButton"
        private const val ADD_DEBUG_LOADING_DELAY = "addDebugLoadingDelay"
        private const val DEBUG_ERROR_MOCKED_HEADER = "debugErrorMockedHeader"
        private const val PRIVACY_DATE_PASSED = "privacyDatePassed"
        private const val RECENT_LOCATIONS = "recLocations"
        private const val RECENT_JOURNEYS = "recJourneys"
        private const val FAVOURITE_LOCATIONS = "favLocations"
        private const val FAVOURITE_JOURNEYS = "favJourneys"
        private const val DISMISSED_TICKET_IDS = "dismissedTicketIds"
        private const val FCM_TOKEN = "FCMtoken"
    }

    /**
     * Reads 0 until the first write; the setter stores whatever Long it is given, with no range
     * check.
     */
    var alertUpdateWarningWatchedTime: Long
        get() = sharedPreferencesStore.getLong(UPDATE_WARNING_WATCHED_KEY, 0)
        set(value) = sharedPreferencesStore.setLong(UPDATE_WARNING_WATCHED_KEY, value)

    var lastCrashRecovery: Long
        get() = sharedPreferencesStore.getLong(LAST_CRASH_RECOVERY, 0)
        set(value) = sharedPreferencesStore.setLong(LAST_CRASH_RECOVERY, value)


    var lastOpenedBuyTicketTabId: Int
        get() = sharedPreferencesStore.getInt(LAST_OPENED_BUY_TICKET_TAB_ID, 0)
        set(value) = sharedPreferencesStore.setInt(LAST_OPENED_BUY_TICKET_TAB_ID, value)

    /**
     * Despite the hint-like name this is an Int, not a Boolean, and it reads 0 until written.
     */
    var showMapclickHint: Int
        get() = sharedPreferencesStore.getInt(SHOW_MAP_CLICK_HINT, 0)
        set(value) = sharedPreferencesStore.setInt(SHOW_MAP_CLICK_HINT, value)

    var isShowCaseShowed: Boolean
        get() = sharedPreferencesStore.getBoolean(SHOW_CASE, false)
        set(value) = sharedPreferencesStore.setBoolean(SHOW_CASE, value)

    /**
     * Reads false until set, so a fresh install counts as not yet asked.
     */
    var onBoardingAsked: Boolean
        get() = sharedPreferencesStore.getBoolean(ONBOARDING_ASKED, false)
        set(value) = sharedPreferencesStore.setBoolean(ONBOARDING_ASKED, value)

    /**
     * Reads 0 until written, so an unset offset behaves the same as an explicit zero.
     */
    var timeOffsetForPrivacyPromptIfRejected: Long
        get() = sharedPreferencesStore.getLong(TIME_OFFSET_FOR_PRIVACY_SCREEN, 0)
        set(value) = sharedPreferencesStore.setLong(TIME_OFFSET_FOR_PRIVACY_SCREEN, value)


    var userShallSeePrivacyPrompt: Boolean
        get() = sharedPreferencesStore.getBoolean(USER_SHALL_SEE_PRIVACY_PROMPT, false)
        set(value) = sharedPreferencesStore.setBoolean(USER_SHALL_SEE_PRIVACY_PROMPT, value)

    /**
     * Unset reads as an empty string through the "" default, so callers cannot tell a missing
     * verifier from a blank one.
     */
    var codeVerifierForYouthCardFlow: String
        get() = sharedPreferencesStore.getString(MITIDVERIFIER, "")!!
        set(value) = sharedPreferencesStore.setString(MITIDVERIFIER, value)

    var userRegisteredToSUSY: Boolean
        get() = sharedPreferencesStore.getBoolean(REGISTERED_TO_SUSY, false)
        set(value) {
            // Reads false until this setter stores true.
            sharedPreferencesStore.setBoolean(REGISTERED_TO_SUSY, value)
        }

    /**
     * Unlike the String properties with "" defaults, this one reads null when unset, and writing
     * null deletes the key instead of storing anything.
     */
    var preferredPaymentCard: String?
        get() = sharedPreferencesStore.getString(PREFERRED_PAYMENT_CARD, null)
        set(value) = if (value == null) sharedPreferencesStore.remove(PREFERRED_PAYMENT_CARD)
        else sharedPreferencesStore.setString(PREFERRED_PAYMENT_CARD, value)

    // Reuses the stored installation number, or generates and stores a new one on first use
    fun getDevice(): Device {
        // The UUID is written before it is returned, so every later call finds the key and reuses
        // the same value. A new UUID is generated only when the key is absent again.
        val installationNumber = sharedPreferencesStore.getString(INSTALLATION_NUMBER, null)
            ?.let {
                Timber.i("Using saved Installation number $it")
                it
            }
            ?: run {
                val uuid = UUID.randomUUID().toString()
                Timber.i("Generated new Installation number $uuid")
                sharedPreferencesStore.setString(INSTALLATION_NUMBER, uuid)
                uuid
            }
        // appVersion is a fixed literal. osVersion carries the platform release, for example
        // "Android 13".
        return Device(
            installationNumber = installationNumber,
            appVersion = "1.9.0",
            osVersion = "Android ${Build.VERSION.RELEASE}",
            deviceType = "Android"
        )
    }

    var pushNotificationEnabled: Boolean
        get() = sharedPreferencesStore.getBoolean(PUSH_NOTIFICATION_STATE, false)
        set(notification) {
            sharedPreferencesStore.setBoolean(PUSH_NOTIFICATION_STATE, notification)
        }

    /**
     * The default is true, so this reads "not asked" until something stores false. The setter
     * parameter is named asked but is stored as given.
     */
    var pushNotificationPermissionNotAskedOnTheFirstTime: Boolean
        get() = sharedPreferencesStore.getBoolean(PUSH_NOTIFICATION_STATE_SEEN, true)
        set(asked) {
            sharedPreferencesStore.setBoolean(PUSH_NOTIFICATION_STATE_SEEN, asked)
        }

    /**
     * Uses the same true-until-written default as the push permission flag above.
     */
    var locationPermissionNotAskedOnTheFirstTime: Boolean
        get() = sharedPreferencesStore.getBoolean(LOCATION_PERMISSION_NOT_ASKED, true)
        set(permissions) {
            sharedPreferencesStore.setBoolean(LOCATION_PERMISSION_NOT_ASKED, permissions)
        }


    /**
     * The default is true, so the warning shows until it is explicitly turned off.
     */
    var showChildWarning: Boolean
        get() = sharedPreferencesStore.getBoolean(SHOW_CHILD_WARNING_DIALOG, true)
        set(value) {
            sharedPreferencesStore.setBoolean(SHOW_CHILD_WARNING_DIALOG, value)
        }
    /**
     * Reads 0 while unset; the setter stores the given Long unchanged, including negative values.
     */
    var timeOffset: Long
        get() = sharedPreferencesStore.getLong(TIME_OFFSET, 0)
        set(offset) {
            sharedPreferencesStore.setLong(TIME_OFFSET, offset)
        }

    /**
     * Reads an empty string until a language code has been stored; country below follows the same
     * rule.
     */
    var language: String
        get() = sharedPreferencesStore.getString(LAST_LANGUAGE_CODE, "")!!
        set(language) {
            sharedPreferencesStore.setString(LAST_LANGUAGE_CODE, language)
        }
    var country: String
        get() = sharedPreferencesStore.getString(LAST_COUNTRY_CODE, "")!!
        set(country) {
            sharedPreferencesStore.setString(LAST_COUNTRY_CODE, country)
        }

    /**
     * Write-only in this class: no member here reads CITY_PASS_INFO_COUNT back.
     */
    fun setCityPassInfoCount(count: Int) {
        sharedPreferencesStore.setInt(CITY_PASS_INFO_COUNT, count)
    }

    /**
     * Write-only in this class, like setCityPassInfoCount: no member here reads
     * SHOW_METRO_BICYCLE_WARNING.
     */
    fun setShowMetroWarning(showMetroWarning: Boolean) {
        sharedPreferencesStore.setBoolean(SHOW_METRO_BICYCLE_WARNING, showMetroWarning)
    }

    /**
     * Reads false until set, so a new install counts as not yet rated.
     */
    var rateMeHasRated: Boolean
        get() = sharedPreferencesStore.getBoolean(RATEME_DONE, false)
        set(hasRated) {
            sharedPreferencesStore.setBoolean(RATEME_DONE, hasRated)
        }
    /**
     * Reads 0 until a snooze has been stored.
     */
    var rateMeSnoozeTime: Long
        get() = sharedPreferencesStore.getLong(SNOOZE_RATEME, 0)
        set(snoozeTime) {
            sharedPreferencesStore.setLong(SNOOZE_RATEME, snoozeTime)
        }

    /**
     * WorkerThread tells lint that this getter and the setters below are meant to be called off
     * the main thread. The Aztec flag reads true until it is set to false.
     */
    @WorkerThread
    fun getUseSecureAztec(): Boolean {
        return sharedPreferencesStore.getBoolean(USE_SECURE_AZTEK, true)
    }

    @WorkerThread
    fun setUseSecureAztec(useSecure: Boolean) {
        sharedPreferencesStore.setBoolean(USE_SECURE_AZTEK, useSecure)
    }

    /**
     * While the key is unset, the default comes from the build flavor: development and test builds
     * read true and other builds read false. Once a value is stored, it wins on every flavor.
     */
    @WorkerThread
    fun getShowNetworkErrorPopups(): Boolean {
        return sharedPreferencesStore.getBoolean(
            SHOW_ERROR_POPUPS,
            BuildFlavorUtils.isDevelopmentOrTest()
        )
    }

    @WorkerThread
    fun setShowNetworkErrorPopups(show: Boolean) {
        sharedPreferencesStore.setBoolean(SHOW_ERROR_POPUPS, show)
    }

    /**
     * Reads true until it is explicitly set to false.
     */
    @WorkerThread
    fun getUseTestRejseplanServer(): Boolean {
        return sharedPreferencesStore.getBoolean(USE_TEST_REJSEPLAN, true)
    }

    @WorkerThread
    fun setUseTestRejseplanServer(use: Boolean) {
        sharedPreferencesStore.setBoolean(USE_TEST_REJSEPLAN, use)
    }

    /**
     * Setting null deletes the key, and the next read returns the null default.
     */
    var sharedPrefsencryptedPin: String?
        get() = sharedPreferencesStore.getString(ENCRYPTED_PIN, null)
        set(value) = if (value == null) {
            sharedPreferencesStore.remove(ENCRYPTED_PIN)
        } else {
            sharedPreferencesStore.setString(ENCRYPTED_PIN, value)
        }


    /**
     * The property type is nullable, but the read passes false as the default. Writing null
     * removes the key, after which reads fall back to false.
     */
    var useBiometric: Boolean?
        get() = sharedPreferencesStore.getBoolean(USING_BIOMETRIC, false)
        set(value) {
            if (value == null) {
                sharedPreferencesStore.remove(USING_BIOMETRIC)
            } else {
                sharedPreferencesStore.setBoolean(USING_BIOMETRIC, value)
            }
        }

    /**
     * Reads null when unset, and writing null deletes the key, the same as preferredPaymentCard.
     */
    var lastUsedCardId: String?
        get() = sharedPreferencesStore.getString(LATEST_PAYMENT_METHOD, null)
        set(value) {
            if (value == null) {
                sharedPreferencesStore.remove(LATEST_PAYMENT_METHOD)
            } else {
                sharedPreferencesStore.setString(LATEST_PAYMENT_METHOD, value)
            }
        }

    /**
     * The setter overwrites the count. An increment is a separate read followed by a write, for
     * example reading 2 and storing 3, so two interleaved increments can store the same value.
     */
    var rateMePurchaseCount: Int
        get() = sharedPreferencesStore.getInt(PURCHASES, 0)
        set(value) {
            sharedPreferencesStore.setInt(PURCHASES, value)
        }

    /**
     * Counts from 0 and has the same overwrite-only setter as rateMePurchaseCount.
     */
    var marketingConsentPurchaseCount: Int
        get() = sharedPreferencesStore.getInt(MARKETING_CONSENT_COUNTER, 0)
        set(purchases) {
            sharedPreferencesStore.setInt(MARKETING_CONSENT_COUNTER, purchases)
        }

    /**
     * Reads 0 until a snooze time has been stored.
     */
    var marketingConsentSnoozeTime: Long
        get() = sharedPreferencesStore.getLong(SNOOZE_MARKETING, 0)
        set(time) {
            sharedPreferencesStore.setLong(SNOOZE_MARKETING, time)
        }

    var hasSeenMarketingConsent: Boolean
        get() = sharedPreferencesStore.getBoolean(HAS_SEEN_MARKETING_CONSENT, false)
        set(hasSeen) {
            sharedPreferencesStore.setBoolean(HAS_SEEN_MARKETING_CONSENT, hasSeen)
        }

    var showDebugButton: Boolean
        get() = sharedPreferencesStore.getBoolean(SHOW_DEBUG_BUTTON, false)
        set(show) {
            sharedPreferencesStore.setBoolean(SHOW_DEBUG_BUTTON, show)
        }

    var addDebugLoadingDelay: Boolean
        get() = sharedPreferencesStore.getBoolean(ADD_DEBUG_LOADING_DELAY, false)
        set(show) {
            sharedPreferencesStore.setBoolean(ADD_DEBUG_LOADING_DELAY, show)
        }

    /**
     * The default is "", so reads never return null through the default. Writing null removes the
     * key, and the value reads as "" again.
     */
    var mockedErrorHeaderForApi: String?
        get() = sharedPreferencesStore.getString(DEBUG_ERROR_MOCKED_HEADER, "")
        set(mocked) {
            if (mocked == null) {
                sharedPreferencesStore.remove(DEBUG_ERROR_MOCKED_HEADER)
            } else {
                sharedPreferencesStore.setString(DEBUG_ERROR_MOCKED_HEADER, mocked)
            }
        }
    var isPrivacyBannerDatePassed: Boolean
        get() = sharedPreferencesStore.getBoolean(PRIVACY_DATE_PASSED, false)
        set(datePassed) {
            sharedPreferencesStore.setBoolean(PRIVACY_DATE_PASSED, datePassed)
        }

    /**
     * Reads "" when unset. Writing null removes the key rather than storing anything, so after a
     * removal the value reads "" again.
     */
    var recentLocations: String?
        get() = sharedPreferencesStore.getString(RECENT_LOCATIONS, "")
        set(locations) {
            if (locations == null) {
                sharedPreferencesStore.remove(RECENT_LOCATIONS)
            } else {
                sharedPreferencesStore.setString(RECENT_LOCATIONS, locations)
            }

        }


    /**
     * JSON lists kept like recentLocations; unset or removed reads as an empty string.
     */
    var recentJourneys: String?
        get() = sharedPreferencesStore.getString(RECENT_JOURNEYS, "")
        set(value) = setOrRemove(RECENT_JOURNEYS, value)

    /**
     * Uses the same "" default and the same setOrRemove path as recentJourneys.
     */
    var favouriteLocations: String?
        get() = sharedPreferencesStore.getString(FAVOURITE_LOCATIONS, "")
        set(value) = setOrRemove(FAVOURITE_LOCATIONS, value)

    var favouriteJourneys: String?
        get() = sharedPreferencesStore.getString(FAVOURITE_JOURNEYS, "")
        set(value) = setOrRemove(FAVOURITE_JOURNEYS, value)

    /**
     * Ids of the tickets the user dismissed from the active list, kept comma separated.
     */
    fun getDismissedTicketIds(): List<String> =
        sharedPreferencesStore.getString(DISMISSED_TICKET_IDS, "").orEmpty().split(',').filter { it.isNotEmpty() }

    /**
     * Joins the ids with commas, for example ["a","b"] is stored as "a,b". An empty list is stored
     * as "", which getDismissedTicketIds reads back as an empty list because it filters out blank
     * pieces. An id that contains a comma comes back as separate ids.
     */
    fun setDismissedTicketIds(ids: List<String>) {
        sharedPreferencesStore.setString(DISMISSED_TICKET_IDS, ids.joinToString(","))
    }

    /**
     * Shared by the JSON list properties. Null deletes the key, so their getters return the ""
     * default instead of a stored value.
     */
    private fun setOrRemove(key: String, value: String?) {
        if (value == null) sharedPreferencesStore.remove(key) else sharedPreferencesStore.setString(key, value)
    }

    /**
     * Reads "" when unset, and writing null removes the key.
     */
    var fcmToken: String?
        get() = sharedPreferencesStore.getString(FCM_TOKEN, "")
        set(token) {
            if (token == null) {
                sharedPreferencesStore.remove(FCM_TOKEN)
            } else {
                sharedPreferencesStore.setString(FCM_TOKEN, token)
            }
        }

}
