/*
 * Turns a case number and two untyped arguments into a no-argument function, so one class can
 * stand for many small callbacks. When called, it switches on caseId and casts firstArg and
 * secondArg to the types that case expects. Each case then either forwards the two values to a
 * static helper or runs a short body inline. Because the case number fixes how both arguments are
 * read, a caller must pair each caseId with arguments of exactly those types, or the casts fail at
 * call time. Inline cases other than 7 return Unit, while forwarding cases return whatever their
 * helper returns.
 */
package app.dispatch5

import analytics2.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.z0_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.MutableState
import app.cart.acquisition.ScreenEvent
import app.cart.utils.CartHelper
import app.cart2.EmptyCartProvider
import app.rewards.RewardsChoiceModalData
import cafemap.MapMarker
import cafemap.MapProperties
import categorycard.CardData
import com.braze.enums.Channel
import com.braze.events.internal.t_2
import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.d1_2
import com.braze.managers.g0_2
import com.braze.managers.g_2
import com.braze.managers.h1
import com.braze.managers.n_2
import com.braze.managers.r_2
import com.braze.managers.y0_2
import com.braze.models.Banner
import com.braze.models.h_2
import com.braze.models.k_2
import com.braze.triggers.managers.f_2
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.mapbox.mapboxsdk.geometry.LatLng
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.features.menu.productgrid.AddMealToCartRef
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.views.AddEditAddressState
import com.telneto.bread.views.EGiftCardSelectionActivity
import com.telneto.bread.views.menu.views.CategoryTapReference
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.menu.views.MerchandisingBanner
import kotlinx.serialization.json.JsonNames as AlternativeJsonNames
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.SerializationException as JsonException
import kotlinx.serialization.json.internal.o_2
import menu.MenuCategoryView
import org.json.JSONArray
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialKind as DescriptorKind
import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor

/**
 * Runs one of several captured lambda bodies, selected by [caseId].
 */
