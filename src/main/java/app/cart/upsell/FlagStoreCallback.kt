package app.cart.upsell

import com.telneto.bread.common.models.category.MustHaveMealsCategoryData
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.network.featureflags.types.MasterTargetDrawerActivity

class FlagStoreCallback(
    val owner: TargetFeatureFlags,
    callback: Function1<Nothing, Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    /** The caller's callback; each kind hands it the value type it was given for. */
    @Suppress("UNCHECKED_CAST")
    val callback = callback as (Any?) -> Any?

    /**
     * Kind 0 and 1 pick their fields, and any other kind is treated as MustHaveMealsCategoryData.
     * The field is set before the callback, and null overwrites.
     */
    override fun invoke(p: Any?): Any? =
        when (kind) {
            0 -> {
                // No content for the flag (Target answering with its empty default) is the flag's defaults: off.
                val v = p as SubscriptionWebviewFeatureFlag? ?: SubscriptionWebviewFeatureFlag()
                owner.subscriptionWebview = v
                callback.invoke(v)
                Unit
            }
            1 -> {
                val v = p as MasterTargetDrawerActivity?
                owner.masterDrawer = v
                callback.invoke(v)
                Unit
            }
            else -> {
                val v = p as MustHaveMealsCategoryData?
                owner.mustHaveMeals = v
                callback.invoke(v)
                Unit
            }
        }
}
