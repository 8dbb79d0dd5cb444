package app.cart2

/**
 * Whether the guest gets order texts, and whether they chose it or it was set for them (a phone
 * number opted in on this device before, or a contactless order).
 */
enum class SmsOptInStatus {
    MANUALLY_TOGGLED_ON,
    MANUALLY_TOGGLED_OFF,
    AUTOMATICALLY_TOGGLED_ON,
    AUTOMATICALLY_TOGGLED_OFF,
}
