package promo

/** Whether an applied subscription promotion is running now or starts later. */
enum class PromotionStatus {
    Current,
    Future,
}
