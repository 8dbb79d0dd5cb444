/*
 * Runs one of many small one-argument behaviours, chosen by a fixed case number, so that a single
 * class can serve as many different function values. Each instance pairs a captured target with
 * its caseIndex. invoke casts the argument and the target to the types that branch expects, then
 * acts on them. Most branches set an accessibility content description, forward a value to a
 * handler or view model, or update UI state. The others return a built object, a Boolean, a String
 * or a Pair. An argument or target of the wrong type fails at the cast with ClassCastException.
 */
package app.orderconfirmation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationModifierSearch
import app.dragdrop.DragDropUtils
import app.captcha.CaptchaViewModel
import androidx.compose.ui.node.DelegatableNode as DropZone
import app.cart.acquisition.InCartAcquisitionToggleData
import app.cart.acquisition.ScreenEvent
import logging.Logger as AppLog
import app.cart.items.PricePortion
import recent.Recent as RecentItem
import app.serial.PolymorphicHolder
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor as EnumDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel as SubscriptionScreenViewModel
import app.cart2.CartViewModel as SubscriptionSheetViewModel
import survey.ui.SurveyFragment
import promo2.PricingTier
import subscription.upsell.SubscriptionUpsellChecker
import com.braze.managers.BrazeGeofenceManager
import com.telneto.bread.activities.SurveyActivity
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardBraze as OrderConfirmationBannerCard
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.views.survey.LowRatingReason
import com.telneto.bread.common.models.points.CalraNex
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.common.views.survey.ReasonsAdapter
import com.telneto.bread.common.views.survey.StarSystem
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.TaggedCallback
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.views.SurveyThankYouFragment
import com.telneto.bread.views.orderconfirmation.StarClickHandler
import com.telneto.bread.views.orderconfirmation.TabChangedHandler
import com.stripe.hcaptcha.HCaptchaException
import dagger.Lazy
import org.json.JSONObject

