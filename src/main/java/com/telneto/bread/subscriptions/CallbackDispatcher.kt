/*
 * Routes one Function1 entry point to many unrelated handlers, chosen by the integer kind fixed at
 * construction. Each call casts target and value to the types its kind expects, so a mismatched
 * pair throws ClassCastException. Most branches act on the target for a side effect and return
 * Unit. Kinds 5, 9, 12, 13, 14, 20, 23, 26 and 28 return a computed value, and kind 21 returns
 * null. Kind 10 forwards to another dispatcher, so dispatchers can be chained, and any kind
 * outside 0 to 28 falls into the map setup branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telneto.bread.subscriptions

import androidx.activity.result.ActivityResult as LaunchResult
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import cafemap.MapProperties
import app.extensions.CancellationCardPresenter
import app.cart.source.PreviousLocation
import com.braze.BrazeUser
import com.braze.storage.w2_2
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.banners.BannerView
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.common.models.getDisplayName
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cafesearch.screens.map.Map
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.profile.settings.securityPreferences.ToggleRowState
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.views.DeliveryInitiationActivity
import com.telneto.bread.views.changeorder.ChangeOrderFinisher
import com.telneto.bread.views.changeorder.ChangeOrderOption
import com.telneto.bread.views.changeorder.ChangeOrderViewModel
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.notifications.NotificationsActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusEventHandler
import com.stripe.android.f1_2
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.o0_2
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.core.authentication.threeds2.i_2
import com.stripe.android.payments.core.authentication.threeds2.s_2
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardFormView
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.view.d_2
import connections.SheetLaunchArgs
import country.PostalCodeRules
import country.RegionCode
import kotlinx.serialization.json.JsonElement as JsonNodeValue
import logging.Logger2
import messaging.FirebaseMessagingServiceImpl
import payments.IntentState
import scan.ScanResult
import ui.BankAccountResult
import ui.PaymentDetailsMapper
import kotlin.jvm.internal.TypeReferenceText as TypeReference
import kotlin.reflect.KTypeProjection

/**
 * A single callback whose behaviour is picked by [kind]; [target] is the object it acts on.
 */
