package com.telneto.bread.views

/**
 * The screens' back handlers, by [kind]: 2 a [BaseActivity] closes its top fragment, or itself
 * when it shows none on the back stack.
 */
class AccountHubCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (target as BaseActivity).run {
                if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
            }
            else -> throw IllegalStateException("AccountHubCallback kind $kind")
        }
    }
}