/**
 * The opt-in covers buildSerialDescriptor, used in branch 17. Both target and caseIndex are fixed
 * at construction, so an instance always performs the same branch on the same target.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class LambdaDispatcher(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch either returns or throws, so the when is the whole body, and any caseIndex
     * outside 0 to 21 lands in the final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Builds a StarSystem for the given Context and returns it. Its listener is a
                // TaggedCallback that wraps the captured rating handler.
                val context = p1 as Context
                val onRatingSelected = target as StarClickHandler
                val system = StarSystem(context)
                system.listener = TaggedCallback(onRatingSelected, 15)
                return system
            }
            1 -> {
                // The tab Int is handed straight to the captured handler.
                val tab = p1 as Int
                (target as TabChangedHandler).invoke(tab)
                return Unit
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val card = target as OrderConfirmationBannerCard
                receiver.contentDescription = card.adaText
                return Unit
            }
            3 -> {
                // Only null or a Void passes this cast. The target's zero-argument function result
                // is discarded and Unit is returned.
                p1 as Void?
                (target as () -> Any?).invoke()
                return Unit
            }
            4 -> {
                val exception = p1 as HCaptchaException
                val captcha = target as CaptchaViewModel
                // The exception is stored before notifyResult runs, so it is already on the view
                // model when the result is signalled.
                captcha.exception = exception
                captcha.notifyResult()
                return Unit
            }
            5 -> {
                // Takes no argument.
                if (p1 != null) {
                    throw ClassCastException()
                }
                return BrazeGeofenceManager.g(target as BrazeGeofenceManager)
            }
            6 -> {
                // Takes no argument.
                if (p1 != null) {
                    throw ClassCastException()
                }
                // Passes null as the second argument and returns whatever the call returns.
                return com.braze.managers.p_2.a(target as com.braze.managers.p_2, null)
            }
            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val card = target as CalraNex.Content
                // Prefers imageADA and falls back to headline. If both are null, the content
                // description is left unset rather than cleared.
                val description = card.imageADA ?: card.headline
                if (description != null) {
                    receiver.contentDescription = description
                }
                return Unit
            }
            8 -> {
                val flag = p1 as SubscriptionWebviewFeatureFlag?
                val viewModel = target as SubscriptionScreenViewModel
                // A missing flag counts as disabled, so null gives false.
                viewModel.isSubscriptionWebviewEnabled = flag?.isSubscriptionWebviewEnabled ?: false
                return Unit
            }
            9 -> {
                val flag = p1 as SubscriptionWebviewFeatureFlag?
                val viewModel = target as SubscriptionSheetViewModel
                // Same rule as branch 8, applied to the cart view model's own field.
                viewModel.isWebviewEnabled = flag?.isSubscriptionWebviewEnabled ?: false
                return Unit
            }
            10 -> {
                val state = p1 as ScreenEvent
                val data = target as InCartAcquisitionToggleData
                // SUBSCRIBE calls only the subscribe callback and leaves oneTimePurchaseState
                // unchanged. Any other event is stored first, so the one-time callback runs with
                // the new state already set.
                if (state == ScreenEvent.SUBSCRIBE) {
                    data.subscribeAndSaveCallback()
                } else {
                    data.oneTimePurchaseState.value = state
                    data.oneTimePurchaseCallback()
                }
                return Unit
            }
            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val recent = target as RecentItem
                receiver.contentDescription = recent.name
                return Unit
            }
            12 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val portionPrice = target as PricePortion
                // Prefers the ADA string and falls back to the plain text of pricePortionText.
                receiver.contentDescription = portionPrice.pricePortionAda ?: portionPrice.pricePortionText.text
                return Unit
            }
            13 -> {
                val event = p1 as androidx.compose.ui.draganddrop.DragAndDropEvent
                // Hands the drop target node and the event to DragDropUtils.grantDragPermissions.
                DragDropUtils.grantDragPermissions(target as DropZone, event)
                return Unit
            }
            14 -> {
                // Collects size animation modifiers, matched by class name.
                val element = p1 as Modifier.Element
                // The match compares a fully qualified class-name string rather than a type, so
                // any other element, including a subclass, returns false and is not collected.
                return if (element.javaClass.name == "androidx.compose.animation.SizeAnimationModifierElement") {
                    (target as AnimationModifierSearch).modifiers.add(element)
                    true
                } else {
                    false
                }
            }
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val data = target as PricingTier
                receiver.contentDescription = data.tierName
                return Unit
            }
            16 -> {
                val host = p1 as com.stripe.android.view.d_2
                val launcher = ((target as Lazy<*>).get() as com.stripe.android.payments.core.authentication.a_2).f
                // If the lazily obtained object's f is non-null it is wrapped, otherwise the host
                // is wrapped. The lazy value is fetched on every call.
                return if (launcher != null) com.stripe.android.o0_2(launcher) else com.stripe.android.o0_2(host)
            }
            17 -> {
                val builder = p1 as SerialDescriptorBuilder
                String.serializer()
                // Describes a two-field structure. "type" is a string, and "value" is a contextual
                // descriptor named after the base class's simple name, e.g. a base class Shape
                // yields the name kotlinx.serialization.Polymorphic<Shape>.
                builder.element("type", String.serializer().descriptor)
                val holder = target as PolymorphicHolder
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + holder.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                // Copies the holder's annotations onto the descriptor being built.
                builder.annotations = holder.annotations
                return Unit
            }
            18 -> {
                val enabled = p1 as Boolean
                (target as SubscriptionUpsellChecker).upsellEligible = enabled
                return Unit
            }
            19 -> {
                val result = p1 as ResultState<*>
                val surveyFragment = target as SurveyFragment
                // A success records the order id, marks the activity's survey as started and shows
                // the thank-you screen. Loading hides the done action, and Ready restores it. Any
                // other state does nothing.
                if (result is SuccessResult<*>) {
                    AppLog.debug("submitFeedback success")
                    val sharedPrefs = surveyFragment.dependencyProvider
                    val viewModel = surveyFragment.viewModel
                    // The order id comes from the survey arguments first, then from the payment
                    // summary, and otherwise falls back to an empty string.
                    val orderId =
                        viewModel.surveyArgs?.getString("ORDER_ID")
                            ?: viewModel.orderManager.paymentSummary?.orderId?.toString()
                            ?: ""
                    sharedPrefs.preferences.edit().putString("SURVEY_SUBMITTED_ORDER_ID", orderId).apply()
                    (surveyFragment.activity as? SurveyActivity)?.surveyStarted = true
                    val thankYouFragment: Fragment = SurveyThankYouFragment()
                    val bundle = Bundle()
                    // The selected rating and the in-app review setting travel to the thank-you
                    // fragment as arguments.
                    bundle.putInt("com.telneto.bread.extra.SELECTED_STAR", surveyFragment.viewModel.getRating())
                    bundle.putBoolean(
                        "com.telneto.bread.extra.EXTRA_IN_APP_RATING_ENABLED",
                        surveyFragment.viewModel.playReviewEnabled,
                    )
                    val fragmentTransactionHelper = surveyFragment.eventTracker
                    val parentFragmentManager = surveyFragment.parentFragmentManager
                    thankYouFragment.arguments = bundle
                    // Passes false as the third argument to FragmentNavigator.showFragment, using
                    // the parent fragment manager.
                    FragmentNavigator.showFragment(parentFragmentManager, thankYouFragment, false)
                } else if (result is ResultState.Loading) {
                    AppLog.debug("submitFeedback loading")
                    surveyFragment.progressBar?.visibility = View.VISIBLE
                    surveyFragment.doneButton?.isClickable = false
                    // Removing the listener, not just clearing isClickable, keeps a second
                    // submission from starting while one is loading.
                    surveyFragment.doneButton?.setOnClickListener(null)
                } else if (result is ResultState.Ready) {
                    AppLog.debug("submitFeedback finally")
                    surveyFragment.progressBar?.visibility = View.GONE
                    surveyFragment.doneButton?.isClickable = true
                    // Reattaches the view model's reviewHelper as the click listener.
                    surveyFragment.doneButton?.setOnClickListener(surveyFragment.viewModel.reviewHelper)
                }
                return Unit
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<LowRatingReason>
                // The view may be null. When it is null, or its adapter is not a ReasonsAdapter,
                // the list is dropped silently.
                val view = target as RecyclerView?
                val adapter = view?.adapter
                if (adapter is ReasonsAdapter) {
                    adapter.items = list
                    // Signals a full data change, because the whole list is replaced.
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            21 -> {
                val index = p1 as Int
                val descriptor = target as EnumDescriptor
                // Example: at index 0, an element named id whose descriptor has serial name
                // kotlin.Int gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            else -> {
                val key = p1 as String
                // Returns key paired with the value's toString(). org.json's get throws
                // JSONException when the key is absent.
                return key to (target as JSONObject).get(key).toString()
            }
        }
    }
}
