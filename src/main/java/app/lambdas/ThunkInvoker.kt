/*
 * Wraps one argument and a case number as a no-argument function, so one class can stand in for
 * many small callbacks. Calling invoke branches on caseIndex, casts thunkArguments to the type
 * that case expects, and then either returns a computed value or runs a side effect and returns
 * Unit. Both fields are fixed at construction, so an instance repeats the same action on the same
 * object each time it is called.
 */
package app.lambdas

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z6_2
import androidx.compose.ui.tooling.ComposeViewAdapter

import app.orderconfirmation.LambdaDispatcher as BuilderLambda
import analytics2.AnalyticsTracker as AnalyticsEvents
import app.cart2.CartRowsBuilder as CartItemActions
import app.cart2.CartRowsBuilder as ItemLevelUpsell
import clock.AnimationClock
import com.braze.enums.DeviceKey
import com.braze.events.internal.t_2
import com.braze.managers.d1_2
import com.braze.managers.g0_2
import com.braze.managers.h1
import com.braze.managers.l0_2
import com.braze.managers.v0_2
import com.google.android.gms.tasks.Task
import com.telneto.bread.common.models.points.CalraNex
import com.telneto.bread.features.cart.CartEmptyState
import com.telneto.bread.features.cart.CartSavingState
import com.telneto.bread.features.home.HomeActivityScopedAction
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity
import com.telneto.bread.features.recentsandfavorites.FavoriteCardData
import descriptors.ContextualDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind as DescriptorKind
import kotlinx.serialization.json.Json as JsonFormats
import androidx.compose.ui.geometry.Size as PackedSize
import com.telneto.bread.common.composables.layout.modals.ModalController
import kotlinx.serialization.json.JsonObject as PayloadBody
import payloads.LazyPayload
import preview.PreviewHost
import com.telneto.bread.features.recentsandfavorites.FavoriteCardData as ComboCardData
import com.telneto.bread.features.recentsandfavorites.RecentCardData
import promo2.PromoButton as ActionRowData
import rows.InfoRowData
import app.serial.PolymorphicHolder as OpenSerializer
import text.ShaderSpan
import timing.TimedAnimation
import ui.ContentFactory

/**
 * Runs one of several small actions on [thunkArguments]; [caseIndex] selects which one.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class ThunkInvoker(
    val thunkArguments: Any?,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Every case casts with an unchecked as, so an argument of the wrong type, or a null one,
        // makes the call throw instead of falling through to another case.
        return when (caseIndex) {
            // Cases 0 to 8 only cast the argument to the parameter type of a static helper and
            // return that helper's result as is.
            0 -> g0_2.b(thunkArguments as com.braze.models.dust.g_2)
            1 -> g0_2.a(thunkArguments as com.braze.models.dust.f_2)
            2 -> g0_2.a(thunkArguments as com.braze.events.internal.h_2)
            3 -> com.braze.managers.h0_2.a(thunkArguments as LinkedHashSet<*>)
            4 -> h1.a(thunkArguments as d1_2)
            5 -> h1.a(thunkArguments as t_2)
            6 -> com.braze.managers.j_2.a(thunkArguments as com.braze.managers.j_2)
            7 -> l0_2.a(thunkArguments as Task<*>)
            8 -> v0_2.a(thunkArguments as com.braze.models.push.a_2)
            9 -> {
                val card = thunkArguments as CalraNex.Content
                // A card with no ctaClick does nothing here, and the case still returns Unit.
                card.ctaClick?.invoke()
                Unit
            }
            10 -> {
                val upsell = thunkArguments as ItemLevelUpsell
                // The analytics event is recorded before the cart event is sent, so the tap is
                // already tracked even if handling the cart event throws.
                AnalyticsEvents.trackEvent(
                    upsell.subscribeAndSaveCartAcquisitionAnalytics.analytics,
                    "Subscription Cart Item-Level Upsell Tap - Learn More"
                )
                upsell.onCartEvent(CartEmptyState.Instance)
                Unit
            }
            11 -> {
                (thunkArguments as CartItemActions).onCartEvent(CartSavingState.Instance)
                Unit
            }
            12 -> {
                (thunkArguments as TwoFactorAuthLearnMoreActivity).onBackPressedDispatcher.d()
                Unit
            }
            13 -> {
                val span = thunkArguments as ShaderSpan
                // The shader stays null unless the span's size is both specified and non-empty;
                // only then is brush.createShader called with the packed size.
                var shader: Any? = null
                // 9205357640488583168 packs two NaN dimensions, i.e. an unspecified size
                if ((span.sizeState.value as PackedSize).packedValue != 9205357640488583168L) {
                    val sizeState = span.sizeState
                    if (!PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)) {
                        val size = (sizeState.value as PackedSize).packedValue
                        shader = span.brush.createShader(size)
                    }
                }
                shader
            }
            14 -> LazyPayload.compute(thunkArguments as LazyPayload)
            // Encodes the JSON object with the default Json instance and returns the resulting
            // string.
            15 -> JsonFormats.encodeToString(PayloadBody.serializer(), thunkArguments as PayloadBody)
            // Cases 16 and 17 cast to the same class through two import names and make the same
            // onFavorite call.
            16 -> {
                (thunkArguments as FavoriteCardData).onFavorite()
                Unit
            }
            17 -> {
                (thunkArguments as ComboCardData).onFavorite()
                Unit
            }
            18 -> {
                (thunkArguments as RecentCardData).addAll()
                Unit
            }
            // Nothing is cached, so each invoke calls create again and returns a new result.
            19 -> (thunkArguments as ContentFactory).create()
            20 -> {
                // The adapter's first child must be a ComposeView or this hard cast throws; that
                // view's own first child is cast with as?, so a missing owner only skips the root
                // step.
                val childAt = (thunkArguments as ComposeViewAdapter).getChildAt(0)
                val owner = (childAt as ComposeView).getChildAt(0) as? z6_2
                if (owner != null) {
                    AndroidComposeView.u((owner as AndroidComposeView).root)
                }
                // This call runs whether or not an owner was found.
                androidx.compose.runtime.snapshots.j_2.f()
                Unit
            }
            21 -> com.braze.models.outgoing.g_2.a(thunkArguments as DeviceKey)
            22 -> com.braze.models.outgoing.event.a_2.b(thunkArguments as com.braze.models.q_2)
            23 -> {
                val data = thunkArguments as InfoRowData
                data.item
                Unit
            }
            24 -> {
                (thunkArguments as ActionRowData).onClick()
                Unit
            }
            25 -> {
                val serializer = thunkArguments as OpenSerializer
                // Builds an open polymorphic descriptor with no type parameters, hands the builder
                // scope to BuilderLambda with case 17 to fill in its elements, and then pairs the
                // result with the serializer's base class.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.OPEN,
                    *arrayOf<Descriptor>(),
                    builder = { BuilderLambda(serializer, 17)(this) }
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            // Takes the longest duration among all animation clocks; with clocks of 300 and 500 it
            // returns 500, and with no clocks it returns 0L.
            26 -> ((thunkArguments as PreviewHost).clock as AnimationClock).clocks.values
                .maxOfOrNull { (it as TimedAnimation).duration() } ?: 0L
            27 -> {
                (thunkArguments as ModalController).dismiss()
                Unit
            }
            // Case 28 and every other index, including negative numbers and numbers above 28, run
            // the same scoped action and return Unit.
            28 -> {
                (thunkArguments as HomeActivityScopedAction).invoke()
                Unit
            }
            else -> {
                (thunkArguments as HomeActivityScopedAction).invoke()
                Unit
            }
        }
    }
}
