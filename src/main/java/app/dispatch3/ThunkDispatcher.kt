/*
 * Packs one of thirty deferred calls into a single no-argument function object. The integer kind
 * picks the call, and the two stored values are cast to that call's argument types only when
 * invoke runs. Kinds 24 and 27 run their own UI logic and return Unit; every other kind forwards
 * to a helper on another class and returns that helper's result.
 */
package app.dispatch3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.braze.incentive.DownloadIncentiveCardData
import app.inject.DownloadIncentiveController
import analytics2.AnalyticsTracker
import com.braze.enums.DataStoreKey
import com.braze.storage.ServerConfigDataStoreProvider
import com.braze.storage.c2_2
import com.braze.storage.f1_2
import com.braze.storage.h2_2
import com.braze.storage.i1_2
import com.braze.storage.m2_2
import com.braze.storage.q1_2
import com.braze.storage.t1_2
import com.braze.storage.u_2
import com.braze.storage.v2_2
import com.braze.storage.x0_2
import com.braze.storage.x1_2
import com.braze.storage.y1_2
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.telneto.bread.order.model.PendingPromo
import com.telneto.bread.order.model.PromoType
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.OfferItem2
import java.io.File
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

/**
 * Keeps the kind and both arguments unchanged until invoke. Nothing checks at construction that
 * first and second fit the chosen kind, so a mismatch only shows up later as a ClassCastException.
 */
class ThunkDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> ServerConfigDataStoreProvider.f(
            first as DataStoreKey,
            second as ArrayList<*>,
        )
        1 -> c2_2.a(first as Context, second as c2_2)
        2 -> com.braze.storage.e_2.a(first as Context, second as com.braze.storage.e_2)
        3 -> f1_2.a(first as f1_2, second as com.braze.models.k_2)
        4 -> f1_2.a(first as f1_2, second as Set<com.braze.triggers.events.b_2>)
        5 -> h2_2.a(first as Context, second as h2_2)
        6 -> i1_2.a(first as Context, second as i1_2)
        7 -> com.braze.storage.m_2.a(first as Context, second as com.braze.storage.m_2)
        8 -> m2_2.a(first as Context, second as m2_2)
        9 -> com.braze.storage.p_2.a(first as Ref.ObjectRef<*>, second as com.braze.storage.p_2)
        10 -> com.braze.storage.p_2.a(first as LinkedHashSet<com.braze.triggers.actions.g_2>, second as Set<com.braze.triggers.events.b_2>)
        11 -> q1_2.a(first as Context, second as q1_2)
        12 -> t1_2.a(first as Context, second as t1_2)
        13 -> u_2.a(first as Map<Long, com.braze.models.k_2>, second as Set<com.braze.models.k_2>)
        14 -> v2_2.a(first as Context, second as v2_2)
        15 -> x0_2.a(first as Context, second as x0_2)
        16 -> x1_2.a(first as Context, second as x1_2)
        17 -> y1_2.a(first as String, second as Set<com.braze.triggers.actions.g_2>)
        18 -> com.braze.communication.dust.i_2.a(first as Ref.ObjectRef<File>, second as Ref.ObjectRef<Bitmap>)
        19 -> BrazeImageUtils.b(first as Uri, second as BitmapFactory.Options)
        20 -> BrazeImageUtils.t(first as URL, second as BitmapFactory.Options)
        21 -> BrazeImageUtils.j(first as String?, second as Exception)
        22 -> IntentUtils.b(first as ComponentName, second as Intent)
        23 -> WebContentUtils.j(first as File, second as String)
        24 -> {
            // The offer is cast before the state is read, so a wrong second argument throws even
            // when the state is false.
            val offer = second as OfferItem2
            // onSelect runs only when the state holds true; a false value does nothing, and a null
            // or non-Boolean value throws on the cast.
            if ((first as MutableState<*>).value as Boolean) offer.onSelect()
            Unit
        }
        25 -> com.braze.support.delegates.a_2.a(first, second as KProperty<*>)
        26 -> com.braze.triggers.actions.g_2.a(
            first as com.braze.triggers.actions.g_2,
            second as com.braze.triggers.events.b_2,
        )
        27 -> {
            val self = first as DownloadIncentiveController
            val data = second as DownloadIncentiveCardData
            // The flag is set on DownloadIncentiveController itself, not on self, so every
            // instance shares it.
            DownloadIncentiveController.modalShown = true
            val model = self.cartModel
            // With no promo code, the order state becomes null and replaces any pending promo;
            // otherwise the code is stored with KEEP_AFTER_TRY.
            model.orderState = data.promoCode?.let { code ->
                PendingPromo(code, PromoType.KEEP_AFTER_TRY)
            }
            // The promo is stored and the tap is reported before onAccept is called, so both still
            // happen if onAccept throws.
            AnalyticsTracker.sendEventWithoutData(self.analyticsWrapper.analytics, "Download Modal - Redeem Offer CTA Tap")
            self.onAccept()
            Unit
        }
        28 -> com.braze.events.b_2.a(first as Class<*>, second as HashSet<*>)
        else -> @Suppress("UNCHECKED_CAST")
            com.braze.triggers.managers.a_2.a(
                first as String,
                second as androidx.datastore.preferences.core.g_2,
            )
    }
}
