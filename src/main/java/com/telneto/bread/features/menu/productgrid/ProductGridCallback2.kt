/*
 * Acts as a one-argument callback whose branch is fixed by the kind given at construction. Kind 0
 * either shows an error snackbar or reloads menu data, and every other kind opens the subscriber
 * reward's secondary link.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.Reward
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback

class ProductGridCallback2(private val activity: ProductGridActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        activity.run {
            when (kind) {
                0 -> {
                    // Only an explicit false takes the error branch, so null counts as success,
                    // and a non-Boolean argument makes this cast throw.
                    val user = p1 as Boolean?
                    if (user == false) {
                        SnackbarManager.instance.showMessageRes(R.string.oops_error_message)
                    } else {
                        // Menu data is fetched again only when category data is present.
                        menuViewModel.categoryData?.let {
                            menuViewModel.fetchData(ConfirmCafeCallback(21))
                        }
                    }
                }
                else -> {
                    val reward: Reward? = menuViewModel.subscriberReward
                    // A missing reward, content, item or URL gives an empty string, which is still
                    // passed on.
                    val modalSecondaryCtaUrl = reward?.rewardContent?.item?.modalSecondaryCtaUrl ?: ""
                    menuViewModel.navigator.openUrl(modalSecondaryCtaUrl)
                }
            }
        }
    }
}
