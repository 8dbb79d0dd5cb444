package app.cart.upsell

/**
 * The Target locations the cart, home and subscription screens fetch content for; the names follow
 * the app's other Target locations ("NA-" + name + "-Android" + "-production").
 */
enum class ConfigLocation(val locationName: String) {
    MASTER_TARGET_DRAWER_ACTIVITY("Master-Target-Drawer-Activity"),
    SUBSCRIPTION_WEBVIEW("Subscription-Webview"),
    MUST_HAVE_MEALS_CATEGORY("Must-Have-Meals-Category"),
    BAKERY_UPSELL_CAROUSEL("Bakery-Upsell-Carousel"),
    BAKERY_UPSELL_CAROUSEL_COLLECTION("Bakery-Upsell-Carousel-Collection"),
    CART_UPSELL_CAROUSEL("Cart-Upsell-Carousel"),
    HOMESCREEN_RECOMMENDATIONS("Homescreen-Recommendations"),
    HOMESCREEN_RECOMMENDATIONS_BREAKFAST("Homescreen-Recommendations-Breakfast"),
    HOMESCREEN_RECOMMENDATIONS_LUNCH("Homescreen-Recommendations-Lunch"),
    HOMESCREEN_RECOMMENDATIONS_DINNER("Homescreen-Recommendations-Dinner"),
    IN_CART_ACQUISITION("In-Cart-Acquisition"),
    ADD_TO_CART_ACQUISITION("Add-To-Cart-Acquisition"),
    CATEGORY_HERO_RECOMMENDATIONS("Category-Hero-Recommendations"),
    MENU_SEARCH_SERVICE("Menu-Search-Service"),
    RPU_DEFAULT_SELECTIONS("RPU-Default-Selections");

    /** "NA-" + name + "-Android-production". */
    val adornedName: String
        get() = NA_PREFIX + locationName + ANDROID + BUILD_SUFFIX

    /** The same without the platform: "NA-" + name + "-production". */
    val noOSAdornedName: String
        get() = NA_PREFIX + locationName + BUILD_SUFFIX

    private companion object {
        const val NA_PREFIX = "NA-"
        const val ANDROID = "-Android"
        const val BUILD_SUFFIX = "-production"
    }
}
