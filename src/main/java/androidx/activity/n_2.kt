/*
 * Packs a selector, a target, an integer and a payload into one Runnable, so many different
 * callbacks can share one class. run switches on the selector and casts the target and payload to
 * the types that case expects. It forwards the integer as a request code, sequence id, error code,
 * event code or index. Cases 5 to 7 handle picks from a placard action drawer: they update the
 * owning details fragment and its model, then dismiss the drawer. If the target or payload has the
 * wrong type for the selector, run fails with ClassCastException.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import app.adapters.ActionClickListener
import com.telneto.bread.R
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.features.pdp.PlacardDetailsCallback
import com.telneto.bread.features.pdp.PlacardDetailsFragment
import com.telneto.bread.views.PlacardActionDrawer
import analytics2.AnalyticsTracker
import analytics2.ProductMapBuilder
import events.EventHolder
import java.io.Serializable

/**
 * Runs one of several deferred actions; [a] selects the action, [b] is its target,
 * [c] an index or code and [d] its payload.
 */
class n_2 private constructor(
        @JvmField val a: Int,
        @JvmField val b: Any,
        @JvmField val c: Int,
        @JvmField val d: Any
) : Runnable {

    /**
     * Both secondary constructors feed the same primary one; they differ only in whether the Int
     * index comes before or after the payload, and overload resolution picks one by argument
     * types.
     */
    constructor(b: Any, c: Int, d: Any, a: Int)
            : this(a, b, c, d)

    constructor(b: Any, d: Any, c: Int, a: Int)
            : this(a, b, c, d)

    override fun run() {
        // The selector values 0 to 8 each have their own branch; every other value, negative ones
        // included, falls through to the final else.
        when (a) {
            0 -> {
                val registry = b as o_2
                val syncResult = d as g.a_2
                // If no key is mapped to request code c, the result is silently dropped.
                val key = registry.rcToKey.get(c)
                if (key != null) {
                    val info = registry.keyToInfo.get(key)
                    val callback = info?.callback
                    val result = syncResult.result
                    // With no callback registered, the key leaves pendingKeys and the result is
                    // kept in pendingResults under that key instead of being delivered.
                    if (callback == null) {
                        registry.pendingKeys.remove(key)
                        registry.pendingResults.put(key, result)
                    } else if (registry.launchedKeys.remove(key)) {
                        callback.onActivityResult(result)
                    }
                }
            }
            1 -> {
                val registry = b as o_2
                val exception = d as IntentSender.SendIntentException
                // Turns an IntentSender launch failure into a canceled result whose Intent carries
                // the exception as an extra, dispatched under request code c.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(c, Activity.RESULT_CANCELED, intent)
            }
            2 -> {
                // Here c is the capture sequence id passed through to the platform callback.
                val callback = (b as androidx.camera.camera2.internal.compat.e_2).c as CameraCaptureSession.CaptureCallback
                val session = d as CameraCaptureSession
                callback.onCaptureSequenceAborted(session, c)
            }
            3 -> {
                val wrapper = b as androidx.camera.camera2.internal.compat.n_2
                val device = d as CameraDevice
                // Here c is the CameraDevice error code handed to onError.
                wrapper.a.onError(device, c)
            }
            4 -> {
                val holder = b as EventHolder
                val event = d as Serializable
                holder.listener.dispatchEvent(c, event)
            }
            5 -> {
                val drawer = b as PlacardActionDrawer
                val fragment = drawer.dialogListener as PlacardDetailsFragment
                // The group index is recorded first, so it is updated even when the title check
                // below fails and the drawer is just dismissed.
                fragment.lastGroupIndex = c
                val optSet = d as OptSet
                val title: CharSequence? = fragment.actionPaletteView?.threeSectionFirstTitleText?.text
                // A null title, for example when the palette view is absent, never matches, so
                // nothing is applied and only the dismiss below runs.
                if (title == fragment.getString(R.string.action_palette_size)) {
                    val detailsModel = fragment.placardDetailsViewModel.getPlacardDetailsModel()
                    // The size is applied at once only when the customizing preference is false
                    // and the compound state is missing or unmodified; otherwise the user is
                    // warned that customization may be lost.
                    if (!detailsModel.preferenceManager.preferences.getBoolean("is_product_customizes", false)) {
                        val compoundState = detailsModel.compoundState
                        if (compoundState == null || !compoundState.isModified) {
                            fragment.bindOptSet(optSet)
                            drawer.dismiss()
                            return
                        }
                    }
                    // Applying the opt set is deferred into this callback, which the dialog's
                    // action listener receives, so the size only changes if the user confirms.
                    val onConfirm = object : Function0<Unit> {
                        override fun invoke() {
                            fragment.bindOptSet(optSet)
                        }
                    }
                    // If the fragment is not resumed, no dialog is shown and the opt set is not
                    // applied; the drawer is still dismissed.
                    if (fragment.isResumed) {
                        fragment.dialogHelper?.showMessage(true,
                                fragment.getString(R.string.are_you_sure),
                                fragment.getString(R.string.change_size_text),
                                fragment.getString(R.string.continue_modal),
                                fragment.getString(R.string.nevermind_modal))
                        fragment.getPdpAnalytics()
                        val productName = fragment.placardDetailsViewModel.getPlacardTitle()
                        val eventProperties = ProductMapBuilder.buildProductMap(fragment.productCode, productName)
                        AnalyticsTracker.sendEvent("Customization Loss Size Warning Modal View", eventProperties)
                        fragment.dialogHelper?.setActionListener(ActionClickListener(10, fragment, onConfirm, false))
                    }
                }
                drawer.dismiss()
            }
            6 -> {
                val drawer = b as PlacardActionDrawer
                val fragment = drawer.dialogListener as PlacardDetailsFragment
                val side = d as SideItem
                val title: CharSequence? = fragment.actionPaletteView?.threeSectionSecondTitleText?.text
                // The title is compared as text, so the side change applies only while the second
                // palette section is showing the side label.
                if (title.toString() == fragment.getString(R.string.action_palette_side)) {
                    val viewModel = fragment.placardDetailsViewModel
                    val itemId = side.itemId
                    val callback = PlacardDetailsCallback(fragment, 4)
                    val placardDetailsModel = viewModel.getPlacardDetailsModel()
                    // Every side item with a matching id is selected in turn, so with duplicate
                    // ids the last match stays selected; with ids 3 and 5 and a pick of 5, item 5
                    // becomes selectedSide.
                    placardDetailsModel.customizationInformation?.sideItems?.forEach { sideItem ->
                        if (itemId == sideItem.itemId)  {
                            placardDetailsModel.selectedSide = sideItem
                            placardDetailsModel.updateSelection()
                        }
                    }

                    callback.invoke()
                    fragment.actionPaletteView?.threeSectionSecondBodyText?.text = side.name
                    fragment.onSideItemSelected(side)
                }
                // maxQuantity takes c whether or not the title matched.
                fragment.maxQuantity = c
                drawer.dismiss()
            }
            7 -> {
                val drawer = b as PlacardActionDrawer
                // The mode check ignores case, and a non-prepared mode exits without touching
                // lastGroupIndex.
                if (!drawer.mode.equals("prepared", true)) {
                    drawer.dismiss()
                    return
                }
                val fragment = drawer.dialogListener as PlacardDetailsFragment
                val mode = drawer.mode
                val modifierItem = d as ModifierItem

                val customizationModel = fragment.placardDetailsViewModel.getPlacardDetailsModel().customizationModel
                // This comparison is case-sensitive, so a mode such as "Prepared" passes the check
                // above but skips this block and only sets lastGroupIndex.
                if ("prepared" == mode) {
                    fragment.actionPaletteView?.threeSectionFirstBodyText?.text = modifierItem.name
                    if (customizationModel != null) {
                        // The previous prepared item's default variant is removed as a quantity-1
                        // component before the new one is added; finish runs after each step even
                        // if a variant is missing.
                        fragment.placardDetailsViewModel.getPlacardDetailsModel().preparedModifierItem?.let { previousItem ->
                            previousItem.getDefaultVariant()?.let {
                                ProductComponent(
                                        it, 1)
                            }?.let { customizationModel.removeProductComponent(it) }

                            customizationModel.finish()
                        }

                        // The new item's default variant is added as a single-quantity component;
                        // with no default variant nothing is added, but finish still runs.
                        modifierItem.getDefaultVariant()?.let {
                            ProductComponent(
                                    it, 1)
                        }?.let { customizationModel.addProductComponent(it) }
                        customizationModel.finish()
                    }

                    fragment.placardDetailsViewModel.getPlacardDetailsModel().preparedModifierItem = modifierItem

                    fragment.placardDetailsViewModel.getPlacardDetailsModel().customizationModel = customizationModel
                    if (customizationModel != null) {
                        // The components are turned into a persist list and resolved again, and
                        // the resolved components are applied back to the details model; nothing
                        // is applied without a resolver.
                        val persistList = customizationModel.toPersistList()
                        val detailsModel = fragment.placardDetailsViewModel.getPlacardDetailsModel()
                        detailsModel.productComponentResolver?.let { resolver ->
                            detailsModel.applyComponents(resolver.fromPersistedComponents(persistList))
                        }
                    }
                }
                fragment.lastGroupIndex = c

                drawer.dismiss()
            }
            8 -> {
                val holder = b as androidx.camera.core.impl.l_2
                val config = d as androidx.camera.core.impl.p_2
                holder.c(c, config)
            }
            else -> {
                // Any selector not matched above reaches this branch, so d must then be a y_2 or
                // the cast throws.
                val holder = b as androidx.camera.core.impl.l_2
                val failure = d as androidx.camera.core.impl.y_2
                holder.b(c, failure)
            }
        }
    }
}
