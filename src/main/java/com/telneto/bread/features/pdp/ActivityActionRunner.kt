/*
 * Runs one of two actions on the product page, chosen by kind. Kind 0 handles leaving the page,
 * and any other value attaches the placard fragment. The activity passes a kind 0 runner to k_2.O
 * in onCreate, and PlacardComposeContent runs a kind 1 runner from its AndroidView update. Both
 * branches return Unit.
 */
package com.telneto.bread.features.pdp

import android.content.Intent
import androidx.compose.material.j0_2
import com.telneto.bread.features.home.HomeActivity
import app.navigation.NavigatorHolder as NavigatorProvider
import app.navigation.FeatureRoute as AppNavigator

class ActivityActionRunner(
    private val activity: PlacardDetailsActivity,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // j0_2.A is called only when the stored flag is true, so an unset flag leads to no
                // call.
                if (activity.comboItemHelper.preferences.getBoolean("is_product_customizes", false)) {
                    j0_2.A(activity.comboItemHelper.preferences, "is_product_customizes", false)
                }
                // A bundle marked FROM_DEEP_LINK starts HomeActivity with NEW_TASK and CLEAR_TOP
                // instead of finishing. A null bundle counts as not from a deep link.
                if (activity.placardBundle?.getBoolean("FROM_DEEP_LINK", false) == true) {
                    NavigatorProvider.navigator as AppNavigator
                    val intent = Intent(activity, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                } else {
                    activity.finish()
                }
                return Unit
            }

            else -> {
                // Attaches the placard fragment once to its container
                if (activity.supportFragmentManager.findFragmentById(133701337) == null) {
                    val bundle = activity.placardBundle
                    // The activity's single fragment instance gets placardBundle, possibly null,
                    // as its arguments. Because the lookup above skips this once the container
                    // holds a fragment, repeated update calls never replace it.
                    val placardFragment = activity.placardFragment
                    placardFragment.arguments = bundle
                    // The container id must match the id that PlacardComposeContent gives its
                    // FragmentContainerView.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            133701337,
                            placardFragment,
                            null,
                        )
                        .commit()
                }
                return Unit
            }
        }
    }
}
