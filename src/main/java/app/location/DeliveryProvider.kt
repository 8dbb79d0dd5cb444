package app.location

/**
 * The company that delivers a delivery order, as the back end names it.
 */
enum class DeliveryProvider {
    DOORDASH,
}
