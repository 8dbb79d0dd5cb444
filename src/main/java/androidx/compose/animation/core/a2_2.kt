/*
 * Turns one stored function `b` into many one-argument callbacks, with the integer tag `a`
 * choosing the behaviour when the object is built. `invoke` casts its argument to the type that
 * tag expects. It then forwards the argument to `b`, pairs it with `b` in a new object, or builds
 * a navigation or snackbar value to hand to `b`. Tags 0, 2, 3 and 4 return a value, and every
 * other tag returns Unit.
 */
package androidx.compose.animation.core

import android.content.Intent
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.p2_2
import androidx.compose.material.q2_2
import androidx.compose.ui.platform.j5_2
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.q_2
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cart.CartEvent
import com.telneto.bread.features.deeplink.usecase.CafeOrderTypeResult
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.order.incafeordering.InCafeOrderingLandingActivity
import app.navigation.NavigatorHolder
import app.availability.ActivityClassProvider

// Shared callback wrapper; the tag `a` selects which behaviour `invoke` runs.
class a2_2(
  @JvmField val a: Int,
  @JvmField val b: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

  override fun invoke(p0: Any?): Any? {
    return when (a) {
      // Tag 0 returns whatever `b` returns; a non-Long argument throws ClassCastException.
      0 -> b(p0 as Long)
      1 -> {
        val info = p0 as j5_2
        info.a = "offset"
        info.c.a(b, "offset")
        Unit
      }
      2 -> p2_2(p0 as q2_2, b)
      3 -> DrawerState(p0 as DrawerValue, b)
      4 -> {
        val snapshot = b(p0 as q_2) as Snapshot
        // The read and replace of `d` both happen under lock `c`, so two threads updating at once
        // cannot overwrite each other's change.
        synchronized(androidx.compose.runtime.snapshots.s_2.c) {
          androidx.compose.runtime.snapshots.s_2.d =
            androidx.compose.runtime.snapshots.s_2.d.g(snapshot.g())
        }
        snapshot
      }
      5 -> {
        b(p0 as String)
        Unit
      }
      6 -> {
        b(p0 as String)
        Unit
      }
      7 -> {
        b(p0 as CartEvent)
        Unit
      }
      8 -> {
        b(p0 as SnackbarResult)
        Unit
      }
      9 -> {
        NavigatorHolder.getNavigator() as ActivityClassProvider
        val data = NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP)
        b(NavigateToState(data))
        Unit
      }
      10 -> {
        // The cast allows null, and a null result goes to the else branch below.
        val result = p0 as CafeOrderTypeResult?
        if (result != null && !result.noAvailableOrderTypes) {
          val landingExtras = mutableMapOf<String, java.io.Serializable>("inCafeOrderingLandingData" to result.availability)
          val cafeExtras = mutableMapOf<String, android.os.Parcelable>("com.telneto.bread.extra.CAFE" to result.cafe)
          val data = NavigationData(
            InCafeOrderingLandingActivity::class.java,
            null,
            null,
            null,
            cafeExtras,
            landingExtras
          )
          b(NavigateToState(data))
        } else {
          // This runs for a null result or when no order types are available, so the caller sees a
          // dismissed snackbar instead of navigation.
          b(SnackbarResult.DismissedResult.INSTANCE)
        }
        Unit
      }
      11 -> {
        b(SnackbarResult.DismissedResult.INSTANCE)
        Unit
      }
      else -> {
        // Any tag outside 0 to 11, including negative ones, lands here and expects a Boolean.
        b(p0 as Boolean)
        Unit
      }
    }
  }
}