class CallbackDispatcher(
        val target: Any?,
        val kind: Int,
    ) : Function1<Any?, Any?> {
        /**
         * The when is used as a statement, so every branch returns explicitly and none falls
         * through into another.
         */
        override fun invoke(value: Any?): Any? {
            when (kind) {
                0 -> {
                    // A null response, a null cafe list or an empty list all give the callback
                    // null; otherwise it receives only the first cafe.
                    val searchCafesResponse = value as SearchCafesResponse?
                    target as DispatchingCallback
                    target.invoke(
                        searchCafesResponse?.getCafeList()?.firstOrNull()
                    )
                    return Unit
                }
                1 -> {
                    // The result is handed on to the finisher.
                    value as LaunchResult
                    target as ChangeOrderFinisher
                    target.finish(value)
                    return Unit
                }
                2 -> {
                    target as ChangeOrderViewModel
                    val changeOrderOption = value as ChangeOrderOption
                    when {
                        // Options are matched by identity. An option that matches none of these
                        // cases leaves navigation untouched but still returns Unit.
                        changeOrderOption === ChangeOrderOption.ORDER_TYPE -> {
                            target.navigationManager.navigate(
                                NavigationData(
                                    StartOrderActivity::class.java,
                                    extras = mutableMapOf(
                                        Pair(
                                            "FROM_CART_SUMMARY",
                                            true,
                                        ),
                                        Pair(
                                            "CONFIRM_CAFE_PREVIOUS_LOCATION",
                                            PreviousLocation.CART,
                                        ),
                                    ),
                                )
                            )
                        }
                        changeOrderOption === ChangeOrderOption.LOCATION -> {
                            val i = target.cartModel.orderType
                            // Without an order type the location option does nothing, because the
                            // type is needed for both the type extra and the display title.
                            if (i != null) {
                                target.navigationManager.navigate(
                                    NavigationData(
                                        CafeSearchActivity::class.java,
                                        extras = mutableMapOf(
                                            Pair(
                                                "com.telneto.bread.order.extra.type",
                                                i,
                                            ),
                                            Pair(
                                                "title",
                                                getDisplayName(i),
                                            ),
                                            Pair(
                                                "body",
                                                coil.util.k_2.R(
                                                    StringResource(
                                                        R.string.choose_a_cafe,
                                                        arrayOf<Any>(),
                                                    ),
                                                    target.context,
                                                ),
                                            ),
                                            Pair(
                                                "CONFIRM_CAFE_PREVIOUS_LOCATION",
                                                PreviousLocation.CART,
                                            ),
                                        ),
                                    )
                                )
                            }
                        }
                        changeOrderOption === ChangeOrderOption.PICKUP_METHOD -> {
                            // Pickup method and table number share this call with false; only the
                            // date and time option passes true.
                            target.launchConfirmCafe(false)
                        }
                        changeOrderOption === ChangeOrderOption.DATE_N_TIME -> {
                            target.launchConfirmCafe(true)
                        }
                        changeOrderOption === ChangeOrderOption.DELIVERY_ADDRESS -> {
                            target.navigationManager.navigate(
                                NavigationData(
                                    DeliveryInitiationActivity::class.java,
                                    extras = mutableMapOf(
                                        Pair(
                                            "FROM_CART_SUMMARY",
                                            true,
                                        ),
                                    ),
                                )
                            )
                        }
                        changeOrderOption === ChangeOrderOption.TABLE_NUMBER -> {
                            target.launchConfirmCafe(false)
                        }
                    }
                    return Unit
                }
                3 -> {
                    // Gaining focus shows the keyboard and losing it hides it; a null controller
                    // makes both a no-op.
                    if ((value as FocusState).isFocused) {
                        (target as SoftwareKeyboardController?)?.show()
                    } else {
                        (target as SoftwareKeyboardController?)?.hide()
                    }
                    return Unit
                }
                4 -> {
                    val bool = value as Boolean?
                    target as MenuCategoryActivity
                    // Only an explicit false shows the error snackbar; true and null both pass
                    // silently.
                    if (bool == false) {
                        target.menuViewModel
                        SnackbarManager.showMessageRes(R.string.oops_error_message)
                    }
                    return Unit
                }
                5 -> {
                    target as ProductGridCategory
                    value as ProductGridItem
                    // The key joins the category id and the placard id, so category 12 with
                    // placard 34 gives "12_34". The same placard in two categories still yields
                    // distinct keys.
                    return target.id.toString() + "_" + value.placardId
                }
                6 -> {
                    target as Benefits.Info
                    e0_2.g(value as SemanticsPropertyReceiver, target.titleADA)
                    return Unit
                }
                7 -> {
                    target as NotificationsActivity
                    (value as SnackbarResult).let { res ->
                        if (res is NavigateToState) {
                            // Only a NavigateToState result opens a screen, using the intent built
                            // from its data; every other snackbar result is ignored.
                            target.startActivity(res.data.getIntent(target))
                        }
                    }
                    return Unit
                }
                8 -> {
                    // The list may be null and is passed on unchanged to the event handler.
                    @Suppress("UNCHECKED_CAST")
                    val collection = value as MutableList<Any?>?
                    (target as OrderStatusEventHandler).invoke(collection)
                    return Unit
                }
                9 -> {
                    val host = value as d_2
                    target as f1_2
                    return o0_2(host)
                }
                // Delegates to another dispatcher, whose own kind decides how the scan result is
                // handled.
                10 -> {
                    (target as CallbackDispatcher).invoke(
                            value as ScanResult
                        )
                    return Unit
                }
                // Forwards only whether the scan result's details report a detection, as a
                // Boolean.
                11 -> {
                    (target as com.stripe.android.stripecardscan.scanui.f_2).invoke(
                            (value as ScanResult).let { scanResult ->
                                scanResult.details().isDetected()
                            }
                        )
                    return Unit
                }
                12 -> {
                    val sheetArgs = value as SheetLaunchArgs
                    target as CollectBankAccountActivity
                    // The intent is built and returned here but not started; the caller decides
                    // when to launch it.
                    val intent =
                        Intent(target, FinancialConnectionsSheetLiteActivity::class.java)
                    // Suppresses the transition animation when the sheet activity opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // The launch arguments travel under this key, so whatever reads them must use
                    // the same string.
                    intent.putExtra(
                        "FinancialConnectionsSheetActivityArgs",
                        sheetArgs
                    )
                    return intent
                }
                13 -> {
                    // A null intent state is allowed and goes into the result as is, with the
                    // third argument left null.
                    val intentState = value as IntentState?
                    return BankAccountResult(
                        intentState,
                        PaymentDetailsMapper(target as com.stripe.android.financialconnections.model.m_2),
                        null,
                    )
                }
                14 -> {
                    // Uses the value read from the target when it is non-null and otherwise falls
                    // back to the host, wrapping either one in the same type.
                    return (value as d_2)
                        .let { host ->
                        (target as i_2).e
                            ?.let { launcher ->
                            s_2(launcher)
                        } ?: s_2(host)
                    }
                }
                15 -> {
                    val bitmap = value as Bitmap?
                    target as ImageView
                    // Visibility 0 shows the view and 8 hides it without keeping its space, so a
                    // null bitmap removes the image area entirely.
                    if (bitmap != null) {
                        target.visibility = 0
                        target.setImageBitmap(bitmap)
                    } else {
                        target.visibility = 8
                    }
                    return Unit
                }
                16 -> {
                    val validation = value as com.stripe.android.view.f_2?
                    target as BecsDebitWidget
                    // Helper text is shown only while a validation result exists; a null result
                    // clears and disables it so no stale message remains.
                    if (validation != null) {
                        target.viewBinding.e.setHelperText(validation.b)
                        target.viewBinding.e.setHelperTextEnabled(true)
                    } else {
                        target.viewBinding.e.setHelperText(null)
                        target.viewBinding.e.setHelperTextEnabled(false)
                    }
                    val becsDebitAccountNumberEt = target.viewBinding.b
                    // The minimum length depends on the first two characters of the validation's
                    // string. "062..." gives 8 and "731..." gives 6. A null validation, an
                    // unlisted prefix or a one-character string (which take(2) keeps whole) all
                    // give 5.
                    becsDebitAccountNumberEt.minLength =
                        when (validation?.a
                            ?.take(2)) {
                            "00", "01", "08" ->
                                9
                            "06" ->
                                8
                            "03", "73" ->
                                6
                            "80" ->
                                4
                            else ->
                                5
                        }
                    return Unit
                }
                17 -> {
                    value as RegionCode
                    (target as CardFormView).run {
                        c(value)

                        // The visibility of e follows whether the region's code is in the postal
                        // code country set: listed regions show it, and all others remove it.
                        e.visibility =
                            if (value.code in PostalCodeRules.postalCodeCountries) {
                                0
                            } else {
                                8
                            }

                        // Switching region always clears the postal code text and its error flag,
                        // so input entered for the previous region does not carry over.
                        g.let { postalCodeEt ->
                            postalCodeEt.shouldShowError = false
                            postalCodeEt.setText(null)
                        }
                    }
                    return Unit
                }
                18 -> {
                    value as OnBackPressedCallback
                    target as PaymentAuthWebViewActivity
                    // Steps back through the web history while there is any; only when none
                    // remains does the other branch run.
                    if (target.p().d.canGoBack()) {
                        target.p().d.goBack()
                    } else {
                        target.n()
                    }
                    return Unit
                }
                19 -> {
                    val flag = value as SubscriptionWebviewFeatureFlag?
                    target as CancellationCardPresenter
                    // A null flag counts as disabled, so pendingRefresh becomes true only for a
                    // present flag whose webview setting is enabled.
                    target.pendingRefresh = flag?.isSubscriptionWebviewEnabled ?: false
                    return Unit
                }

                // Kinds 20, 23, 26 and 28 forward to static helpers and return their result
                // unchanged.
                20 -> return w2_2.a(target as w2_2, value as String)
                21 -> {
                    val q = value as String?
                    target as FirebaseMessagingServiceImpl
                    // A null value is skipped without dispatching. Unlike the other side-effect
                    // branches, this one returns null rather than Unit.
                    if (q != null) target.taskDispatcher.dispatch(
                        q)
                    return null
                }
                22 -> {
                    target as SubscriptionsWebActivity
                    value as String
                    return target.run {
                        // Opens the string with whatever app handles ACTION_VIEW, then closes this
                        // activity. Uri.parse does not validate the string, and if no app can
                        // handle it, startActivity throws before finish runs.
                        val intent = Intent(
                            Intent.ACTION_VIEW
                        )
                        intent.data = Uri.parse(
                            value
                        )

                        this.startActivity(
                            intent
                        )
                        target.finish()
                        Unit
                    }
                }
                23 -> return TypeReference.a(target as TypeReference, value as KTypeProjection)
                24 -> {
                    value as JsonNodeValue
                    (target as kotlinx.serialization.json.internal.d_2).run {
                        a0(
                            value,
                            a.last() as String
                        )
                    }
                    return Unit
                }
                25 -> {
                    @Suppress("UNCHECKED_CAST")
                    val onSmsReceived = target as Function2<String, String, Any?>
                    (value as LaunchResult).let { result ->
                        val smsMessage =
                            result.data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                        // The callback runs only for an OK result whose message extra contains six
                        // consecutive digits. For "Code 123456 expires" it gets the whole message
                        // and "123456". For "12345678" it gets the first six digits, "123456".
                        if (result.resultCode == Activity.RESULT_OK && smsMessage != null) {
                            "\\d{6}".toRegex().find(smsMessage)?.value
                                ?.let { code ->
                                    onSmsReceived.invoke(smsMessage, code)
                                }
                        } else {
                            // A cancelled result or one without a message is only logged. A
                            // message without six digits is dropped with no log at all.
                            Logger2
                                .log(
                                    "Consent denied. User can type OTC manually."
                                )
                        }
                    }
                    return Unit
                }
                26 -> return RemoveFromCustomAttributeArrayStep.a(target as StepData, value as BrazeUser)
                27 -> {
                    // The new toggle value is ignored: onToggle runs on every change when it is
                    // set, and nothing happens when it is null.
                    value as Boolean
                    (target as ToggleRowState).onToggle
                        ?.invoke()

                    return Unit
                }
                28 -> return BannerView.c(target as BannerView, value as Double)
                else -> {
                    // Any kind above 28 or below 0 lands here, so an unexpected kind is treated as
                    // a map setup request and throws ClassCastException if the types differ.
                    target as MapProperties<Any>
                    (value as Map).setupMapForCafeSearch(target)
                    return Unit
                }
            }
        }
    }
