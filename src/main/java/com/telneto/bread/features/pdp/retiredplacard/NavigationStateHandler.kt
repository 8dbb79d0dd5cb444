/*
 * Turns a navigation state into an Android navigation call on the given context. The constructor's
 * kind picks one of two when-tables in invoke. Kind 1 covers product screens (PDP, combo summary,
 * customize) and plain activity starts. Any other kind covers bundle navigation, flagged launches,
 * back-stack building and phone dialing. A state that matches no branch of the chosen table is
 * ignored.
 */
package com.telneto.bread.features.pdp.retiredplacard

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.telneto.bread.common.composables.managers.ComboSummaryState
import com.telneto.bread.common.composables.managers.CustomizeState
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.DialPhoneState
import com.telneto.bread.common.composables.managers.NavigationDataState as LaunchForResultState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.ProductDetailState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.composables.managers.NavigateToState as StartActivityState
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.navigateToComboSummary
import com.telneto.bread.common.models.navigateToCustomize
import com.telneto.bread.common.models.navigateToPdp
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import app.activityresult.ActivityLauncher

/**
 * Handles navigation events. A [kind] of 1 handles product navigation,
 * any other value handles general navigation states.
 * */
internal class NavigationStateHandler(
  private val context: Context,
  private val launcher: ActivityLauncher,
  private val kind: Int
) : (SnackbarResult) -> Unit {
  override fun invoke(state: SnackbarResult) {
    // This is the kind 1 table. A state handled only by the other table, such as DialPhoneState,
    // does nothing here.
    if (kind == 1) {
      when (state) {
        is ProductDetailState -> {
          state.navigateToPdp(context)
        }
        is ComboSummaryState -> {
          state.navigateToComboSummary(context)
        }
        is NavigateToState -> {
          state.data.startActivity(context)
        }
        is LaunchForResultState -> {
          // The intent goes to the launcher as built, without the data.flags that the general
          // branch applies.
          launcher.launch(state.data.getIntent(context))
        }
        is StartActivityState -> {
          state.data.startActivity(context)
        }
        is CustomizeState -> {
          state.navigateToCustomize(context)
        }
      }
    } else {
      when (state) {
        is NavigateWithBundleState -> {
          // The state's bundle goes to the state's destination class under the key PLACARD_BUNDLE.
          val intent = Intent(context, state.destination)
          intent.putExtra("PLACARD_BUNDLE", state.bundle)
          context.startActivity(intent)
        }
        is NavigationDataState -> {
          val intent = state.data.getIntent(context).apply {
            // Flags are optional. When null, no flags are added; otherwise the value is converted
            // to Int before addFlags.
            state.data.flags?.toInt()?.let { addFlags(it) }
          }
          launcher.launch(intent)
        }
        is DataListState -> {
          TaskStackBuilder.create(context).apply {
            // Each element is cast to NavigationData, so an element of another type throws
            // ClassCastException. map is used only for its side effects, and its result is
            // discarded.
            state.data.map { it as NavigationData
              if (it.destination == PlacardDetailsActivity::class.java) {
                // Intents to PlacardDetailsActivity carry the item's flags value under
                // PLACARD_BUNDLE, and intents to every other destination carry it under
                // EXTRA_BUNDLE.
                addNextIntent(it.getIntent(context).putExtra("PLACARD_BUNDLE", it.flags))
              } else {
                addNextIntent(it.getIntent(context).putExtra("EXTRA_BUNDLE", it.flags))
              }
            }
            // Starts the whole stack at once. List order gives back-stack order, so the last
            // element ends up on top.
            startActivities()
          }
        }
        is NavigateToState -> {
          state.data.startActivity(context)
        }
        is DialPhoneState -> {
          // ACTION_DIAL opens the dialer with the number filled in; the user still places the
          // call.
          context.startActivity(
            Intent(
              Intent.ACTION_DIAL,
              state.phoneNumberUri
            )
          )
        }
      }
    }
  }
}
