/*
 * Converts one cafe JSON object into a Cafe model, reading ids, opening hours, attributes,
 * location, contact, search flags, features, messages and an optional drive-thru pickup type in a
 * fixed sequence. Sections fetched with getRequiredJsonObject throw JsonParseException when
 * absent. Single fields either fall back to empty strings, zero or false, or throw from Gson when
 * missing. Once the fields are set, parseCafe passes the cafe to callbackRegistry for the
 * confirmation and cafeDetails keys. Both deserialize and CafeDTODeserializer go through
 * parseCafe.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.TimeSpan
import com.telneto.bread.common.models.cafe.CafeMessage
import com.telneto.bread.common.utils.StringUtils2
import parsers.CafeResultCallback
import parsers.CallbackRegistry
import java.lang.reflect.Type
import java.math.BigDecimal
import javax.inject.Inject

open class CafeDeserializer : BaseJsonDeserializer<Any>() {
    /**
     * Created once per deserializer instance and used only at the end of parseCafe.
     */
    val callbackRegistry: CallbackRegistry = CallbackRegistry()

    /**
     * Assigned in init, so it holds a StringUtils2 even when no injector runs; a members injector
     * that does run replaces it.
     */
    @Inject
    lateinit var stringUtils: StringUtils2

    init {
        stringUtils = StringUtils2()
    }

    /**
     * Ignores type and context; the result is always the Cafe built by parseCafe.
     */
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): Any? {
        return parseCafe(element)
    }

    /**
     * Throws NullPointerException for a null element and returns a new Cafe filled only from this
     * element.
     */
    fun parseCafe(element: JsonElement?): Cafe {
        val cafe = Cafe()

        val cafeJsonObject: JsonObject = element!!.getAsJsonObject()

        // cafeId is read without a presence check, so a missing key throws NullPointerException
        // rather than JsonParseException.
        cafe.cafeId = cafeJsonObject.get(JsonKeys.CAFE_ID).getAsLong()

        // cafeGmeData itself is required, but getAsJsonObject returns null when properties is
        // absent, and the next check handles that case.
        val cafeGmeDataJson =
            getRequiredJsonObject(cafeJsonObject, JsonKeys.CAFE_GME_DATA).getAsJsonObject(
                "properties"
            )
        // The opt-out defaults to false when either properties or its coffeeSubscriptionOptOut
        // member is missing.
        if (cafeGmeDataJson != null && cafeGmeDataJson.get("coffeeSubscriptionOptOut") != null) {
            cafe.setCoffeeSubscriptionOptOut(cafeGmeDataJson.get("coffeeSubscriptionOptOut").asBoolean)

        } else {
            cafe.setCoffeeSubscriptionOptOut(false)
        }

        //parse cafe hours
        val cafeHoursJsonObj: JsonObject =
            getRequiredJsonObject(cafeJsonObject, JsonKeys.CAFE_HOURS)
        // Hours live at cafeHours.storeFront.hours; if any of the three levels is missing,
        // JsonParseException names that key.
        val storeFrontJsonObj: JsonObject =
            getRequiredJsonObject(cafeHoursJsonObj, JsonKeys.STORE_FRONT)
        val hoursJsonObj: JsonObject = getRequiredJsonObject(storeFrontJsonObj, JsonKeys.HOURS)

        // Each key is a day name mapped to an array of open/close intervals, and each interval
        // becomes one TimeSpan. For example,
        // {"monday":[{"open":"07:00","close":"11:00"},{"open":"12:00","close":"21:00"}]} adds two
        // TimeSpans for monday. Days are added in the object's key order.
        for (entry in hoursJsonObj.entrySet()) {
            val dayName = entry.key
            val dayJsonArray = entry.value.getAsJsonArray()

            if (dayJsonArray != null) {
                for (i in 0..<dayJsonArray.size()) {
                    // open and close are required in every interval; if one is missing,
                    // NullPointerException is thrown.
                    val openTime = dayJsonArray.get(i).getAsJsonObject().get("open").getAsString()
                    val closeTime = dayJsonArray.get(i).getAsJsonObject().get("close").getAsString()
                    cafe.addDay(TimeSpan(openTime, closeTime, dayName))
                }
            }
        }

        //parse top level attributes
        val jsonAttributesObj: JsonObject = getRequiredJsonObject(cafeJsonObject, JsonKeys.ATTRIBUTES)
        // The name is required. A blank value is stored as an empty string; otherwise the member
        // is read again and stored unchanged.
        val name: String = jsonAttributesObj.get(JsonKeys.CAFE_NAME).getAsString()
        cafe.setName(if (StringUtils2.isBlank(name)) "" else jsonAttributesObj.get(JsonKeys.CAFE_NAME)
            .getAsString())
        // These attributes have no fallback. A missing key throws NullPointerException, and
        // getAsInt throws NumberFormatException for a non-numeric string.
        cafe.customizationsMaxAllowed = jsonAttributesObj.get(JsonKeys.CAFE_CUSTOMIZATIONS_MAX_ALLOWED).getAsInt()
        cafe.setRpuTipFlag(jsonAttributesObj.get(JsonKeys.CAFE_RPU_TIP_FLAG).getAsBoolean())
        cafe.setDineInTipFlag(jsonAttributesObj.get(JsonKeys.CAFE_DINE_IN_TIP_FLAG).getAsBoolean())
        cafe.curbsideMinAmt = jsonAttributesObj.get(JsonKeys.CAFE_CURBSIDE_MIN_AMT).getAsInt()

        // location is required, but each member below is optional. Only an absent key takes the
        // default: an empty string for text, BigDecimal.ZERO for coordinates and 0.0 for distance.
        val locationJsonObj: JsonObject = getRequiredJsonObject(cafeJsonObject, JsonKeys.LOCATION)

        if (locationJsonObj.get(JsonKeys.LOCATION_TIME_ZONE) != null) {
            cafe.timeZone =
                locationJsonObj.get(JsonKeys.LOCATION_TIME_ZONE).getAsString()
        } else {
            cafe.timeZone = ""
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_ADDRESS) != null) {
            cafe.address =
                locationJsonObj.get(JsonKeys.LOCATION_ADDRESS).getAsString()
        } else {
            cafe.address = ""
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_CITY) != null) {
            cafe.city =
                locationJsonObj.get(JsonKeys.LOCATION_CITY).getAsString()
        } else {
            cafe.city = ""
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_COUNTRY_DIVISION) != null) {
            cafe.countryDivision =
                locationJsonObj.get(JsonKeys.LOCATION_COUNTRY_DIVISION).getAsString()
        } else {
            cafe.countryDivision = ""
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_POSTAL_CODE) != null) {
            cafe.postalCode =
                locationJsonObj.get(JsonKeys.LOCATION_POSTAL_CODE).getAsString()
        } else {
            cafe.postalCode = ""
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_LATITUDE) != null) {
            // BigDecimal keeps the coordinate's digits as written in the JSON instead of passing
            // them through a double.
            cafe.latitude = locationJsonObj.get(JsonKeys.LOCATION_LATITUDE).getAsBigDecimal()
        } else {
            cafe.latitude = BigDecimal.ZERO
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_LONGITUDE) != null) {
            cafe.longitude = locationJsonObj.get(JsonKeys.LOCATION_LONGITUDE).getAsBigDecimal()
        } else {
            cafe.longitude = BigDecimal.ZERO
        }

        if (locationJsonObj.get(JsonKeys.LOCATION_DISTANCE) != null) {
            cafe.distance = locationJsonObj.get(JsonKeys.LOCATION_DISTANCE).getAsDouble()
        } else {
            cafe.distance = 0.0
        }

        // contact is required; when phoneNumber is absent, a fixed fallback string is stored
        // instead.
        val contact: JsonObject = getRequiredJsonObject(cafeJsonObject, JsonKeys.CONTACT)

        if (contact != null && contact.get(JsonKeys.PHONE_NUMBER) != null) {
            cafe.phoneNumber = contact.get(JsonKeys.PHONE_NUMBER).getAsString()
        } else {
            cafe.phoneNumber = "555-010-0100"
        }


        //Parse flags
        val jsonFlagsObj: JsonObject = getRequiredJsonObject(cafeJsonObject, JsonKeys.SEARCH_FLAGS)
        // Every flag goes through getBooleanOrFalse, so a missing or unreadable flag turns the
        // feature off rather than failing the parse; searchFlags itself is required.
        cafe.setCateringPickupEnabled(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_CATERING_PICK_UP))
        cafe.setCateringDeliveryEnabled(getBooleanOrFalse(
            jsonFlagsObj,
            JsonKeys.CAFE_CATERING_DELIVERY
        ))
        cafe.setHasCommunityRoom(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_COMMUNITY_ROOM))
        cafe.setDineInEnabled(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_DINE_IN))
        cafe.setDeliveryEnabled(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_DELIVERY_ENABLED))
        cafe.setPickupEnabled(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_PICK_UP))
        cafe.setDriveThruEnabed(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_DRIVE_THRU))
        cafe.setEcommerceEnabled(getBooleanOrFalse(jsonFlagsObj, "hasEcommerceEnabled"))
        cafe.setCurbsideEnabled(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_CURBSIDE))
        cafe.setInCafePickupEnabled(getBooleanOrFalse(jsonFlagsObj, JsonKeys.CAFE_HAS_IN_CAFE_PICKUP))
        cafe.setDriveThruPickupEnabled(getBooleanOrFalse(
            jsonFlagsObj,
            JsonKeys.CAFE_HAS_DRIVE_THRU_PICKUP
        ))

        // enabledFeatures is optional and an absent key counts as an empty array; each element is
        // added as a string in array order.
        val featureJson = cafeJsonObject.get(JsonKeys.ENABLED_FEATURES)
        val featureArr: JsonArray
        if (null == featureJson) {
            featureArr = JsonArray()
        } else {
            featureArr = featureJson.getAsJsonArray()
        }

        for (feature in featureArr) {
            cafe.addFeature(feature.getAsString())
        }

        val messageJson = cafeJsonObject.get(JsonKeys.MESSAGES)
        val messageArr: JsonArray
        if (null == messageJson) {
            messageArr = JsonArray()
        } else {
            messageArr = messageJson.getAsJsonArray()
        }

        // Each message becomes a CafeMessage whose placement, title and body default to empty
        // strings when their keys are absent.
        for (message in messageArr) {
            val messageObj: JsonObject = message.getAsJsonObject()

            val placement: String
            if (messageObj.get(JsonKeys.MESSAGE_PLACEMENT) != null) {
                placement = messageObj.get(JsonKeys.MESSAGE_PLACEMENT).getAsString()
            } else {
                placement = ""
            }

            val title: String
            if (messageObj.get(JsonKeys.MESSAGE_TITLE) != null) {
                title = messageObj.get(JsonKeys.MESSAGE_TITLE).getAsString()
            } else {
                title = ""
            }

            val body: String
            if (messageObj.get(JsonKeys.MESSAGE_BODY) != null) {
                body = messageObj.get(JsonKeys.MESSAGE_BODY).getAsString()
            } else {
                body = ""
            }

            cafe.addMessage(CafeMessage(placement, title, body))
        }

        // The has check makes dynamicAttributes optional, so getRequiredJsonObject cannot throw
        // for absence here; it can only throw when the value is not an object.
        if (cafeJsonObject.has("dynamicAttributes")) {
            val dynamicAttributesJsonObj = getRequiredJsonObject(cafeJsonObject, "dynamicAttributes")
            val driveThruPickupType: JsonElement? = dynamicAttributesJsonObj.get(JsonKeys.DRIVE_THRU_PICKUP_TYPE)
            if (null != driveThruPickupType) {
                // toString returns the JSON text including its quotes, so the quotes are stripped
                // before valueOf; the text "NAME" with quotes becomes NAME. A value that names no
                // DriveThruPickupType constant throws IllegalArgumentException.
                cafe.driveThruPickupType = DriveThruPickupType.valueOf(driveThruPickupType.toString().replace("\"", ""))
            }
        }

        // These calls run after every field above has been set on the cafe.
        callbackRegistry.parseIfPresent(cafeJsonObject, "confirmation", CafeResultCallback(cafe, 1));
        callbackRegistry.parseIfPresent(
            cafeJsonObject,
            "cafeDetails",
            CafeResultCallback(cafe, 0)
        );

        return cafe
    }

    /**
     * Member names in the cafe JSON, referenced only from parseCafe.
     */
    private object JsonKeys {
        const val CAFE_ID: String = "cafeId"
        const val CAFE_GME_DATA: String = "cafeGmeData"
        const val CAFE_HOURS: String = "cafeHours"
        const val CAFE_NAME: String = "cafeName"
        const val CAFE_CUSTOMIZATIONS_MAX_ALLOWED: String = "customizationsMaxAllowed"
        const val CAFE_RPU_TIP_FLAG: String = "rpuTipFlag"
        const val CAFE_DINE_IN_TIP_FLAG: String = "dineInTipFlag"
        const val CAFE_CURBSIDE_MIN_AMT: String = "curbsideMinAmt"
        const val CAFE_CATERING_PICK_UP: String = "hasCateringPickUp"
        const val CAFE_CATERING_DELIVERY: String = "hasCateringDelivery"
        const val CAFE_HAS_COMMUNITY_ROOM: String = "hasCommunityRoom"
        const val CAFE_HAS_DINE_IN: String = "hasDineIn"
        const val CAFE_HAS_DELIVERY_ENABLED: String = "hasDelivery"
        const val CAFE_HAS_PICK_UP: String = "hasPickup"
        const val CAFE_HAS_DRIVE_THRU: String = "hasDriveThru"
        const val CAFE_HAS_ECOMMERCE_ENABLED: String = "hasEcommerceEnabled"
        const val CAFE_HAS_CURBSIDE: String = "hasCurbside"
        const val CAFE_HAS_IN_CAFE_PICKUP: String = "hasInCafePickup"
        const val CAFE_HAS_DRIVE_THRU_PICKUP: String = "hasDriveThruPickup"

        const val STORE_FRONT: String = "storeFront"
        const val HOURS: String = "hours"

        const val ATTRIBUTES: String = "attributes"

        const val LOCATION: String = "location"
        const val LOCATION_ADDRESS: String = "addressLine1"
        const val LOCATION_CITY: String = "city"
        const val LOCATION_COUNTRY_DIVISION: String = "countryDivision"
        const val LOCATION_POSTAL_CODE: String = "postalCode"
        const val LOCATION_TIME_ZONE: String = "timeZone"
        const val LOCATION_LATITUDE: String = "latitude"
        const val LOCATION_LONGITUDE: String = "longitude"
        const val LOCATION_DISTANCE: String = "distance"

        const val CONTACT: String = "contact"
        const val PHONE_NUMBER: String = "phoneNumber"
        const val SEARCH_FLAGS: String = "searchFlags"
        const val ENABLED_FEATURES: String = "enabledFeatures"
        const val MESSAGES: String = "messages"
        const val MESSAGE_PLACEMENT: String = "msgPlacement"
        const val MESSAGE_TITLE: String = "msgTitle"
        const val MESSAGE_BODY: String = "msgBody"
        const val DRIVE_THRU_PICKUP_TYPE: String = "driveThruPickupType"
    }

    companion object {
        @JvmStatic
        fun getBooleanOrFalse(jsonObj: JsonObject, key: String): Boolean {
            var result = false

            try {
                result = jsonObj.get(key).getAsBoolean()
            } catch (e: Exception) {
                result = false
            }

            return result
        }
    }
}
