/*
 * Reads only the first element of the "subscriptions" array into a Subscription, using a separate
 * Gson. It stores the result in the Subscriptions singleton as a one-item list. The list is empty
 * instead when the key is missing, the array is empty, or parsing throws. The singleton itself is
 * returned, so the result is shared state.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.Subscriptions
import java.lang.reflect.Type
import javax.inject.Inject

class SubscriptionsDeserializer @Inject constructor() : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any? {
        val subscriptionsFromNetwork : Subscription? = try {
            val jsonObj = json.asJsonObject
            if (jsonObj.has("subscriptions")) {
                // A new Gson ignores adapters registered on the calling instance, so Subscription
                // is parsed with default reflection only.
                val gson = Gson()
                gson.fromJson (
                    jsonObj.get("subscriptions").asJsonArray.firstOrNull(),
                    Subscription::class.java
                )
            } else {
                null
            }
        } catch(e: Exception) {
            null
        }
            // This replaces any earlier value on every call.
            Subscriptions.subscriptions = if (subscriptionsFromNetwork != null) listOf(subscriptionsFromNetwork) else emptyList()
        return  Subscriptions
    }

}
