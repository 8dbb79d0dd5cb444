/*
 * Dispatches one callback argument by kind to Android navigation. Kind 0 resolves a StringResource
 * with the context and returns that result. Kinds 1 to 4 and any other kind start activities for
 * reward categories, navigation targets, customization, URIs or dialing, and then return Unit. An
 * argument of the wrong type for its kind throws ClassCastException. An argument of a matching
 * type but an unhandled subtype starts nothing.
 */
package com.telneto.bread.common.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.telneto.bread.common.composables.managers.CustomizeState
import com.telneto.bread.common.composables.managers.DialPhoneState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateUriState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.navigateToCustomize
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.recentsandfavorites.NewRecentsAndFavoritesActivity
import com.telneto.bread.views.menu.viewmodels.ShowRewardSpecificCategory

/**
 * The kind is fixed at construction, so each instance always takes the same branch, and the
 * context is used to build and start every intent.
 */
class NavigationActionHandler(val context: Context, val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                p1 as StringResource
                return coil.util.k_2.R(p1, context)
            }
            3 -> {
                p1 as SnackbarResult
                if (p1 is NavigateToState) {
                    val data = p1.data
                    // The recents and favorites screen gets only a FROM_MENU extra of true, and
                    // every other destination gets the extras from data.getBundle instead.
                    if (data.destination == NewRecentsAndFavoritesActivity::class.java) {
                        context.startActivity(
                            data.getIntent(context).putExtra("FROM_MENU", true)
                        )
                    } else {
                        context.startActivity(
                            data.getIntent(context).putExtras(data.getBundle(context))
                        )
                    }
                }
                return Unit
            }
            2 -> {
                p1 as ShowRewardSpecificCategory
                // FROM_COMBO is always false here, and a reward with a null name sends an empty
                // CATEGORY_NAME rather than leaving the key out.
                context.startActivity(
                    Intent(
                        context,
                        ProductGridActivity::class.java
                    ).putExtra(
                        "PLACARD_SOURCE",
                        PlacardSource.APPLY_REWARD
                    ).putExtra(
                        "FROM_COMBO",
                        false
                    ).putExtra(
                        "CATEGORY_NAME",
                        p1.pendingReward.name ?: ""
                    )
                )
                return Unit
            }
            1 -> {
                p1 as SnackbarResult
                if (p1 is NavigateToState) {
                    // Unlike kind 3, this branch goes through the data's own startActivity
                    // extension, and it also handles CustomizeState.
                    p1.data.startActivity(context)
                } else if (p1 is CustomizeState) {
                    p1.navigateToCustomize(context)
                }
                return Unit
            }
            4 -> {
                p1 as SnackbarResult
                if (p1 is NavigateUriState) {
                    val uri = Intent(Intent.ACTION_VIEW, p1.destinationUri)
                    val packageName = p1.destinationString
                    // With a package set, only that app may handle the URI; without it the system
                    // picks any handler. If none matches, nothing is started.
                    if (packageName != null) {
                        uri.`package` = packageName
                    }
                    try {
                        context.startActivity(uri)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else if (p1 is DialPhoneState) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, and unlike the URI branch it is not wrapped in a try.
                    context.startActivity(Intent(Intent.ACTION_DIAL, p1.phoneNumberUri))
                }
                return Unit
            }
            else -> {
                p1 as SnackbarResult
                if (p1 is NavigateToState) {
                    // This is the fallback for any other kind, and it starts the plain intent with
                    // no extras added.
                    context.startActivity(p1.data.getIntent(context))
                }
                return Unit
            }
        }
    }
}
