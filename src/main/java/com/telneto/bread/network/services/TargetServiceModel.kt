/*
 * Reads Adobe Target location content for the app and keeps Target's prefetch cache current. The
 * home-screen takeover, the e-gift-card switch and the category hero recommendations are each
 * fetched with a single TargetRequest whose JSON reply Gson parses. Their failures come back as
 * null, false or a failed Result. The instance registers itself on the event bus when it is built,
 * and sign-in or sign-up events make it clear the prefetch cache and prefetch every Location
 * again. The e-gift-card answer is cached in memory until clearTargetFlags resets it.
 */
package com.telneto.bread.network.services

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventData
import com.adobe.marketing.mobile.EventSource
import com.adobe.marketing.mobile.EventType
import com.adobe.marketing.mobile.Log
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.`TargetCore$2`
import com.adobe.marketing.mobile.TargetParameters
import com.adobe.marketing.mobile.TargetPrefetch
import com.adobe.marketing.mobile.TargetRequest
import com.adobe.marketing.mobile.Variant
import com.adobe.marketing.mobile.VariantException
import com.google.common.eventbus.Subscribe
import com.google.gson.Gson
import com.telneto.bread.common.models.TakeOverData
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import app.events2.AddUpdateState as SignInEvent
import app.events2.AuthResult as SignUpEvent
import com.telneto.bread.common.utils.BusProvider
import logging.AppLogger
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.suspendCoroutine

@Singleton
class TargetServiceModel @Inject constructor() {
    /**
     * Holds the cached answer of isEGiftCardEnabled. It stays null until a fetch parses
     * successfully, and clearTargetFlags sets it back to null so the next call asks Target again.
     */
    private var eGiftCardsEnabled: Boolean? = null
    /**
     * Handed to the prefetch request in refreshPrefetchCache; it is assigned in init and only logs
     * non-null responses.
     */
    private val targetPrefetchCallback: AdobeCallback<String?>
    /**
     * Builds one TargetPrefetch per Location, nine in all, each with empty parameters and the
     * location's adorned name.
     */
    private fun getTargetPrefetchList(): List<TargetPrefetch> {
        val targetPrefetchList: MutableList<TargetPrefetch> = ArrayList()

        for (location in Location.values()) {
            targetPrefetchList.add(TargetPrefetch(location.adornedName, TargetParameters.Builder().build()))
        }
        return targetPrefetchList
    }

    fun clearTargetFlags() {
        eGiftCardsEnabled = null
    }

    /**
     * The location is fixed and is not among the Location values, so it is never prefetched. A
     * null reply makes Gson return null, and any parse exception is also reported as null.
     */
    fun fetchTakeOverData(callback: (TakeOverData?) -> (Unit)) {
        Target.retrieveLocationContent(
            listOf(TargetRequest("NA-homescreen-Android-production", TargetParameters.Builder().build(), null,
                    object : AdobeCallback<String> {
                        override fun call(value: String?) {
                            try {
                                val takeOverData = Gson().fromJson(value, TakeOverData::class.java)
                                callback(takeOverData)
                            } catch (exception: Exception) {
                                callback(null)
                            }
                        }
                    })),
            TargetParameters.Builder().build()
        )
    }

    /**
     * Answers from the cache when it is set and otherwise asks Target, so calls made before the
     * first reply arrives each send their own request. A missing reply or unreadable JSON reports
     * false but leaves the cache null, so a later call retries. A readable reply with no flag
     * value is cached as false.
     */
    fun isEGiftCardEnabled(callback: (Boolean) -> (Unit)) {
        eGiftCardsEnabled?.let {
            callback(it)
        } ?:  kotlin.run {
            Target.retrieveLocationContent(
                listOf(TargetRequest(Location.E_GIFT_CARDS.adornedName, TargetParameters.Builder().build(), null,
                    object : AdobeCallback<String> {
                        override fun call(value: String?) {
                            try {
                                val eGiftCardFeatureFlag = Gson().fromJson(value, GiftCardFeatureFlag::class.java)
                                eGiftCardsEnabled = eGiftCardFeatureFlag.isGiftCardsEnabled ?: false
                                callback(eGiftCardsEnabled ?: false)
                            } catch (exception: Exception) {
                                callback(false)
                            }
                        }
                    })),
                TargetParameters.Builder().build()
            )
        }
    }

