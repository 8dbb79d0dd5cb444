/*
 * Turns a JSON object into an AvailabilityException whose type comes from its type member. It then
 * fills only the extra fields that type needs: an order type for destination, and from and to
 * dates for lto. Every other type gets the type alone.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telneto.bread.common.models.AvailabilityException
import com.telneto.bread.common.models.AvailabilityExceptionType
import com.telneto.bread.common.models.OrderType
import java.lang.reflect.Type
import java.util.Locale
import javax.inject.Inject

class AvailabilityExceptionDeserializer @Inject constructor() : BaseJsonDeserializer<Any>() {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val jo: JsonObject = json.getAsJsonObject()
        val exception = AvailabilityException()

        // A missing type key throws NullPointerException at the !!, and a name that matches no
        // AvailabilityExceptionType constant makes valueOf throw IllegalArgumentException.
        val exceptionTypeName = jo.get(JsonKeys.TYPE)!!.getAsString()
        exception.type = AvailabilityExceptionType.valueOf(exceptionTypeName)

        if (exception.type === AvailabilityExceptionType.destination) {
            val orderTypeName: String = getRequiredString(jo, JsonKeys.DESTINATION)
            // Upper-casing with Locale.US keeps the match independent of the device locale, so a
            // lower-case value still matches its upper-case constant.
            val orderType: OrderType = OrderType.valueOf(orderTypeName.uppercase(Locale.US))
            exception.setOrderType(orderType)
        }

        if (exception.type === AvailabilityExceptionType.lto) {
            exception.setFromDate(getRequiredString(jo, JsonKeys.FROM_DATE))
            exception.setToDate(getRequiredString(jo, JsonKeys.TO_DATE))
        }

        return exception
    }

    class JsonKeys {
        companion object {
            const val TYPE = "type"
            const val DESTINATION = "destination"
            const val FROM_DATE = "fromDate"
            const val TO_DATE = "toDate"
        }
    }
}
