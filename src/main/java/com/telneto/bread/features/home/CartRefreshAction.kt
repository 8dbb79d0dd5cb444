package com.telneto.bread.features.home

import com.telneto.bread.network.utils.GlobalConfigModel

/**
 * Shared no-argument action; [kind] selects what runs on [target].
 */
class CartRefreshAction(
    private val target: Any?,
    private val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The target is itself the action to run once the request has finished.
            13, 14 -> (target as () -> Unit).invoke()
            25 -> GlobalConfigModel.runAppConfigTask(target as GlobalConfigModel)
            else -> throw IllegalStateException("CartRefreshAction kind $kind")
        }
    }
}
