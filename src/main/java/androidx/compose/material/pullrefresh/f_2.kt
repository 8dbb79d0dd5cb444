/*
 * Dispatches one-argument callbacks by the integer a, so one class can serve many unrelated
 * lambdas, each with its own captured object b. Each branch casts b and the input to the types it
 * expects, and a mismatch throws ClassCastException before any work is done. The branches cover a
 * graphics layer offset, snapshot watch-set bookkeeping, digit-only text filtering, activity
 * results and snackbar-driven navigation, lazy row building, background work state and the savings
 * section of a profile view state. Branches 2, 7, 10 and 20 return the value they compute or
 * delegate to, and every other branch returns Unit.
 */
package androidx.compose.material.pullrefresh

import analytics2.AnalyticsTracker
import analytics2.ScreenSource
import android.app.Activity
import android.content.Intent
import androidx.activity.k_2
import androidx.collection.l0_2
import androidx.collection.l1_2
import androidx.compose.animation.core.e_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.f4_2
import androidx.compose.runtime.snapshots.e0_2
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.s1_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.z0_2
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import androidx.activity.result.ActivityResult
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.utils.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import app.availability.ActivityClassProvider
import app.availability.MonthNames
import app.cart.ui.BakeryCartUpsellCarouselData
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.otp.PhoneConfirmationViewModel
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentConfirmationActivity
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselLambda
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselViewModel
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemLookup
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutController
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutItemCallbacks
import com.telneto.bread.com.telneto.bread.features.checkout.CvvErrorState
import com.telneto.bread.com.telneto.bread.features.checkout.StateResetLambda
import com.telneto.bread.com.telneto.bread.features.checkout.ZipCodeState
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivity
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsViewState
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView
import com.telneto.bread.com.telneto.bread.features.customizations.ProductComponentView
import com.telneto.bread.com.telneto.bread.features.profile.views.MyInformationFragment
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewModel
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewState
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SavingsSectionState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.CyreRixPointsViewModel
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsOnboardingActivity
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.SavingsContentCardData
import com.telneto.bread.common.composables.managers.ChooserIntentState
import com.telneto.bread.common.composables.managers.CompleteWithIntentState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateUriState
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.feature__subscriptions.screens.confirmation.SubscriptionsConfirmationActivity
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.location.SnackbarStyle
import app.navigation.NavigatorHolder
import r1.o_2

/**
 * Holds the captured object b and the branch selector a. Values 0 to 28 pick explicit branches,
 * and any other value, negative ones included, falls through to the final else branch.
 */
