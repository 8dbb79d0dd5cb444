package app.order.status

/**
 * The header's names for two order-tracker states ([SealedVariant]): [Placed] is the received state,
 * [Alert] the one past the fulfillment time, which shows the alert icon.
 */
object OrderProgress {
    @JvmField val Placed: SealedVariant = SealedVariant.Epsilon.INSTANCE
    @JvmField val Alert: SealedVariant = SealedVariant.Beta.INSTANCE
}
