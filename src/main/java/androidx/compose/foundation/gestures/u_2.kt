/*
 * Implements one Function1 whose behaviour is picked by an integer tag, so a single class serves
 * as many different single-argument callbacks. These cover scroll consumption, text-field value
 * and drawing updates, key-command dispatch, link restyling, context menus, lazy-list item
 * registration, modal and navigation handlers, and geofence reporting. Each instance fixes its tag
 * and up to three captured values at construction. invoke switches on the tag, casts the argument
 * and the captured slots to the types that branch expects, and either performs side effects and
 * returns Unit or returns a callee's result. The code that creates an instance and the branch it
 * selects must agree on what each slot holds, or a ClassCastException surfaces only when the
 * callback runs.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentManager
import app.dispatch2.ActionLambda
import callbacks.CapturedAction
import callbacks.TaggedCallback
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.jetpackcompose.contentcards.ContentCardsListKt
import com.braze.models.cards.Card
import com.braze.ui.UserJavascriptInterfaceBase
import com.telneto.bread.account.features.signin.SignInLambdaDispatch
import com.telneto.bread.account.features.signin.SignInUiState
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemLookup
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDrawerState
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsViewState
import com.telneto.bread.com.telneto.bread.features.customizations.IncludedIngredientCardTapRef
import com.telneto.bread.com.telneto.bread.features.customizations.ListItemRenderer
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.NullResultFunction
import com.telneto.bread.com.telneto.bread.features.customizations.RemoveIncludedIngredientRef
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsListItemContent
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.managers.radar.RadarManager
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.common.models.OnPremiseEvent
import com.telneto.bread.common.models.geofence.Customer
import com.telneto.bread.common.models.geofence.Device
import com.telneto.bread.common.models.geofence.GeofenceEvent
import com.telneto.bread.common.models.geofence.TelnetoVisit
import com.telneto.bread.feature__subscriptions.screens.management.BottomSheetHideEffect
import com.telneto.bread.feature__subscriptions.screens.management.ManagementAction
import com.telneto.bread.feature__subscriptions.screens.management.ManagementFirstAction
import com.telneto.bread.feature__subscriptions.screens.management.ManagementSecondAction
import com.telneto.bread.feature__subscriptions.screens.management.ManagementThirdAction
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationHandler
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationHandler
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.Back
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberAction
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.Dismiss
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.NavigateToCodeEntryScreen
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.home.UserRewardsBanner
import composable.RestartableLambda
import contextmenu.ContextMenuComposableSingletons
import contextmenu.ContextMenuScope
import contextmenu.ContextMenuState
import contextmenubuilder.TextContextMenuBuilderScope
import contextmenudata.ClassificationMenuItem
import contextmenudata.TextContextMenuData
import contextmenudata.TextContextMenuItem
import contextmenudata.TextContextMenuSeparator
import contextmenudata.TextContextMenuSession
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import geometry.FloatPair
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import app.activityresult.ActivityLauncher
import linked.LinkedEntry
import tasks.TaggedRunnable
import androidx.compose.ui.text.LinkAnnotation
import text.MultiParagraph
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import textstyle.UnspecifiedForegroundStyle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Single-argument callback shared by many call sites; [tag] selects the behaviour
 * and the three captured values are interpreted per tag.
 */