    /**
     * The category's hero recommendations, read from the Target location the flag names for the
     * category id; a failure when the flag names none or the answer can't be read.
     */
    suspend fun getAdobeTargetRecommendations(
        categoryId: Long,
        flag: CategoryHeroRecommendationsFeatureFlag
    ): Result<AdobeTargetRecommendations> = runCatching {
        // The map is keyed by the id as a string, so category 42 looks up "42". A null map or a
        // missing key throws IllegalStateException, which runCatching turns into a failed Result
        // before any request is sent.
        val locationName = checkNotNull(flag.locationNameMap?.get(categoryId.toString()))
        suspendCoroutine { continuation ->
            Target.retrieveLocationContent(
                listOf(TargetRequest(locationName, TargetParameters.Builder().build(), null,
                    object : AdobeCallback<String> {
                        override fun call(value: String?) {
                            // The callback's outcome is resumed as a Result. A null or unparseable
                            // reply resumes with its exception, which suspendCoroutine rethrows
                            // and the outer runCatching wraps as a failure.
                            continuation.resumeWith(runCatching {
                                checkNotNull(Gson().fromJson(value, AdobeTargetRecommendations::class.java))
                            })
                        }
                    })),
                TargetParameters.Builder().build()
            )
        }
    }

    /**
     * Gson fills isGiftCardsEnabled from the JSON key of the same name, and the value stays null
     * when that key is absent.
     */
    data class GiftCardFeatureFlag(val isGiftCardsEnabled: Boolean?)

    /**
     * Guava's EventBus delivers these events only because init registers the instance, and both
     * handlers run the same full refresh.
     */
    @Subscribe
    fun onSignInEvent(event: SignInEvent) {
        refreshPrefetchCache()
    }

    @Subscribe
    fun onSignUpEvent(event: SignUpEvent) {
        refreshPrefetchCache()
    }

    /**
     * Flushes and refreshes prefetched Target content
     */
    fun refreshPrefetchCache() {
        // Clear the prefetch cache
        val clearCacheCore = Target.a
        // Clearing runs only when Target.a is set. Otherwise the failure is only logged, and the
        // prefetch step below still runs and makes its own check.
        if (clearCacheCore == null) {
            Log.b("Target",
                    "Failed to clear Target prefetch cache (%s). For more details refer to https://aep-sdks.gitbook.io/docs/using-mobile-extensions/adobe-target/target-api-reference#clearprefetchcache",
                    "Context must be set before calling SDK methods")
        } else {
            // The clear request is an event whose data holds "clearcache" = true. It is built,
            // logged and then passed to clearCacheCore.a.g.
            val clearCacheData = EventData()
            clearCacheData.k("clearcache", true)
            val clearCacheBuilder = Event.Builder("TargetClearPrefetchCache", EventType.m, EventSource.i)
            clearCacheBuilder.c()
            clearCacheBuilder.a.g = clearCacheData
            val clearCacheEvent = clearCacheBuilder.a()
            Log.c("TargetCore", "targetClearPrefetchCache - Event data (%s)", clearCacheEvent.toString())
            clearCacheCore.a.g(clearCacheEvent)
        }

        // Prefetch the content for every location
        val prefetchList = getTargetPrefetchList()
        val callback = targetPrefetchCallback
        // Failures found before sending go to the callback. It gets fail when it also implements
        // AdobeCallbackWithError, and otherwise call with the logged message.
        if (prefetchList.isNullOrEmpty()) {
            val message = String.format("Failed to prefetch Target request (%s). For more details refer to https://aep-sdks.gitbook.io/docs/using-mobile-extensions/adobe-target/target-api-reference#prefetchcontent",
                    "The provided request list for mboxes is empty or null")
            Log.b("Target", message)
            if (callback != null) {
                if (callback is AdobeCallbackWithError<String?>) {
                    (callback as AdobeCallbackWithError<String?>).fail(AdobeError.UNEXPECTED_ERROR)
                } else {
                    callback.call(message)
                }
            }
        } else if (Target.a == null) {
            val message = String.format("Failed to prefetch Target request (%s). For more details refer to https://aep-sdks.gitbook.io/docs/using-mobile-extensions/adobe-target/target-api-reference#prefetchcontent",
                    "Context must be set before calling SDK methods")
            Log.b("Target", message)
            if (callback != null) {
                if (callback is AdobeCallbackWithError<String?>) {
                    (callback as AdobeCallbackWithError<String?>).fail(AdobeError.EXTENSION_NOT_INITIALIZED)
                } else {
                    callback.call(message)
                }
            }
        } else {
            // The event data carries the copied request list under "prefetch". When serialization
            // works, it also carries the parameters under "targetparams".
            val prefetchRequestList = ArrayList(prefetchList)
            val prefetchCore = Target.a
            val prefetchData = EventData()
            prefetchData.q("prefetch", prefetchRequestList, TargetPrefetch.g)
            var errorCallback: AdobeCallbackWithError<String?>? = null
            try {
                prefetchData.r("targetparams", Variant.g(null, TargetParameters.e))
            } catch (exception: VariantException) {
                Log.b("TargetCore", "TargetParameters serialization failed Exception: %s", exception)
            }
            val prefetchBuilder = Event.Builder("TargetPrefetchContent", EventType.m, EventSource.f)
            prefetchBuilder.c()
            prefetchBuilder.a.g = prefetchData
            val prefetchEvent = prefetchBuilder.a()
            // Only a callback that also implements AdobeCallbackWithError is passed as the error
            // callback; otherwise null goes in its place.
            if (callback is AdobeCallbackWithError<String?>) {
                errorCallback = callback
            }
            if (callback != null) {
                // When a callback exists, it is wrapped with the core in `TargetCore$2` and
                // registered before the event is passed on the next line.
                prefetchCore.a.l(prefetchEvent.f, `TargetCore$2`(prefetchCore, callback), errorCallback, 5000)
            } else {
                Log.c("TargetCore", "targetPrefetchContent - AdobeCallback is null.")
            }
            prefetchCore.a.g(prefetchEvent)
        }
    }