class LambdaDispatcher(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) :
    () -> Any? {

    /**
     * Takes the same three values in reverse order and requires secondArg to be a String, then
     * hands them to the primary constructor in its order.
     */
    constructor(secondArg: String, firstArg: Any?, caseId: Int) : this(caseId, firstArg, secondArg)

    /**
     * Fixes caseId to 3, so invoke later calls onPress(product).
     */
    constructor(onPress: Function1<*, *>, product: ProductGridItem) : this(
        3,
        onPress,
        product
    )

    override fun invoke(): Any? {
        // Cases 0 to 28 are explicit, and any other value, negatives included, falls through to
        // the reward-choice branch at the end.
        return when (caseId) {
            // Forwarding cases pass the casted values in the order each helper takes, which is not
            // always field order; case 1, for instance, passes secondArg first.
            0 -> com.braze.triggers.managers.a_2.a(
                firstArg as com.braze.triggers.actions.a_2,
                secondArg as String
            )
            1 -> com.braze.triggers.managers.b_2.a(
                secondArg as String,
                firstArg as Map<*, *>
            )
            2 -> f_2.a(
                firstArg as com.braze.triggers.events.b_2,
                secondArg as Ref.ObjectRef<*>
            )
            3 -> {
                val func = firstArg as Function1<ProductGridItem, Unit>
                func.invoke(secondArg as ProductGridItem)
                Unit
            }

            4 -> {
                val func = firstArg as Function1<Any?, Unit>
                // The callback gets the card's content, not the CardData itself.
                val data = (secondArg as CardData).content
                func.invoke(data)
                Unit
            }

            5 -> {
                val func = firstArg as AddMealToCartRef
                val data = (secondArg as ProductGridCategory)
                func.invoke(data)
                Unit
            }

            6 -> {
                // The flag is cleared before onDonePressed runs, so the done handler already sees
                // it as false.
                val state = firstArg as n2_2<Boolean>
                state.value = false
                (secondArg as AddEditAddressState).onDonePressed.invoke()
                Unit
            }

            7 -> {
                // Builds a map from every alternative JSON name to the index of the element that
                // declares it.
                val json = secondArg as JsonFormat
                val enumDescriptor = firstArg as ElementDescriptor
                o_2.d(json, enumDescriptor)
                val elementsCount = enumDescriptor.elementsCount
                val builder = mutableMapOf<String, Int>()
                for (i in 0 until elementsCount) {
                    val annotations = enumDescriptor.getElementAnnotations(i)
                    // An element with no JsonNames annotation, or with more than one, adds
                    // nothing, because singleOrNull yields null in both cases.
                    annotations.filterIsInstance<AlternativeJsonNames>().singleOrNull()?.let { jsonNames ->
                        jsonNames.names?.forEach { alternativeName ->
                            val entityKlass =
                                if (enumDescriptor.kind == DescriptorKind.ENUM) "enum value" else "property"
                            // Two elements may not share an alternative name: if element 0 lists
                            // "a" and "b" and element 1 lists "b", the second "b" finds index 0 in
                            // the map and throws.
                            if (alternativeName in builder) throw JsonException(
                                "The suggested name '$alternativeName' for $entityKlass ${enumDescriptor.getElementName(i)} is already one of the names for $entityKlass " + "${enumDescriptor.getElementName(builder[alternativeName]!!)} in $enumDescriptor"
                            )
                            builder[alternativeName] = i
                        }
                    }
                }
                // Returns the shared empty map when no element declared alternative names;
                // otherwise, for names "x" on element 0 and "y" on element 1, it returns {x=0,
                // y=1}.
                builder.ifEmpty { emptyMap() }
            }
            8 -> {
                val entry = firstArg as Map.Entry<*, *>
                DefaultBrazeImageLoader.d(entry, secondArg as Uri)
            }
            9 ->
                DefaultBrazeImageLoader.b(secondArg as String, firstArg as DefaultBrazeImageLoader)
            10 ->
                UriAction.g(firstArg as Uri, secondArg as Bundle)
            11 -> BrazeActionParser.j(
                firstArg as Channel,
                secondArg as Uri
            )
            12 -> StepData.e(
                firstArg as IntRange?,
                secondArg as StepData
            )
            13 -> {
                val onCta = firstArg as CategoryTapReference
                onCta(secondArg as MenuCategoryView)
                Unit
            }

            14 -> {
                val merchBanner = secondArg as MerchandisingBanner
                val lambda = firstArg as Function2<String?, String?, Unit>
                // Both values may be null, and they are passed as they are.
                lambda(merchBanner.deeplink, merchBanner.messageId)
                Unit
            }

            15 -> {
                // Creates a marker with index 0 at the given position, adds it and centres the
                // camera on it.
                val marker = MapMarker(firstArg as LatLng, 0)
                val map = secondArg as com.telneto.bread.features.cafesearch.screens.map.Map
                map.addMarker(marker)
                map.moveCamera(marker)
                Unit
            }
            16 -> {
                val map = firstArg as com.telneto.bread.features.cafesearch.screens.map.Map
                val props = secondArg as MapProperties<*>
                // The selected index is stored before markers are added, so that the camera move
                // below can look it up.
                map.selectedPin = props.selectedCafeIndex
                map.mapboxMap.b()
                props.markers.forEach { map.addMarker(it) }
                // getOrNull passes null when the selected index is outside the marker list, so an
                // index of -1 or one past the end gives no marker to move to.
                map.moveCamera(props.markers.getOrNull(map.selectedPin))
                // A click listener is installed only when props carry a handler.
                props.onMarkerClick?.let {
                    map.mapboxMap.h.g = z0_2(map, 15, props, it)
                }
                Unit
            }
            17 -> {
                // Cases 17 to 26 cast both values and forward them, and each returns its helper's
                // result.
                g_2.a(secondArg as String, firstArg as View)
            }
            18 -> {
                g_2.a(
                    firstArg as com.braze.managers.d_2,
                    secondArg as String
                )
            }
            19 -> {
                g0_2.a(firstArg as g0_2, secondArg as Int)
            }
            20 -> {
                h1.a(
                    firstArg as t_2,
                    secondArg as d1_2
                )
            }
            21 -> {
                com.braze.managers.j_2.a(
                    firstArg as com.braze.managers.j_2,
                    secondArg as List<*>
                )
            }
            22 -> {
                val banner = firstArg as Banner
                com.braze.managers.j_2.a(secondArg as String, banner)
            }
            23 -> {
                n_2.a(firstArg as n_2, secondArg as String)
            }
            24 -> {
                r_2.a(firstArg as r_2, secondArg as k_2)
            }
            25 -> {
                y0_2.a(firstArg as List<*>, secondArg as ArrayList<*>)
            }
            26 -> {
                val json = secondArg as JSONArray
                h_2.a(firstArg, json)
            }
            27 -> {
                val provider = firstArg as EmptyCartProvider
                val eventReference = secondArg as CartEventReference
                val next =
                    if (CartHelper.isSpecialCafe(provider.cartModel)) NavigationData(EGiftCardSelectionActivity::class.java)
                    else {
                        // For every other cafe, the "Keep Ordering" event is recorded before
                        // navigation is built.
                        AnalyticsTracker.sendEventWithoutData(
                            provider.customerModel.analytics,
                            "Keep Ordering"
                        )
                        // Opens the menu with CLEAR_TOP and NEW_TASK, so existing activities above
                        // the menu are cleared rather than stacked.
                        NavigationData(
                            MenuCategoryActivity::class.java,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    }
                // Navigation is not started here; it is wrapped in a Navigate event and handed to
                // the cart event reference.
                eventReference(Navigate(next))
                Unit
            }
            28 -> {
                val eventHandler = firstArg as (ScreenEvent) -> Unit
                eventHandler(secondArg as ScreenEvent)
                Unit
            }
            else -> {
                val modalData = firstArg as RewardsChoiceModalData

                val selectedRewardChoiceIndex = secondArg as MutableState<Int>

                // The currently selected index picks the reward, and an out-of-range index, such
                // as -1 or one equal to the list size, does nothing instead of throwing.
                modalData.rewardChoices.getOrNull(selectedRewardChoiceIndex.value)?.let {
                    modalData.onAccept(it)
                }
                Unit
            }
        }
    }
}