class u_2(
    val captured0: Any?,
    val tag: Int,
    val captured1: Any?,
    val captured2: Any?,
) : Function1<Any?, Any?> {

    /**
     * Maps to tag 0: the w_2 goes in slot 0, the Job in slot 1 and the s2_2 in slot 2. The c7_2
     * argument is not stored anywhere.
     */
    constructor(logic: w_2, unused: c7_2, job: kotlinx.coroutines.Job, scrollScope: s2_2) : this(logic, 0, job, scrollScope)

    /**
     * Maps to tag 19. The cast to FunctionReferenceImpl happens at construction, so a Function2
     * that is not a function reference fails here rather than when the callback is invoked.
     */
    constructor(function: Function2<*, *, *>, challengeData: RewardItem, context: Context) : this(function as FunctionReferenceImpl, 19, challengeData, context)

    /**
     * Tag 19. First reports the "FAQs Here link" event with the challenge's analytics attributes,
     * then builds a modal from the challenge's terms title, markdown description and
     * call-to-action texts and shows it. Both buttons get callbacks that capture the same
     * analytics function and challenge. The Function2 cast is unchecked, so a reference with
     * different parameter types only fails when it is called.
     */
    private fun showChallengeDetails(arg: Any?): Any {
            val challengeData = captured1 as RewardItem
            val context = captured2 as Context
            val properties = challengeData.analyticsAttributes()
            val trackEvent = captured0 as FunctionReferenceImpl
            val onAnalyticsEvent = trackEvent as Function2<String, Map<String, Any?>, Unit>
            // The event is sent before any modal object is built, so it is recorded even if
            // building the modal throws afterwards.
            onAnalyticsEvent.invoke("FAQs Here link", properties)
            val title = StringResource(challengeData.termsTitle)
            val body = MarkdownText2(StringResource(challengeData.termsDescription))
            // The primary action is always built, even when the secondary text is missing, so the
            // modal always has at least one button.
            val primaryAction = Action(
                StringResource(challengeData.termsPrimaryCTA),
                null,
                ActionCallback(onAnalyticsEvent, challengeData),
            )
            val secondaryText = challengeData.termsSecondaryCTA
            // The secondary button is only shown when its text is present and not the "NULL" placeholder.
            val secondaryAction = if (secondaryText != null && !secondaryText.equals("NULL", ignoreCase = true)) Action(StringResource(secondaryText), null, ActionLambda(onAnalyticsEvent, challengeData, context), 2) else null
            // secondaryAction may be null here. The modal is then built with only the primary
            // button, and the other slots are left as passed.
            val modal = ModalData(null, null, title, null, body, primaryAction, secondaryAction, false, null, null, null, null, 3979)
            // The modal is shown through ModalController rather than returned, so this handler's
            // result is always Unit.
            ModalController.show(modal)
            return Unit
    }

    /**
     * Tag 21. The argument is the device id string. A GeofenceEvent is built from the captured
     * visit, a Customer that depends on login state, that device and the captured request source.
     * It is then handed to a new thread together with the radar manager.
     */
    private fun sendGeofenceEvent(arg: Any?): Any {
            val deviceId = arg as String
            val visit = captured0 as TelnetoVisit
            val radarManager = captured1 as RadarManager
            val requestSource = captured2 as OnPremiseEvent.RequestSource
            // Login state is read once, and both account reads below use that single answer, so
            // they are either both made or both skipped.
            val loggedIn = radarManager.telnetoAccountManager.isLoggedIn()
            // The customer id and loyalty number are only read for a logged-in account. Otherwise
            // the Customer gets nulls.
            val authToken = if (loggedIn) radarManager.telnetoAccountManager.accountStore.getBillingId() else null
            val birthDate = if (loggedIn) radarManager.telnetoAccountManager.accountStore.getLoyaltyCardNumber() else null
            // Customer receives authToken (the billing id) first and birthDate (the loyalty card
            // number) second. For a logged-out account both are null.
            val customer = Customer(authToken, birthDate)
            val device = Device(deviceId)
            val event = GeofenceEvent(visit, customer, device, requestSource)
            // A new thread is started on every call and nothing joins it. This method returns
            // before the runnable finishes, and any exception inside it does not reach the caller.
            Thread(TaggedRunnable(22, radarManager, event)).start()
            return Unit
    }

    /**
     * Tag 23. Dispatches a ManagementAction. ManagementThirdAction launches BottomSheetHideEffect
     * for the captured sheet state in the captured coroutine scope. ManagementFirstAction and
     * ManagementSecondAction pass the activity's confirmation or cancellation handler to
     * coil.util.k_2.S, together with the support fragment manager and the handler's class name.
     * Any action outside these three branches does nothing.
     */
    private fun handleSubscriptionEvent(arg: Any?): Any {
            val action = arg as ManagementAction
            val scope = captured0 as kotlinx.coroutines.CoroutineScope
            val activity = captured1 as SubscriptionsManagementActivity
            val updateBottomSheetState = captured2 as androidx.compose.material.ModalBottomSheetState
            when (action) {
                is ManagementThirdAction -> {
                    // launch returns at once, so this method returns before BottomSheetHideEffect
                    // has run in the scope.
                    scope.launch(block = BottomSheetHideEffect(updateBottomSheetState, null))
                }
                is ManagementFirstAction -> {
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    val confirmationDialog = activity.confirmationHandler
                    // The class name of CancellationConfirmationHandler is passed as the last
                    // argument, alongside the handler instance taken from the activity.
                    CancellationConfirmationHandler::class.java.name.let { name -> coil.util.k_2.S(confirmationDialog, supportFragmentManager, name) }
                }
                is ManagementSecondAction -> {
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    // The close callback is built from the activity and the number 14, then stored
                    // on the cancellation handler before the handler is passed on.
                    val onClose = SwitchedFunction1(activity, 14)
                    val cancellationDialog = activity.cancellationHandler
                    // Assigned before the k_2.S call below, so the handler already holds the
                    // callback when it is passed along with the fragment manager.
                    cancellationDialog.onClose = onClose
                    CancellationHandler::class.java.name.let { name -> coil.util.k_2.S(cancellationDialog, supportFragmentManager, name) }
                }
            }
            return Unit
    }

    /**
     * Tag 24. Routes a SnackbarResult. NavigateToState starts an activity directly from its data
     * with the captured context. NavigationDataState builds an intent from its data and hands it
     * to the captured ActivityLauncher. DismissedResult runs the completion callback. Any other
     * result is ignored.
     */
    private fun handleNavigationState(arg: Any?): Any {
            val result = arg as SnackbarResult
            val context = captured0 as Context
            val launcher = captured1 as ActivityLauncher
            val complete = captured2 as () -> Unit
            when (result) {
                is NavigateToState -> result.data.startActivity(context)
                is NavigationDataState -> launcher.launch(result.data.getIntent(context))
                is SnackbarResult.DismissedResult -> complete.invoke()
            }
            return Unit
    }

    /**
     * Tag 25. Unlike tag 24, the launcher sits in slot 0 and the context in slot 1. The callback
     * fires on ShownResult rather than on dismissal. NavigateToState and every other result type
     * are ignored here.
     */
    private fun handleLauncherState(arg: Any?): Any {
            val result = arg as SnackbarResult
            val launcher = captured0 as androidx.activity.compose.m_2
            val context = captured1 as Context
            when (result) {
                is NavigationDataState -> launcher.launch(result.data.getIntent(context))
                is SnackbarResult.ShownResult -> (captured2 as () -> Unit).invoke()
            }
            return Unit
    }

    /**
     * Tag 26. Each of the three captured callbacks belongs to one event type.
     * NavigateToCodeEntryScreen forwards its data, Dismiss calls its callback with no argument,
     * and Back always passes true. An event of any other type does nothing.
     */
    private fun handleConfirmPhoneEvent(arg: Any?): Any {
            val event = arg as ConfirmPhoneNumberAction
            when (event) {
                is NavigateToCodeEntryScreen -> (captured0 as (Any?) -> Unit).invoke(event.data)
                is Dismiss -> (captured1 as () -> Unit).invoke()
                is Back -> (captured2 as (Boolean) -> Unit).invoke(true)
            }
            return Unit
    }

    /**
     * Tag 27. The steps run in a fixed order. First the keyboard controller's call, only when a
     * controller is present. Then the optional onDone. Finally the FocusManager.a call on the
     * focus manager. A null keyboard or a null onDone is skipped, but the focus manager in slot 2
     * must be non-null or the cast fails.
     */
    private fun handleKeyboardDone(arg: Any?): Any {
            val focusManager = captured2 as androidx.compose.ui.focus.FocusManager
            val keyboard = captured0 as androidx.compose.ui.platform.SoftwareKeyboardController?
            if (keyboard != null) {
                (keyboard as androidx.compose.ui.platform.n4_2).a()
            }
            val onDone = captured1 as (() -> Unit)?
            onDone?.invoke()
            androidx.compose.ui.focus.FocusManager.a(focusManager)
            return Unit
    }

    /**
     * Tag 28. NavigateWithBundleState builds an explicit intent to result.destination, attaches
     * result.bundle under "PLACARD_BUNDLE" and launches it through the captured launcher. The
     * receiving screen must read the same extra key. DismissedResult runs the completion callback.
     * Any other result is ignored.
     */
    private fun handlePlacardState(arg: Any?): Any {
            val result = arg as SnackbarResult
            val context = captured0 as Context
            val launcher = captured1 as ActivityLauncher
            val complete = captured2 as () -> Unit
            when (result) {
                is NavigateWithBundleState -> {
                    val intent = Intent(context, result.destination)
                    intent.putExtra("PLACARD_BUNDLE", result.bundle)
                    launcher.launch(intent)
                }
                is SnackbarResult.DismissedResult -> complete.invoke()
            }
            return Unit
    }

    /**
     * Dispatches on tag. Any tag not listed, including negatives and values above 28, falls into
     * the final else branch and is treated as the semantics case. A mistyped tag therefore fails
     * at the argument cast rather than with a clear error.
     */
    override fun invoke(arg: Any?): Any? {
        when (tag) {
            // Tag 0. The scroll delta is flipped by direction, passed through logic.j and logic.g,
            // and sent to the captured s2_2 with source l_2.b. The returned amount goes back
            // through logic.g and logic.i and is multiplied by direction again. Since direction is
            // plus or minus one, applying it twice leaves the sign convention of floatValue
            // unchanged.
            0 -> {
                val floatValue = arg as Float
                val node = captured0 as w_2
                val direction = if (node.c) 1.0f else -1.0f
                val delta = direction * floatValue
                val logic = node.b
                val offset = logic.g(logic.j(delta))
                val source = androidx.compose.ui.input.nestedscroll.l_2.b
                val consumed = logic.i(logic.g((captured2 as s2_2).b(source, offset))) * direction
                // Only magnitudes are compared. Example: a request of 10 that comes back as 4
                // gives 4 < 10, so the captured Job is cancelled. A result of 10 or -10 leaves it
                // running. Returns Unit either way, not the consumed amount.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")"
                    val exception = CancellationException(message)
                    // The cause is set explicitly to null. initCause may be called only once, so
                    // the cause of this exception can no longer be changed afterwards.
                    exception.initCause(null)
                    (captured1 as kotlinx.coroutines.Job).cancel(exception)
                }
                return Unit
            }
            // Tag 1. The whole TextFieldValue is always written to the slot-1 state. The string
            // state in slot 2 is also updated. The slot-0 callback runs only when the string
            // actually differs, so a change to selection alone updates the states without
            // notifying it.
            1 -> {
                val textFieldValue = arg as androidx.compose.ui.text.input.TextFieldValue
                (captured1 as androidx.compose.runtime.MutableState<Any?>).value = textFieldValue
                val textState = captured2 as androidx.compose.runtime.MutableState<String>
                // Must be computed before textState is overwritten below; otherwise the comparison
                // would always be equal and the callback would never run.
                val unchanged = textState.value == textFieldValue.a.b
                val annotatedText = textFieldValue.a
                textState.value = annotatedText.b
                if (!unchanged) {
                    (captured0 as (String) -> Unit).invoke(annotatedText.b)
                }
                return Unit
            }
            // Tag 2. Draws one highlight and then the text onto the draw scope's canvas. Nothing
            // is drawn when state.d() returns null. Highlight sources are tried in order: the
            // state's z range, then the A range with a faded colour, then the captured value's
            // range. Each is painted only when TextRange.d is false for it, so at most one
            // highlight is drawn per call.
            2 -> {
                val drawScope = arg as DrawScope
                val state = captured0 as LegacyTextFieldState
                val layoutState = state.d() ?: return Unit
                val canvas = drawScope.k0().h()
                val selection = (state.z.value as TextRange).a
                val previewRange = (state.A.value as TextRange).a
                val highlightColor = state.y
                val collapsed = TextRange.d(selection)
                val paint = state.x
                val offsetMapping = captured2 as androidx.compose.ui.text.input.d0_2
                val layoutResult = layoutState.a
                if (!collapsed) {
                    paint.f(highlightColor)
                    androidx.compose.foundation.text.t2_2.a_2.a(canvas, selection, offsetMapping, layoutResult, paint)
                } else if (!TextRange.d(previewRange)) {
                    // The colour is taken from the layout's text style. When it compares equal to
                    // 16L it is treated as absent, and Color.b is used in its place.
                    val textColor = layoutResult.a.b.c()
                    val specifiedColor = Color(textColor)
                    val color = if (specifiedColor.i() == 16L) null else specifiedColor
                    val previewColor = color?.i() ?: Color.b.i()
                    // Preview highlight uses the text colour at 20% of its alpha.
                    paint.f(Color.b(Color.c(previewColor) * 0.2f, previewColor))
                    androidx.compose.foundation.text.t2_2.a_2.a(canvas, previewRange, offsetMapping, layoutResult, paint)
                } else {
                    val value = captured1 as androidx.compose.ui.text.input.TextFieldValue
                    if (!TextRange.d(value.b)) {
                        paint.f(highlightColor)
                        androidx.compose.foundation.text.t2_2.a_2.a(canvas, value.b, offsetMapping, layoutResult, paint)
                    }
                }
                // Clipping is applied only when the layout reports overflow through e() or d(),
                // and the overflow mode is not TextOverflow.d.
                val hasVisualOverflow = layoutResult.e() || layoutResult.d()
                val layoutInput = layoutResult.a
                val clip = hasVisualOverflow && layoutInput.f != TextOverflow.d
                if (clip) {
                    val layoutSize = layoutResult.c
                    // The packed size holds two ints, high 32 bits then low 32 bits. Each is
                    // converted to a float and repacked by raw bits. Example: ints 100 and 40
                    // become the float pair 100f and 40f for the clip rectangle that starts at 0.
                    val sizeBits = ((layoutSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                        ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                    val clipRect = com.stripe.android.camera.framework.util.g_2.n(0L, sizeBits)
                    // canvas.h() here and canvas.s() in the finally block are both guarded by
                    // clip. The two calls stay paired even if drawing the paragraphs throws.
                    canvas.h()
                    androidx.compose.ui.graphics.y_2.o(canvas, clipRect)
                }
                val style = layoutInput.b.a
                // Missing decoration, shadow and draw style fall back to TextDecoration.c, v1_2.e
                // and Fill, so the paragraph calls never receive null for these.
                val decoration = style.m ?: TextDecoration.c
                val foreground = style.a
                val shadow = style.n ?: androidx.compose.ui.graphics.v1_2.e
                val drawStyle = style.p ?: Fill
                try {
                    // A non-null brush from the foreground style selects the brush overload.
                    // Otherwise the colour overload is used. An unspecified foreground style gives
                    // alpha 1.0 on the brush path and Color.b on the colour path.
                    val brush = foreground.c()
                    val multiParagraph = layoutResult.b
                    if (brush != null) {
                        MultiParagraph.j(multiParagraph, canvas, brush, if (foreground !== UnspecifiedForegroundStyle) foreground.b() else 1.0f, shadow, decoration, drawStyle)
                    } else {
                        val foregroundColor = if (foreground !== UnspecifiedForegroundStyle) foreground.a() else Color.b.i()
                        MultiParagraph.i(multiParagraph, canvas, foregroundColor, shadow, decoration, drawStyle)
                    }
                } finally {
                    if (clip) {
                        canvas.s()
                    }
                }
                return Unit
            }
            // Tag 3. Called once per range in sequence. The shared BooleanRef remembers whether
            // the previous range equalled the captured link range. If it did, and this range
            // carries a SpanStyle with the same start and end, its item is swapped for the
            // captured style, or an empty SpanStyle when that is null. Every other range is
            // returned unchanged.
            3 -> {
                val range = arg as Range<*>
                val ref = captured0 as Ref.BooleanRef
                val previousMatched = ref.element
                val linkRange = captured1 as Range<*>
                val result: Range<*>
                if (previousMatched && range.a is SpanStyle) {
                    val linkStart = linkRange.b
                    val start = range.b
                    if (start == linkStart) {
                        val linkEnd = linkRange.c
                        val end = range.c
                        // Example: link range 5 to 9. A SpanStyle range 5 to 9 that comes right
                        // after it is replaced. A SpanStyle 5 to 10, or one that does not directly
                        // follow, is kept.
                        if (end == linkEnd) {
                            val linkStyle = captured2 as SpanStyle?
                            result = Range(linkStyle ?: SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535), start, end)
                        } else result = range
                    } else result = range
                } else result = range
                // Updated after the decision, so the flag describes this range for the next call.
                // Because the flag lives in the Ref, an instance carries it across calls and
                // should see one sequence of ranges.
                ref.element = linkRange == range
                return result
            }
            // Tag 4. The command list goes to the captured l_2 to produce the new value. The value
            // is forwarded to the session only when the ObjectRef's current session is still the
            // one held in session.a.b, so a replaced session receives nothing. The captured p0_2
            // gets the new value in every case.
            4 -> {
                val commands = arg as List<*>
                // The ObjectRef is read on every call, so changing its element later changes which
                // session is checked.
                val session = (captured2 as Ref.ObjectRef<*>).element as androidx.compose.ui.text.input.z0_2?
                val newValue = (captured0 as androidx.compose.ui.text.input.l_2).a(commands)
                if (session != null && session.a.b.get() == session) {
                    session.b.h(null, newValue)
                }
                (captured1 as androidx.compose.foundation.text.p0_2).invoke(newValue)
                return Unit
            }
            // Tag 5. Applies one key command to the prepared selection object. The command's enum
            // ordinal is the key, so reordering or inserting enum constants changes which branch
            // runs. Every ordinal not listed throws NoWhenBranchMatchedException.
            5 -> {
                val selection = arg as androidx.compose.foundation.text.selection.n1_2
                val commandOrdinal = (captured0 as androidx.compose.foundation.text.n1_2).ordinal
                val consumed = captured2 as Ref.BooleanRef
                val input = captured1 as androidx.compose.foundation.text.w2_2
                // Applies the key command (by ordinal) to the prepared selection.
                when (commandOrdinal) {
                    // Ordinals 17 to 19 act on input.b instead of the selection.
                    17 -> input.b.i(false)
                    18 -> input.b.v()
                    19 -> input.b.k()
                    0 -> {
                        // Cleared before the empty-text check, so it is reset even when the text
                        // is empty and nothing moves.
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            // When TextRange.d holds for f, selection.i() runs. Otherwise both
                            // ends are set to one boundary of f, chosen by selection.f(). Example:
                            // f covering 3 to 7 becomes a single offset at one of those two ends.
                            if (TextRange.d(selection.f)) {
                                selection.i()
                            } else if (selection.f()) {
                                val start = TextRange.g(selection.f)
                                selection.y(start, start)
                            } else {
                                val end = TextRange.f(selection.f)
                                selection.y(end, end)
                            }
                        }
                    }
                    1 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            // Mirrors ordinal 0 with the boundaries swapped: q() when TextRange.d
                            // holds, otherwise the opposite end is chosen for the same
                            // selection.f() answer.
                            if (TextRange.d(selection.f)) {
                                selection.q()
                            } else if (selection.f()) {
                                val end = TextRange.f(selection.f)
                                selection.y(end, end)
                            } else {
                                val start = TextRange.g(selection.f)
                                selection.y(start, start)
                            }
                        }
                    }
                    3 -> selection.j()
                    2 -> selection.r()
                    5 -> selection.o()
                    4 -> selection.l()
                    // Ordinals 10 and 11 move by -1 and +1 using layout result c. With no layout
                    // result, or with empty text, the selection does not move.
                    10 -> {
                        if (selection.g.b.length > 0) {
                            val layoutResult = selection.c
                            if (layoutResult != null) {
                                val offset = selection.g(layoutResult, -1)
                                selection.y(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (selection.g.b.length > 0) {
                            val layoutResult = selection.c
                            if (layoutResult != null) {
                                val offset = selection.g(layoutResult, 1)
                                selection.y(offset, offset)
                            }
                        }
                    }
                    // Ordinals 13 and 14 work like 10 and 11 but use layout state i and
                    // selection.h.
                    13 -> {
                        if (selection.g.b.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, -1)
                                selection.y(offset, offset)
                            }
                        }
                    }
                    14 -> {
                        if (selection.g.b.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, 1)
                                selection.y(offset, offset)
                            }
                        }
                    }
                    6 -> selection.w()
                    7 -> selection.t()
                    8 -> selection.u()
                    9 -> selection.v()
                    // Places both ends at 0 when there is text. For empty text only the reset of
                    // e.a happens.
                    15 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            selection.y(0, 0)
                        }
                    }
                    16 -> selection.s()
                    // Ordinals 20 to 25 ask the selection for edits with f1_2 codes 6 to 11. When
                    // a result is null nothing is applied.
                    20 -> {
                        val edits = selection.a(androidx.compose.foundation.text.f1_2(6))
                        if (edits != null) {
                            input.a(edits)
                        }
                    }
                    21 -> {
                        val edits = selection.a(androidx.compose.foundation.text.f1_2(7))
                        if (edits != null) {
                            input.a(edits)
                        }
                    }
                    22 -> {
                        val edits = selection.a(androidx.compose.foundation.text.f1_2(8))
                        if (edits != null) {
                            input.a(edits)
                        }
                    }
                    23 -> {
                        val edits = selection.a(androidx.compose.foundation.text.f1_2(9))
                        if (edits != null) {
                            input.a(edits)
                        }
                    }
                    24 -> {
                        val edits = selection.a(androidx.compose.foundation.text.f1_2(10))
                        if (edits != null) {
                            input.a(edits)
                        }
                    }
                    25 -> {
                        val edits = selection.a(androidx.compose.foundation.text.f1_2(11))
                        if (edits != null) {
                            input.a(edits)
                        }
                    }
                    // When input.e is false a newline is applied as an edit. Otherwise the IME
                    // action callback decides, and its Boolean is stored in the consumed flag for
                    // the caller to read.
                    44 -> {
                        if (!input.e) {
                            input.a(listOf(androidx.compose.ui.text.input.b_2("\n", 1)))
                        } else {
                            consumed.element = input.a.w.invoke(androidx.compose.ui.text.input.ImeAction(input.l)) as Boolean
                        }
                    }
                    45 -> {
                        // Tab is inserted only when input.e is false. Otherwise consumed is set to
                        // false and the key is not handled here.
                        if (!input.e) {
                            input.a(listOf(androidx.compose.ui.text.input.b_2("\t", 1)))
                        } else {
                            consumed.element = false
                        }
                    }
                    26 -> {
                        selection.e.a = null
                        val text = selection.g
                        // Selects from 0 to the text length, e.g. 0 to 12 for 12 characters. For
                        // empty text no selection is set.
                        if (text.b.length > 0) {
                            selection.y(0, text.b.length)
                        }
                    }
                    // Unlike ordinal 0, this calls i() directly without checking TextRange.d, then
                    // x().
                    27 -> {
                        selection.i()
                        selection.x()
                    }
                    // Like 27 but with q(). Ordinals 35 to 42 likewise pair j, r, o, l, w, t, u
                    // and v with a trailing x().
                    28 -> {
                        selection.q()
                        selection.x()
                    }
                    35 -> {
                        selection.j()
                        selection.x()
                    }
                    36 -> {
                        selection.r()
                        selection.x()
                    }
                    38 -> {
                        selection.o()
                        selection.x()
                    }
                    37 -> {
                        selection.l()
                        selection.x()
                    }
                    39 -> {
                        selection.w()
                        selection.x()
                    }
                    40 -> {
                        selection.t()
                        selection.x()
                    }
                    41 -> {
                        selection.u()
                        selection.x()
                    }
                    42 -> {
                        selection.v()
                        selection.x()
                    }
                    // Ordinals 29 to 32 repeat the moves of 10, 11, 13 and 14. They call x()
                    // afterwards even when no move happened.
                    29 -> {
                        if (selection.g.b.length > 0) {
                            val layoutResult = selection.c
                            if (layoutResult != null) {
                                val offset = selection.g(layoutResult, -1)
                                selection.y(offset, offset)
                            }
                        }
                        selection.x()
                    }
                    30 -> {
                        if (selection.g.b.length > 0) {
                            val layoutResult = selection.c
                            if (layoutResult != null) {
                                val offset = selection.g(layoutResult, 1)
                                selection.y(offset, offset)
                            }
                        }
                        selection.x()
                    }
                    31 -> {
                        if (selection.g.b.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, -1)
                                selection.y(offset, offset)
                            }
                        }
                        selection.x()
                    }
                    32 -> {
                        if (selection.g.b.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, 1)
                                selection.y(offset, offset)
                            }
                        }
                        selection.x()
                    }
                    // Same as ordinal 15 followed by x(), which runs even for empty text.
                    33 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            selection.y(0, 0)
                        }
                        selection.x()
                    }
                    34 -> {
                        selection.s()
                        selection.x()
                    }
                    43 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            // Takes the low 32 bits of the packed selection. Example: high part 2
                            // and low part 8 put both ends at 8.
                            val end = (selection.f and 0xffffffffL).toInt()
                            selection.y(end, end)
                        }
                    }
                    46 -> {
                        // Undo first records the current text and selection into history with
                        // history.a, so the popped top entry reflects the state just before undo.
                        val history = input.h
                        if (history != null) {
                            history.a(androidx.compose.ui.text.input.TextFieldValue.a(selection.h, selection.g, selection.f, 4))
                        }
                        val undoHistory = input.h
                        if (undoHistory != null) {
                            // Undo: pop the current entry onto the redo stack and restore the previous one.
                            val undoTop = undoHistory.b
                            val previousEntry = if (undoTop != null) undoTop.next as LinkedEntry? else null
                            val restored: androidx.compose.ui.text.input.TextFieldValue?
                            if (undoTop != null && previousEntry != null) {
                                undoHistory.b = previousEntry
                                undoHistory.d -= (undoTop.value as androidx.compose.ui.text.input.TextFieldValue).a.b.length
                                val undone = undoTop.value as androidx.compose.ui.text.input.TextFieldValue
                                val redoTop = undoHistory.c
                                undoHistory.c = LinkedEntry(3, redoTop, undone, false)
                                restored = previousEntry.value as androidx.compose.ui.text.input.TextFieldValue
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                input.k.invoke(restored)
                            }
                        }
                    }
                    // Redo does not record the current state first, unlike undo. Example: redo top
                    // C over undo B, A gives undo C, B, A, with d raised by C's text length, which
                    // mirrors what undo subtracted.
                    47 -> {
                        val history = input.h
                        if (history != null) {
                            // Redo: move the top redo entry back onto the undo stack.
                            val redoTop = history.c
                            val redone: androidx.compose.ui.text.input.TextFieldValue?
                            if (redoTop != null) {
                                history.c = redoTop.next as LinkedEntry?
                                val value = redoTop.value as androidx.compose.ui.text.input.TextFieldValue
                                val undoTop = history.b
                                history.b = LinkedEntry(3, undoTop, value, false)
                                val length = history.d
                                history.d = value.a.b.length + length
                                redone = redoTop.value as androidx.compose.ui.text.input.TextFieldValue
                            } else {
                                redone = null
                            }
                            if (redone != null) {
                                input.k.invoke(redone)
                            }
                        }
                    }
                    // Ordinals 48 and 12 are accepted but change nothing and leave consumed
                    // untouched.
                    48, 12 -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Tag 6. Builds the style for one link range from the interaction flags. Bit 1 selects
            // link.a()'s b style, bit 2 its c style and bit 4 its d style. They are folded onto
            // the base style with d(), in that order. Example: flags 5 select the b and d styles
            // and skip c. A tag-3 instance with a fresh flag then rewrites the matching range in
            // styleScope.
            6 -> {
                val styleScope = arg as androidx.compose.foundation.text.h2_2
                val range = captured1 as Range<*>
                val link = range.a as LinkAnnotation
                val linkStyles = link.a()
                val baseStyle = linkStyles?.a
                val interactionFlags = (captured2 as androidx.compose.foundation.text.a2_2).b
                // link.a() is read again for each flag instead of reusing linkStyles, so each flag
                // reads link.a() at that point.
                var focusedStyle = if ((interactionFlags.intValue and 1) != 0) link.a()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.d(focusedStyle)
                }
                var hoveredStyle = if ((interactionFlags.intValue and 2) != 0) link.a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.d(hoveredStyle)
                }
                val pressedStyle = if ((interactionFlags.intValue and 4) != 0) link.a()?.d else null
                // mergedStyle can end up null when no base style exists and no flag is set. Tag 3
                // then substitutes an empty SpanStyle.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.d(pressedStyle) else pressedStyle
                val replaced = Ref.BooleanRef()
                // A new BooleanRef per call keeps the match flag from leaking between separate
                // restyling passes.
                val styleReplacer = u_2(replaced, 3, range, mergedStyle)
                styleScope.b = styleScope.a.c(styleReplacer)
                return Unit
            }
            // Tag 7. Adds each component of the captured menu data to the menu scope in list
            // order. Plain items get an icon only when their c field is non-zero, and a click
            // action that captures the item and the session. Separators add the shared separator
            // entry. Components of other types are skipped.
            7 -> {
                val menuScope = arg as ContextMenuScope
                val components = (captured0 as TextContextMenuData).a
                val size = components.size
                for (index in 0 until size) {
                    val component = components.get(index)
                    if (component is TextContextMenuItem) {
                        val label = androidx.compose.animation.core.n0_2(component, 8)
                        val icon = if (component.c == 0) null else RestartableLambda(-1930700965, androidx.compose.foundation.text.contextmenu.internal.m_2(component, 0), true)
                        ContextMenuScope.b(menuScope, label, icon, CapturedAction(12, component, captured2 as TextContextMenuSession), 6)
                    } else if (component is ClassificationMenuItem) {
                        // Classification entries are added only on API 28 and above and only with
                        // a non-null context. Otherwise they are silently dropped.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val context = captured1 as Context?
                            if (context != null) {
                                val actionIndex = component.actionIndex
                                val classification = component.classification
                                // A negative actionIndex uses the classification's own label and
                                // icon. Otherwise the action at that index is used, and an index
                                // past the end of the list throws.
                                if (actionIndex < 0) {
                                    val label = androidx.compose.animation.core.n0_2(classification, 9)
                                    val drawable: Drawable? = classification.icon
                                    val icon = if (drawable != null) RestartableLambda(-1123224187, androidx.compose.foundation.text.contextmenu.internal.m_2(drawable, 1), true) else null
                                    ContextMenuScope.b(menuScope, label, icon, CapturedAction(13, context, classification), 6)
                                } else {
                                    val action = classification.actions[actionIndex]
                                    val isPrimary = actionIndex == 0
                                    val label = androidx.compose.animation.core.n0_2(action, 10)
                                    // The primary action always shows its icon; others only when requested.
                                    val icon = if (!isPrimary && !action.shouldShowIcon()) null else RestartableLambda(-1261173016, androidx.compose.foundation.text.contextmenu.internal.m_2(action, 2), true)
                                    ContextMenuScope.b(menuScope, label, icon, TaggedCallback(action, 9), 6)
                                }
                            }
                        }
                    } else if (component is TextContextMenuSeparator) {
                        menuScope.b.add(ContextMenuComposableSingletons.separator)
                    }
                }
                return Unit
            }
            8 -> {
                // Tag 8. When the captured s_2 accepts the change's position together with the
                // captured i0_2, change.a() is called and the shared flag is set.
                val change = arg as androidx.compose.ui.input.pointer.a0_2
                val position = change.c
                if ((captured0 as androidx.compose.foundation.text.selection.s_2).d(position, captured1 as androidx.compose.foundation.text.selection.i0_2)) {
                    change.a()
                    (captured2 as Ref.BooleanRef).element = true
                }
                return Unit
            }
            // Tag 9. Five menu entries are passed to h1.f on every call, each with the captured
            // menu state. Each entry's Boolean comes from one bit of the available-items mask: 4
            // cut, 1 copy, 2 paste, 8 select all, 16 autofill. Example: mask 5 gives true for cut
            // and copy only. Each action is a y1_2 on the manager with codes 5 to 9.
            9 -> {
                val menuScope = arg as ContextMenuScope
                val availableItems = ((captured0 as androidx.compose.runtime.MutableState<*>).value as androidx.compose.foundation.text.g2_2).a
                val cut = androidx.compose.foundation.text.l2_2.Cut
                val cutEnabled = (availableItems and 4) == 4
                val manager = captured1 as androidx.compose.foundation.text.selection.c2_2
                val cutAction = androidx.compose.foundation.text.selection.y1_2(manager, 5)
                val menuState = captured2 as ContextMenuState
                androidx.compose.foundation.text.selection.h1.f(menuScope, menuState, cut, cutEnabled, cutAction)
                androidx.compose.foundation.text.selection.h1.f(menuScope, menuState, androidx.compose.foundation.text.l2_2.Copy, (availableItems and 1) == 1, androidx.compose.foundation.text.selection.y1_2(manager, 6))
                androidx.compose.foundation.text.selection.h1.f(menuScope, menuState, androidx.compose.foundation.text.l2_2.Paste, (availableItems and 2) == 2, androidx.compose.foundation.text.selection.y1_2(manager, 7))
                androidx.compose.foundation.text.selection.h1.f(menuScope, menuState, androidx.compose.foundation.text.l2_2.SelectAll, (availableItems and 8) == 8, androidx.compose.foundation.text.selection.y1_2(manager, 8))
                androidx.compose.foundation.text.selection.h1.f(menuScope, menuState, androidx.compose.foundation.text.l2_2.Autofill, (availableItems and 0x10) == 16, androidx.compose.foundation.text.selection.y1_2(manager, 9))
                return Unit
            }
            // Tag 10. Appends a separator, then up to five items, then a closing separator. Each
            // item is added only when the manager's matching check passes. Both separators are
            // always added, so with no eligible items two separators end up next to each other.
            10 -> {
                val builder = arg as TextContextMenuBuilderScope
                val builderComponents = builder.a
                val separator = TextContextMenuSeparator
                builderComponents.g(separator)
                val cut = androidx.compose.foundation.text.l2_2.Cut
                val manager = captured0 as androidx.compose.foundation.text.selection.c2_2
                val canCut = manager.f()
                val cutOperation = androidx.compose.foundation.text.selection.h2_2(manager, null)
                val scope = captured1 as kotlinx.coroutines.CoroutineScope
                // Cut, copy and paste wrap their operation in a CapturedAction with the captured
                // coroutine scope. Select all and autofill use y1_2 actions without the scope.
                val cutAction = CapturedAction(scope, cutOperation)
                val context = captured2 as Context
                val cutResources = context.resources
                val cutClick = androidx.compose.foundation.text.input.internal.selection.o_2(1, cutAction, null)
                val components = builder.a
                if (canCut) {
                    val key = cut.key
                    // The label is resolved to a String here, so the item keeps the text from this
                    // moment.
                    val label = cutResources.getString(cut.getStringId_9Hzcbyc())
                    val iconId = cut.getDrawableId_3I4p1mQ()
                    components.g(TextContextMenuItem(key, label, iconId, cutClick))
                }
                val copy = androidx.compose.foundation.text.l2_2.Copy
                val canCopy = manager.e()
                val copyOperation = androidx.compose.foundation.text.selection.i2_2(manager, null)
                val copyAction = CapturedAction(scope, copyOperation)
                val copyResources = context.resources
                val copyClick = androidx.compose.foundation.text.input.internal.selection.o_2(1, copyAction, null)
                if (canCopy) {
                    val key = copy.key
                    val label = copyResources.getString(copy.getStringId_9Hzcbyc())
                    val iconId = copy.getDrawableId_3I4p1mQ()
                    components.g(TextContextMenuItem(key, label, iconId, copyClick))
                }
                val paste = androidx.compose.foundation.text.l2_2.Paste
                val canPaste = manager.g()
                val pasteOperation = androidx.compose.foundation.text.selection.j2_2(manager, null)
                val pasteAction = CapturedAction(scope, pasteOperation)
                val pasteResources = context.resources
                val pasteClick = androidx.compose.foundation.text.input.internal.selection.o_2(1, pasteAction, null)
                if (canPaste) {
                    val key = paste.key
                    val label = pasteResources.getString(paste.getStringId_9Hzcbyc())
                    val iconId = paste.getDrawableId_3I4p1mQ()
                    components.g(TextContextMenuItem(key, label, iconId, pasteClick))
                }
                val selectAll = androidx.compose.foundation.text.l2_2.SelectAll
                val canSelectAll = manager.h()
                val selectAllCloseAction = androidx.compose.foundation.text.selection.y1_2(manager, 10)
                val selectAllAction = androidx.compose.foundation.text.selection.y1_2(manager, 11)
                val selectAllResources = context.resources
                // Only select all passes a second action into o_2. Every other item passes null
                // there.
                val selectAllClick = androidx.compose.foundation.text.input.internal.selection.o_2(1, selectAllAction, selectAllCloseAction)
                if (canSelectAll) {
                    val key = selectAll.key
                    val label = selectAllResources.getString(selectAll.getStringId_9Hzcbyc())
                    val iconId = selectAll.getDrawableId_3I4p1mQ()
                    components.g(TextContextMenuItem(key, label, iconId, selectAllClick))
                }
                val autofill = androidx.compose.foundation.text.l2_2.Autofill
                val canAutofill = manager.d()
                val autofillAction = androidx.compose.foundation.text.selection.y1_2(manager, 12)
                val autofillResources = context.resources
                val autofillClick = androidx.compose.foundation.text.input.internal.selection.o_2(1, autofillAction, null)
                if (canAutofill) {
                    val key = autofill.key
                    val label = autofillResources.getString(autofill.getStringId_9Hzcbyc())
                    val iconId = autofill.getDrawableId_3I4p1mQ()
                    components.g(TextContextMenuItem(key, label, iconId, autofillClick))
                }
                components.g(separator)
                return Unit
            }
            // Tag 11. Scales both floats of the packed pair by the current value of the j_2's j
            // state. Example: 100f by 40f at scale 1.5 gives 150f by 60f.
            11 -> {
                val size = arg as FloatPair
                val scale = ((captured1 as androidx.compose.animation.core.j2_2).j.value as Number).toFloat()
                val scaledX = Float.fromBits((size.packedValue shr 32).toInt()) * scale
                val scaledY = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) * scale
                val sizeState = captured2 as androidx.compose.runtime.MutableState<FloatPair>
                // The state is written only when a component differs, which avoids a write when
                // the size is unchanged. A NaN component never compares equal, so it causes a
                // write on every call.
                if (Float.fromBits((sizeState.value.packedValue shr 32).toInt()) != scaledX || Float.fromBits((sizeState.value.packedValue and 0xffffffffL).toInt()) != scaledY) {
                    val packed = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)
                    sizeState.value = FloatPair(packed)
                }
                return Unit
            }
            // Tag 12. Returns whatever ContentCardsListKt.n returns for the list, card and string,
            // not Unit.
            12 -> {
                val composer = arg as androidx.compose.runtime.DisposableEffectScope
                val card = captured1 as Card
                return ContentCardsListKt.n(captured0 as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>, card, captured2 as String, composer)
            }
            // Tag 13. The two Int? values and the Month? go to UserJavascriptInterfaceBase.j with
            // the user in slot order, and its result is returned.
            13 -> {
                val day = captured2 as Int?
                val user = arg as BrazeUser
                return UserJavascriptInterfaceBase.j(captured0 as Int?, captured1 as Month?, day, user)
            }
            // Tag 14. The String and the two nullable doubles are passed in the order captured0,
            // latitude, longitude, and l's result is returned.
            14 -> {
                val longitude = captured2 as Double?
                val user = arg as BrazeUser
                val latitude = captured1 as Double?
                return UserJavascriptInterfaceBase.l(captured0 as String, latitude, longitude, user)
            }
            // Tag 15. When autofill exists, gaining focus passes the node to a_2.a. Losing focus
            // calls the platform notifyViewExited with the view and the node's id. The cast to a_2
            // fails for any other Autofill implementation. The UI state's focus callback runs even
            // when autofill is null.
            15 -> {
                val focusState = arg as androidx.compose.ui.focus.FocusState
                val uiState = captured1 as SignInUiState
                val autofillNode = captured2 as androidx.compose.ui.autofill.AutofillNode
                val autofill = captured0 as androidx.compose.ui.autofill.Autofill?
                if (autofill != null) {
                    if (focusState.isFocused) {
                        (autofill as androidx.compose.ui.autofill.a_2).a(autofillNode)
                    } else {
                        val androidAutofill = autofill as androidx.compose.ui.autofill.a_2
                        val view = androidAutofill.a
                        androidAutofill.c.notifyViewExited(view, autofillNode.d)
                    }
                }
                uiState.onTextFocusChanged.invoke(focusState.isFocused)
                return Unit
            }
            // Tag 16. Creates a new observer from the sheet and drawer states and adds it to the
            // owner's lifecycle at once. It returns a t0_2 that holds the same owner and observer,
            // instead of Unit. Each call registers another observer.
            16 -> {
                val lifecycleOwner = captured0 as androidx.lifecycle.k0_2
                val bottomSheetState = captured1 as androidx.compose.material.ModalBottomSheetState
                val drawerState = captured2 as CheckoutDrawerState
                val observer = androidx.activity.i_2(3, bottomSheetState, drawerState)
                lifecycleOwner.lifecycle.a(observer)
                return androidx.compose.animation.core.t0_2(11, lifecycleOwner, observer)
            }
            // Tag 17. The item count is the size of the customizations map when this runs. Items
            // are registered without keys, with mode 0 of ListItemRenderer.
            17 -> {
                val listScope = arg as androidx.compose.foundation.lazy.w_2
                val viewState = captured0 as CustomizationsViewState
                val onItemPress = captured1 as ModifierItemPressHandler
                val count = (viewState.customizationsData.value as Map<*, *>).size
                val itemContent = ListItemRenderer(viewState, 0, onItemPress, captured2 as VariantSelectRef)
                androidx.compose.foundation.lazy.w_2.d(listScope, count, null, RestartableLambda(1692392674, itemContent, true), 6)
                return Unit
            }
            // Tag 18. Keys and content types are both derived per index from the same component
            // list, through c1_2 variants 5 and 6. The count is fixed at the list's size when this
            // runs.
            18 -> {
                val listScope = arg as androidx.compose.foundation.lazy.w_2
                val productComponents = captured0 as List<*>
                val keyFactory = SignInLambdaDispatch(24)
                val contentTypeFactory = NullResultFunction.INSTANCE
                val count = productComponents.size
                val keyLambda = androidx.compose.foundation.text.c1_2(5, keyFactory, productComponents)
                val contentTypeLambda = androidx.compose.foundation.text.c1_2(6, contentTypeFactory, productComponents)
                val itemContent = ListItemRenderer(productComponents, 1, captured1 as RemoveIncludedIngredientRef, captured2 as IncludedIngredientCardTapRef)
                listScope.b(count, keyLambda, contentTypeLambda, RestartableLambda(802480018, itemContent, true))
                return Unit
            }
            19 -> {
                return showChallengeDetails(arg)
            }
            // Tag 20. No keys are given. Content types come from BakeryUpsellItemLookup over the
            // rewards, and the rewards list is passed twice to the item content together with the
            // banner and column scope.
            20 -> {
                val listScope = arg as androidx.compose.foundation.lazy.w_2
                val rewards = captured0 as List<*>
                val bannerState = captured1 as UserRewardsBanner
                val columnScope = captured2 as androidx.compose.foundation.layout.g0_2
                val count = rewards.size
                val contentTypeLambda = BakeryUpsellItemLookup(rewards, 3)
                val itemContent = RewardsListItemContent(rewards, rewards, bannerState, columnScope)
                listScope.b(count, null, contentTypeLambda, RestartableLambda(2039820996, itemContent, true))
                return Unit
            }
            21 -> {
                return sendGeofenceEvent(arg)
            }
            // Tag 22. Same keyboard step as tag 27. The state's current value is then passed to
            // the slot-1 callback. There is no focus manager step here.
            22 -> {
                val textState = captured2 as androidx.compose.runtime.MutableState<*>
                val keyboard = captured0 as androidx.compose.ui.platform.SoftwareKeyboardController?
                if (keyboard != null) {
                    (keyboard as androidx.compose.ui.platform.n4_2).a()
                }
                val value = textState.value
                (captured1 as (Any?) -> Any?).invoke(value)
                return Unit
            }
            23 -> {
                return handleSubscriptionEvent(arg)
            }
            24 -> {
                return handleNavigationState(arg)
            }
            25 -> {
                return handleLauncherState(arg)
            }
            26 -> {
                return handleConfirmPhoneEvent(arg)
            }
            27 -> {
                return handleKeyboardDone(arg)
            }
            28 -> {
                return handlePlacardState(arg)
            }
            else -> {
                val semantics = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                val selectedDescription = captured1 as String
                val notSelectedDescription = captured2 as String
                androidx.compose.ui.semantics.e0_2.g(semantics, if (!((captured0 as FulfillmentTimeType).selected.value as Boolean)) notSelectedDescription else selectedDescription)
                return Unit
            }
        }
    }
}