class f_2(@JvmField val b: Any?, @JvmField val a: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (a) {
            0 -> {
                val graphicsLayerScope = input as GraphicsLayerScope
                // The position read from b comes first, and the layer's packed size field is
                // decoded in the next step.
                val position = (b as l_2).e.c()
                val layerScope = graphicsLayerScope as s1_2
                // Shift the layer up by its own height (lower 32 bits of the packed size).
                layerScope.D(position - Float.fromBits((0xffffffffL and layerScope.r).toInt()))
                Unit
            }
            1 -> {
                (b as CompositionImpl).c(input)
                Unit
            }
            // Returns whatever Recomposer.x returns for the thrown error, so this branch yields a
            // value rather than Unit.
            2 -> Recomposer.x(b as Recomposer, input as Throwable)
            3 -> {
                val manager = b as u3_2
                // The !! means this branch must run only while the manager has a non-null f, or it
                // throws NullPointerException.
                val channel = manager.f!!
                if (manager.f != channel) {
                    v2_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val watchSet = manager.e
                val soleObject = manager.c
                // The watch set is grown lazily. The first object is kept alone in c, the second
                // promotes both into a new set in e and clears c, and later objects go straight
                // into e. This keeps one watched object from needing a set allocation.
                if (watchSet == null) {
                    if (soleObject == null) {
                        manager.c = input
                    } else {
                        val newSet = l1_2.a()
                        newSet.d(soleObject)
                        newSet.d(input)
                        manager.e = newSet
                        manager.c = null
                    }
                } else {
                    // Rule kept by the promotion above: c and e are never both non-null.
                    if (soleObject != null) {
                        v2_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    watchSet.d(input)
                }
                Unit
            }
            4 -> {
                (b as MutableIntState).intValue = input as Int
                Unit
            }
            5 -> {
                (b as androidx.compose.runtime.MutableState<Any?>).value = input
                Unit
            }
            6 -> {
                val observer = b as e0_2
                // All reads and writes of the scope map happen under the lock on observer.g, so
                // concurrent observers cannot interleave the lazy set creation with its
                // registration in f.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    // Requires a current scope in b; if none is active, !! throws.
                    val currentScope = scopeMap.b!!
                    val token = scopeMap.d
                    var scopeSet = scopeMap.c
                    // The scope's set is created only on first use and is registered in f under
                    // the current scope before any value is recorded into it. Later calls in the
                    // same scope reuse c.
                    if (scopeSet == null) {
                        scopeSet = l0_2(null)
                        scopeMap.c = scopeSet
                        scopeMap.f.m(currentScope, scopeSet)
                    }
                    scopeMap.b(input, token, currentScope, scopeSet)
                }
                Unit
            }
            7 -> {
                val request = input as z0_2
                // Builds a copy of the request that keeps fields b to e and sets the first field
                // to null. It then returns the value of the result that a gives for that copy.
                val requestCopy = z0_2(null, request.b, request.c, request.d, request.e)
                (b as u_2).a(requestCopy).value
            }
            8 -> {
                val startOrder = input as Boolean
                val subscriptionsConfirmationActivity = b as SubscriptionsConfirmationActivity
                // True means start an order: log the CTA, finish this screen with its result, then
                // open the menu category activity that the navigator provides.
                if (startOrder) {
                    AnalyticsTracker.sendEventWithoutData(
                        subscriptionsConfirmationActivity.subscriptionsAnalytics.analytics,
                        "Subscription Confirmation - Start Order CTA"
                    )
                    subscriptionsConfirmationActivity.finishWithResult()
                    val menuCategoryActivity =
                        (NavigatorHolder.getNavigator() as ActivityClassProvider).menuCategoryActivity
                    subscriptionsConfirmationActivity.startActivity(
                        Intent(subscriptionsConfirmationActivity, menuCategoryActivity)
                    )
                } else {
                    // False sets the fixed result code, finishes, and only then logs the tap, so
                    // the event is sent after the finish call.
                    subscriptionsConfirmationActivity.setResult(9872)
                    subscriptionsConfirmationActivity.finish()
                    AnalyticsTracker.sendEventWithoutData(
                        subscriptionsConfirmationActivity.subscriptionsAnalytics.analytics,
                        "Get Coffee Tap"
                    )
                }
                Unit
            }
            9 -> {
                val semanticsPropertyReceiver = input as SemanticsPropertyReceiver
                val adaText = (b as HomeCard).adaText
                // A null adaText becomes an empty string, so the semantics call always receives a
                // non-null value.
                androidx.compose.ui.semantics.e0_2.g(semanticsPropertyReceiver, adaText ?: "")
                Unit
            }
            10 -> UserJavascriptInterfaceBase.C(b as Gender, input as BrazeUser)
            11 -> {
                val activityResult = input as ActivityResult
                val signInActivity: Activity = b as SignInActivityK
                // Passes the launched activity's result code through unchanged, so the caller of
                // this sign-in screen sees the same outcome.
                signInActivity.setResult(activityResult.resultCode)
                signInActivity.finish()
                Unit
            }
            12 -> {
                val phoneNumber = input as String
                val phoneConfirmationViewModel = b as PhoneConfirmationViewModel
                val sb = StringBuilder()
                // Keeps only digits and then the first 10. For example, "(123) 456-7890 x1" gives
                // "12345678901", then "1234567890".
                for (i in 0 until phoneNumber.length) {
                    val ch = phoneNumber[i]
                    if (Character.isDigit(ch)) {
                        sb.append(ch)
                    }
                }
                val digits = sb.toString().take(10)
                val uiState = phoneConfirmationViewModel.uiState
                // Each edit clears any earlier error. The confirm button state is recomputed from
                // the validator on the filtered digits, not on the raw input.
                val phoneNumberState = phoneConfirmationViewModel.uiState.phoneTextState.copy(text = digits, hasError = false)
                phoneConfirmationViewModel.uiState =
                    uiState.copy(
                        phoneTextState = phoneNumberState,
                        isConfirmCtaEnabled = phoneConfirmationViewModel.phoneNumberValidator.isValidPhoneNumber(digits),
                    )
                Unit
            }
            13 -> {
                val snackbarResult = input as SnackbarResult
                val emailSentConfirmationActivity = b as EmailSentConfirmationActivity
                when (snackbarResult) {
                    is NavigateUriState -> {
                        // Builds a VIEW intent for the URI and limits it to the given package only
                        // when one is provided.
                        val intent = Intent("android.intent.action.VIEW", snackbarResult.destinationUri)
                        val packageName = snackbarResult.destinationString
                        if (packageName != null) {
                            intent.setPackage(packageName)
                        }
                        // If no activity can handle the intent, the exception is caught and the
                        // user stays on this screen. Snackbar results of other types do nothing
                        // here.
                        try {
                            emailSentConfirmationActivity.startActivity(intent)
                        } catch (e: android.content.ActivityNotFoundException) {
                        }
                    }
                    is NavigateToState -> {
                        emailSentConfirmationActivity.startActivity(
                            snackbarResult.data.getIntent(emailSentConfirmationActivity)
                        )
                    }
                    is ChooserIntentState -> {
                        emailSentConfirmationActivity.startActivity(snackbarResult.intent)
                    }
                }
                Unit
            }
            14 -> {
                input as Cart
                val bakeryUpsellCarouselViewModel = b as BakeryUpsellCarouselViewModel
                // The click handler (today it takes the tapped product) runs before the snackbar is built. If the offers content, the
                // rule entry or its text is missing, a snackbar is still sent, with a null text.
                bakeryUpsellCarouselViewModel.orderHelper.currentRequestedProduct?.let(bakeryUpsellCarouselViewModel.itemClickHandler)
                val merchandisingOffersContent =
                    bakeryUpsellCarouselViewModel.globalConfigModel.merchandisingOffersContent
                val offersSnackbar = merchandisingOffersContent?.cartSuccessSnackBar
                    ?.get(bakeryUpsellCarouselViewModel.globalConfigModel.makeItASweetDealRuleCode())
                val displayText = offersSnackbar?.displayText
                SnackbarManager.sendSnackbar(
                    SnackbarData2(StringResource(displayText), SnackbarStyle.LIGHT)
                )
                Unit
            }
            15 -> {
                val lazyRow = input as LazyListScope
                val carouselData = b as BakeryCartUpsellCarouselData
                val itemList = carouselData.items
                // Emits one lazy row item per carousel item. Passing 0 to both the lookup and the
                // item lambda selects the variant that reads carousel data. The null second
                // argument leaves the items without explicit keys.
                lazyRow.items(
                    itemList.size,
                    null,
                    BakeryUpsellItemLookup(itemList, 0),
                    o_2(2039820996, BakeryUpsellCarouselLambda(0, itemList, carouselData), true)
                )
                Unit
            }
            16 -> {
                val string = input as String
                val cvvErrorState = b as CvvErrorState
                val sb2 = StringBuilder()
                // Same digit filter as the phone field, capped at 4. For example, "12 3a45" gives
                // "12345", then "1234", which is handed to the callback.
                for (i in 0 until string.length) {
                    val ch = string[i]
                    if (Character.isDigit(ch)) {
                        sb2.append(ch)
                    }
                }
                cvvErrorState.onSecurityCodeChange.invoke(sb2.toString().take(4))
                Unit
            }
            17 -> {
                val lazyRow = input as LazyListScope
                val checkoutItemCallbacks = b as CheckoutItemCallbacks
                val itemList = checkoutItemCallbacks.items
                // Same item builder as branch 15, but with 1 passed to the lookup and the lambda
                // so they read the checkout item callbacks instead of carousel data.
                lazyRow.items(
                    itemList.size,
                    null,
                    BakeryUpsellItemLookup(itemList, 1),
                    o_2(2039820996, BakeryUpsellCarouselLambda(1, itemList, checkoutItemCallbacks), true)
                )
                Unit
            }
            18 -> {
                val string = input as String
                val zipCodeState = b as ZipCodeState
                val sb3 = StringBuilder()
                // Digit filter capped at 5. For example, "98-1234" gives "981234", then "98123".
                for (i in 0 until string.length) {
                    val ch = string[i]
                    if (Character.isDigit(ch)) {
                        sb3.append(ch)
                    }
                }
                zipCodeState.onTextChange.invoke(sb3.toString().take(5))
                Unit
            }
            19 -> {
                val workInfo = input as WorkInfo?
                val checkoutController = b as CheckoutController
                // A null WorkInfo is ignored. The match is on the WorkManager state name, so
                // ENQUEUED, BLOCKED and CANCELLED fall through with no effect.
                if (workInfo != null) {
                    when (workInfo.state.name) {
                        "RUNNING" -> {
                            // While the work is running, the state reset is launched as a
                            // coroutine in the view model scope rather than run inline.
                            checkoutController.viewModelScope.launch(
                                block = StateResetLambda(checkoutController).let { reset ->
                                    val block: suspend CoroutineScope.() -> Unit = { reset.invoke() }
                                    block
                                }
                            )
                        }
                        "SUCCEEDED" -> {
                            checkoutController.clearOrderStatus()
                        }
                        "FAILED" -> {
                            // Failure does what success does and additionally sets the order
                            // status flow back to null.
                            checkoutController.clearOrderStatus()
                            checkoutController.orderStatusFlow.value = null
                        }
                    }
                }
                Unit
            }
            20 -> {
                // The density is only type-checked. The offset depends solely on the value read
                // from b.
                input as androidx.compose.ui.unit.Density
                val xOffset = b as e_2
                // Packs (x, 0) into an integer offset.
                val packedOffset = (0L and 0xffffffffL) or
                    ((xOffset.d() as Number).toFloat().toInt().toLong() shl 32)
                androidx.compose.ui.unit.IntOffset(packedOffset)
            }
            21 -> {
                val snackbarResult = input as SnackbarResult
                val customizationsActivity = b as CustomizationsActivity
                when (snackbarResult) {
                    is SnackbarResult.ShownResult -> {
                        // Once the snackbar has been shown, the activity's back-pressed dispatcher
                        // is triggered.
                        customizationsActivity.onBackPressedDispatcher.d()
                    }
                    is CompleteWithIntentState -> {
                        // -1 is Activity.RESULT_OK, so the intent carried by the result is
                        // returned to the caller before the screen finishes.
                        customizationsActivity.setResult(-1, snackbarResult.intent)
                        customizationsActivity.finishWithResult()
                    }
                }
                Unit
            }
            22 -> {
                val semanticsPropertyReceiver = input as SemanticsPropertyReceiver
                val viewState = b as CustomizationsViewState
                androidx.compose.ui.semantics.e0_2.g(semanticsPropertyReceiver, viewState.productTitle)
                Unit
            }
            23 -> {
                val semanticsPropertyReceiver = input as SemanticsPropertyReceiver
                val modifierGroupView = b as ModifierGroupView?
                androidx.compose.ui.semantics.e0_2.g(semanticsPropertyReceiver, modifierGroupView?.name ?: "")
                Unit
            }
            24 -> {
                val semanticsPropertyReceiver = input as SemanticsPropertyReceiver
                val modifierItem = b as ModifierItemView
                // Casts the name holder's value to String, so a non-String value throws here.
                androidx.compose.ui.semantics.e0_2.g(semanticsPropertyReceiver, modifierItem.name.value as String)
                Unit
            }
            25 -> {
                val semanticsPropertyReceiver = input as SemanticsPropertyReceiver
                val productComponent = b as ProductComponentView
                androidx.compose.ui.semantics.e0_2.g(semanticsPropertyReceiver, productComponent.name)
                Unit
            }
            26 -> {
                val snackbarResult = input as SnackbarResult
                val fragment: Fragment = b as MyInformationFragment
                val activity: Activity? = fragment.activity
                // A fragment without an activity does nothing. A NavigateToState navigates up to
                // the intent it builds, and any other result triggers back only when the activity
                // is a k_2.
                if (activity != null) {
                    if (snackbarResult is NavigateToState) {
                        activity.navigateUpTo(snackbarResult.data.getIntent(activity))
                    } else {
                        val dispatcherOwner: k_2? = if (activity is k_2) activity else null
                        dispatcherOwner?.onBackPressedDispatcher?.d()
                    }
                }
                Unit
            }
            27 -> {
                val savingsContentCardData = input as SavingsContentCardData?
                val aboutYouViewModel = b as AboutYouViewModel
                // Stores the incoming card data first, because every savings check below reads it
                // back from the view model and not from the parameter.
                aboutYouViewModel.savingsCardData = savingsContentCardData
                val birthDate = aboutYouViewModel.telnetoAccountManager.getBirthDate()
                val birthday = if (birthDate != null) {
                    // Converts a one-based month string into an index. For example, birthMonth "3"
                    // selects names[2], giving "<third name> <birthDay>". A non-numeric month
                    // throws NumberFormatException.
                    val monthName = MonthNames.names[Integer.parseInt(birthDate.birthMonth) - 1]
                    "$monthName ${birthDate.birthDay}"
                } else {
                    null
                }
                // The savings section is shown only when either amount is at least 5.
                val savingsSectionState = if (
                    (aboutYouViewModel.savingsCardData?.monthlySavingsAmt?.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO).toInt() < 5 &&
                    (aboutYouViewModel.savingsCardData?.yearlySavingsAmt?.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO).toInt() < 5
                ) {
                    null
                } else {
                    // Example: a monthly amount of "4.99" and a yearly amount of "60" show the
                    // section, with the monthly flag false and the yearly flag true. Both amounts
                    // are formatted even when only one passes.
                    SavingsSectionState(
                        PriceFormatter.formatPrice(
                            aboutYouViewModel.savingsCardData?.monthlySavingsAmt?.toBigDecimalOrNull()
                                ?: BigDecimal.ZERO
                        ),
                        PriceFormatter.formatPrice(
                            aboutYouViewModel.savingsCardData?.yearlySavingsAmt?.toBigDecimalOrNull()
                                ?: BigDecimal.ZERO
                        ),
                        StringResource(R.string.savings_section_monthly_savings),
                        StringResource(R.string.savings_section_yearly_savings),
                        (aboutYouViewModel.savingsCardData?.monthlySavingsAmt?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO).toInt() >= 5,
                        (aboutYouViewModel.savingsCardData?.yearlySavingsAmt?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO).toInt() >= 5
                    )
                }
                // Uses the same both-below-5 test as the section, so the disclaimer appears
                // exactly when the savings section does.
                val disclaimer = if (
                    (aboutYouViewModel.savingsCardData?.monthlySavingsAmt?.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO).toInt() < 5 &&
                    (aboutYouViewModel.savingsCardData?.yearlySavingsAmt?.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO).toInt() < 5
                ) {
                    null
                } else {
                    aboutYouViewModel.globalConfig.disclaimers?.aboutYou?.default
                        ?.cyrerixSavings?.disclaimerText?.markdown
                }
                // The view state is replaced as a whole, so any earlier section, birthday or
                // disclaimer is overwritten on each call.
                aboutYouViewModel.viewState.value =
                    AboutYouViewState(savingsSectionState, birthday, disclaimers = disclaimer)
                Unit
            }
            28 -> {
                val snackbarResult = input as SnackbarResult
                val pointsOnboardingActivity: Activity = b as PointsOnboardingActivity
                if (snackbarResult is NavigateToState) {
                    // Tags the navigation with an onboarding screen source, keyed by the
                    // ScreenSource class's simple name, before starting it. Any other result
                    // simply closes the onboarding screen.
                    val simpleName = ScreenSource::class.java.simpleName
                    snackbarResult.data.addExtra(simpleName, ScreenSource.Defined("onboarding_click"))
                    snackbarResult.data.startActivity(pointsOnboardingActivity)
                } else {
                    pointsOnboardingActivity.finish()
                }
                Unit
            }
            else -> {
                val snackbarResult = input as SnackbarResult
                val cyreRixPointsViewModel = b as CyreRixPointsViewModel
                // Every snackbar result reaching this branch must also be a NavigationState, or
                // the cast throws. It is forwarded unchanged to the compose manager.
                cyreRixPointsViewModel.composeManager.emit(snackbarResult as NavigationState)
                Unit
            }
        }
    }
}
