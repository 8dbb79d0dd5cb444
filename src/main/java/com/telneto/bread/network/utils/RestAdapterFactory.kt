package com.telneto.bread.network.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.auth2.AuthManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.telneto.bread.common.models.AvailabilityException
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeDTO
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.models.Schedule
import com.telneto.bread.common.models.Schedules
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.deserializers.AvailabilityExceptionDeserializer
import com.telneto.bread.network.deserializers.CafeDTODeserializer
import com.telneto.bread.network.deserializers.CafeDeserializer
import com.telneto.bread.network.deserializers.CustomizationInformationDeserializer
import com.telneto.bread.network.deserializers.DateTimeDeserializer
import com.telneto.bread.network.deserializers.DisplayInfoPaymentTypeDeserializer
import com.telneto.bread.network.deserializers.MenuDeserializer
import com.telneto.bread.network.deserializers.ScheduleDeserializer
import com.telneto.bread.network.deserializers.SchedulesDeserializer
import com.telneto.bread.network.deserializers.SubscriptionsDeserializer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the app's Retrofit services: one OkHttp client for all of them (the app's headers and
 * the 401 retry through [ApiInterceptor], then the debug URL interceptor), one Retrofit per base
 * URL, and the app's Gson.
 */
class RestAdapterFactory(
    val context: Context,
    val authManager: AuthManager,
    val synchronizedRetryUtil: SynchronizedRetryUtil,
    val debugUrlInterceptor: Interceptor,
) : AdapterFactory {

    private val client: OkHttpClient by lazy { lazyAdapter(this) }

    private val adapters = HashMap<String, Retrofit>()

    override fun <T> getService(serviceClass: Class<T>, serverEndpoint: String): T {
        val retrofit = synchronized(adapters) {
            adapters.getOrPut(serverEndpoint) {
                Retrofit.Builder()
                    .baseUrl(serverEndpoint)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    // Answers on the main thread, as Retrofit hands them on Android.
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .build()
            }
        }
        return retrofit.create(serviceClass)
    }

    companion object {
        private const val TIMEOUT_SECONDS = 30L

        /** The app's Gson: its own readers for the types the back end sends in its own shape. */
        @get:JvmName("lazyGson")
        private val gson: Gson by lazy {
            GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                .registerTypeAdapter(Menu::class.java, MenuDeserializer())
                .registerTypeAdapter(Cafe::class.java, CafeDeserializer())
                .registerTypeAdapter(CafeDTO::class.java, CafeDTODeserializer())
                .registerTypeAdapter(CustomizationInformation::class.java, CustomizationInformationDeserializer())
                .registerTypeAdapter(Schedule::class.java, ScheduleDeserializer())
                .registerTypeAdapter(Schedules::class.java, SchedulesDeserializer())
                .registerTypeAdapter(Subscriptions::class.java, SubscriptionsDeserializer())
                .registerTypeAdapter(AvailabilityException::class.java, AvailabilityExceptionDeserializer())
                .registerTypeAdapter(DisplayInfo.PaymentMethod.Type::class.java, DisplayInfoPaymentTypeDeserializer())
                // A café's order slots (its hours' availableSlots, a date's slots) carry ISO dates and times: "2026-12-16", "09:15".
                .registerTypeAdapter(LocalDate::class.java, JsonDeserializer { json, _, _ -> LocalDate.parse(json.asString) })
                .registerTypeAdapter(LocalTime::class.java, JsonDeserializer { json, _, _ -> LocalTime.parse(json.asString) })
                .create()
        }

        @JvmStatic
        fun getGson(): Gson = gson

        /** The client every service of [factory] shares, built on first use. */
        @JvmStatic
        fun lazyAdapter(factory: RestAdapterFactory): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(ApiInterceptor(factory.authManager, factory.synchronizedRetryUtil))
                .addInterceptor(factory.debugUrlInterceptor)
                .build()
    }
}
