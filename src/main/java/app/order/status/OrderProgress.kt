package app.order.status

/** Where an order stands, as the confirmation header shows it: placed, or needing attention (an alert). */
enum class OrderProgress {
    Placed,
    Alert,
}
