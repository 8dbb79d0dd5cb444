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
            // The target is itself the action to run: the sign-up and sign-in clicks, and what
            // runs once a request has finished.
            2, 3, 13, 14 -> (target as () -> Any?).invoke()
            25 -> GlobalConfigModel.runAppConfigTask(target as GlobalConfigModel)
            else -> throw IllegalStateException("CartRefreshAction kind $kind")
        }
    }
}
