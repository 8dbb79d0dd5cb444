/*
 * Lists the custom parameter keys a survey may carry; each constant's uniqueName is the key
 * string, which can differ from the constant's name.
 */
package com.telneto.bread.common.models.medallia

enum class KnownSurveyCustomParam(val uniqueName: String) {
    REFERRER("referrer"),
    UUID("uuid"),
    CCID("ccid"),
    SCREEN_RESOLUTION("screenResolution"),
    OS_VERSION("osVersion"),
    OS_NAME("osName"),
    DEVICE_ID("deviceId"),
    LANGUAGE_LOCAL("languageLocale"),
    IS_MOBILE_PHONE("isMobilePhone"),
    IS_MOBILE_DEVICE("isMobileDevice"),
    DEVICE_VENDOR("deviceVendor"),
    DEVICE_MODEL("deviceModel"),
    /**
     * The key here is just build, not the constant's name.
     */
    APP_BUILD_VERSION("build"),
    SUBSCRIPTION_AMOUNT("subscriptionAmount"),
    ORDER_AMOUNT("orderAmount"),
    ORDER_ID("orderID"),
    ORDER_TYPE("orderType"),
    SUBSCRIPTION_ID("subscriptionId"),
    SUBSCRIPTION_NAME("subscriptionName"),
    ORDER_NUMBER_OF_ITEMS("numberOfItems"),
    CAFE_ID("cafeId"),
    CUSTOMER_ID("customerId"),
    TRACE_ID("traceId")
}