    /**
     * Lists the prefetched Target locations, each addressed by its adorned name; for example,
     * E_GIFT_CARDS becomes "NA-eGiftCards-Android-production".
     */
    enum class Location(private val locationName: String) {
        APP_LAUNCH("App-Launch"),
        SIGN_UP("Sign-Up"),
        SIGN_IN("Sign-In"),
        SIGN_OUT("Sign-Out"),
        COFFEE_SUBSCRIBE("Coffee-Subscribe"),
        COFFEE_UNSUBSRIBE("Coffee-Unsubscribe"),
        ADD_TO_CART("Add-To-Cart"),
        ORDER_CONFIRMATION("Order-Confirmation"),
        E_GIFT_CARDS("eGiftCards");

        private val buildTypeSuffix: String
            /**
             * isProd compares two fixed strings and is always true, so every adorned name ends in
             * "-production".
             */
            private get() = if (isProd()) "-production" else "-staging"

        private fun isProd(): Boolean {
            // Both "prod" and "release" builds use the production locations
            return ("release" == "prod"
                    || "release" == "release")
        }

        /**
         * Joins the parts in a fixed order: prefix, location name, platform marker and build
         * suffix. For example, APP_LAUNCH gives "NA-App-Launch-Android-production".
         */
        val adornedName: String
            get() {
                val adornedBuilder = StringBuilder()
                adornedBuilder.append(NA_PREFIX)
                adornedBuilder.append(locationName)
                adornedBuilder.append(ANDROID)
                adornedBuilder.append(buildTypeSuffix)
                return adornedBuilder.toString()
            }

    }

    companion object {
        private const val NA_PREFIX = "NA-"
        private const val ANDROID = "-Android"
    }

    init {
        AppLogger.setTag(TargetServiceModel::class.java.simpleName)

        // Registration puts the instance on the bus for the sign-in and sign-up handlers. The
        // prefetch callback is assigned on the next step, before the constructor returns.
        BusProvider.getInstance().register(this)
        targetPrefetchCallback = object : AdobeCallback<String?> {
            override fun call(value: String?) {
                if (value != null) {
                   AppLogger.logger.log(value)
                }
            }
        }
    }
}
