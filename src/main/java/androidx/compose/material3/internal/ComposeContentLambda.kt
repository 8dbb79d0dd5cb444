/*
 * Holds several screens' content blocks in one Function2, so that each can be passed to Compose as
 * a composable lambda. Four untyped fields are reinterpreted for each kind and cast back inside
 * invoke. Kind 0 wraps a child block in a box whose draw modifier reads a mutable state through an
 * s_2 property reference. Kind 1 lays out a scan card as a column, kind 2 builds a far-away notice
 * with a title, close icon, body text and two buttons, and the remaining kind shows an onboarding
 * banner for a notification card. The branches that emit nodes follow one sequence: applier check,
 * v(), then A or K, then setters through P, then children, then T().
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.i2_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.material.j0_2
import androidx.compose.material.x9_2
import androidx.compose.material3.j3_2
import androidx.compose.material3.r1_2
import androidx.compose.ui.platform.ComposeView
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.scanning.PaymentCardsKt
import com.telneto.bread.com.telneto.bread.views.scanning.ScanCard
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.extensions.ClickExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.home.BrazeNotificationCard
import com.telneto.bread.common.views.BannerComposablesKt
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.features.cart.CartActionLambda
import com.telneto.bread.features.faraway.FarAwayContent
import com.telneto.bread.views.orderconfirmation.DialogDismissHandler
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusClickHandler
import com.telneto.bread.views.orderconfirmation.recovery.ImageResources
import composition.CompositionHelpers
import design.TextAlign
import design.TextType
import design.TextViews
import lambdas.ComposableBlock
import textalign.TextAlignment
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles
import push.TextUnits

/** Composable lambdas sharing one class; [kind] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class t_2 : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The card constructor sets this to 3 and the general constructor sets it to the caller's
     * value. Kinds 0, 1 and 2 pick their own branches, and any other value falls to the banner
     * branch, which expects the card constructor's field types.
     */
    @JvmField val kind: Int
    /**
     * The four slots carry different things per kind. In kind 0, host is the state, holder the
     * alignment input, payload the padding and target the child block. In kind 1, host is the scan
     * card and the other three are its callbacks. In kind 2, host is the content, holder and
     * payload are the button actions and target is the close action. In the banner kind, holder is
     * the card, payload the activity, host the shown-state and target the view.
     */
    @JvmField val holder: Any?
    @JvmField val payload: Any?
    @JvmField val host: Any?
    @JvmField val target: Any?

    constructor(
        card: BrazeNotificationCard,
        activity: OrderStatusActivity,
        state: androidx.compose.runtime.MutableState<Boolean>,
        view: ComposeView
    ) {
        kind = 3
        this.holder = card
        this.payload = activity
        this.host = state
        this.target = view
    }

    constructor(host: Any?, holder: Any?, payload: Any?, function: Function<*>?, kind: Int) {
        this.kind = kind
        this.host = host
        this.holder = holder
        this.payload = payload
        this.target = function
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Each branch casts these locals to the types its kind expects, and a mismatch throws
        // ClassCastException at that cast.
        val targetArg = target
        val payloadArg = payload
        val hostArg = host
        val holderArg = holder
        when (kind) {
            0 -> {
                // M receives bit 0 of changed and whether the low two bits differ from 2. For
                // changed = 2 the call is M(0, false), and for changed = 3 it is M(1, true). When
                // M returns false, D() runs in place of the body.
                if (composer.M(changed and 1, (changed and 3) != 2)) {
                    val compositionMarker = androidx.compose.runtime.q_2.a
                    val containerModifier =
                        androidx.compose.ui.layout.o0_2.i(androidx.compose.ui.w_2.H0, "Container")
                    val state = hostArg as androidx.compose.runtime.MutableState<Any?>
                    // Wrapping the state in s_2 hands c_2 a property reference, so the state's
                    // value is read each time get() is called on it rather than captured here.
                    val stateReference = s_2(state)
                    val alignment = a0_2.e(holderArg as j3_2.b_2)
                    val dimension = r1_2.a
                    val padding = payloadArg as androidx.compose.foundation.layout.w1_2
                    // The draw modifier is layered on the modifier tagged "Container" and takes
                    // the state reference, the padding and the alignment derived from holder.
                    val drawModifier = androidx.compose.ui.draw.m_2.f(
                        containerModifier,
                        androidx.compose.material3.c_2(stateReference, padding, alignment)
                    )
                    val measurePolicy =
                        androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, true)
                    // The key hash is read before the node opens and is compared with g() further
                    // down.
                    val keyHash = CompositionHelpers.compositeKeyHash(composer)
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, drawModifier)
                    val constructor = androidx.compose.ui.node.n_2.b_5
                    // A node can only be emitted while an applier is present.
                    if (composer.y() == null) {
                        CompositionHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    // From here until the matching T() the node is open: v(), then A with the
                    // constructor when o() is true or K otherwise, then the setters, then the
                    // child block.
                    composer.v()
                    if (composer.o()) {
                        composer.A(constructor)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    val keyHashSetter = androidx.compose.ui.node.n_2.i
                    // This branch stores the key hash only when o() is true or g() differs from
                    // it, whereas the column branches always set their hash through P and then
                    // call K with n_2.j.
                    if (composer.o() || composer.g() != keyHash) {
                        j0_2.z(keyHash, composer, keyHash, keyHashSetter)
                    }
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    val boxScope = androidx.compose.foundation.layout.a0_2.a
                    (targetArg as ComposableBlock).invoke(composer, 0)
                    composer.T()
                } else {
                    composer.D()
                }
                return
            }

            1 -> {
                // With changed = 2 or 6, changed and 0xB is 2, and the body is skipped in favour
                // of D() when w() returns true. With changed = 3 the result is 3, so the body
                // always runs.
                if (((changed and 0xB) != 2 || !composer.w())) {
                    val horizontalAlignment = androidx.compose.ui.e_2.o
                    val companion = androidx.compose.ui.w_2.H0
                    val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, horizontalAlignment, composer, 48)
                    val compositionMarker = androidx.compose.runtime.q_2.a
                    // Long.hashCode folds the 64-bit value from E() into an Int; kind 0 uses a
                    // composite key hash here instead.
                    val hashCode = java.lang.Long.hashCode(composer.E())
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, companion)
                    val constructor = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        CompositionHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(constructor)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, hashCode, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    val columnScope = g0_2.a
                    val scanCard = hostArg as ScanCard
                    // The header takes the card's icon, title, subtitle and description one by
                    // one. Content then gets the whole card plus the callbacks from holder,
                    // payload and target.
                    PaymentCardsKt.header(
                        scanCard.icon,
                        scanCard.title,
                        scanCard.subtitle,
                        scanCard.description,
                        composer,
                        64
                    )
                    PaymentCardsKt.content(
                        scanCard,
                        holderArg as Function0<Unit>,
                        payloadArg as Function0<Unit>,
                        targetArg as Function1<Any?, Unit>,
                        composer,
                        8
                    )
                    composer.T()
                } else {
                    composer.D()
                }
                return
            }

            2 -> {
                if (((changed and 0xB) != 2 || !composer.w())) {
                    val companion = androidx.compose.ui.w_2.H0
                    // The outer column starts from q_2.n on the companion modifier and adds
                    // contentPadding and bottomPadding through q_2.w. The inner box and the body
                    // text reuse these same dimensions.
                    val fillModifier = androidx.compose.foundation.layout.q_2.n(companion)
                    val contentPadding = AppDimens.contentPadding
                    val bottomPadding = AppDimens.bottomPadding
                    val columnModifier = androidx.compose.foundation.layout.q_2.w(
                        fillModifier, 0.0f, contentPadding, 0.0f, bottomPadding, 5
                    )
                    val horizontalAlignment = androidx.compose.ui.e_2.o
                    val policy = e0_2.a(androidx.compose.foundation.layout.l_2.d, horizontalAlignment, composer, 48)
                    val compositionMarker = androidx.compose.runtime.q_2.a
                    val hashCode = java.lang.Long.hashCode(composer.E())
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        CompositionHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(constructor)
                    } else {
                        composer.K()
                    }
                    // The setters are kept in locals because the inner box applies the same ones
                    // to its own node.
                    val policySetter = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(composer, policy, policySetter)
                    val localMapSetter = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(composer, localMap, localMapSetter)
                    val keyHashSetter = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(composer, hashCode, keyHashSetter)
                    val nodeUpdater = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(composer, nodeUpdater)
                    val modifierSetter = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(composer, materialized, modifierSetter)
                    val columnScope = g0_2.a
                    // The inner box is built from m2_2.d with 1.0f plus contentPadding through
                    // q_2.u, and w_2.d gets false here where kind 0 passes true.
                    val boxModifier = androidx.compose.foundation.layout.q_2.u(
                        m2_2.d(companion, 1.0f), contentPadding, 0.0f, 2
                    )
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    val boxHashCode = java.lang.Long.hashCode(composer.E())
                    val boxLocalMap = composer.I()
                    val boxMaterialized = androidx.compose.ui.q_2.c(composer, boxModifier)
                    // The inner box repeats the applier check and opens a second node with the
                    // same constructor. Its T() comes after the close icon and before the body
                    // text, so only the title and the icon sit inside it.
                    if (composer.y() == null) {
                        CompositionHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(constructor)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, boxPolicy, policySetter)
                    android.support.v4.media.session.b_2.P(composer, boxLocalMap, localMapSetter)
                    // For the box, the key hash goes through a_2.p instead of P as in the outer
                    // column.
                    kotlin.collections.unsigned.a_2.p(boxHashCode, composer, keyHashSetter, composer, nodeUpdater)
                    android.support.v4.media.session.b_2.P(composer, boxMaterialized, modifierSetter)
                    val boxScope = androidx.compose.foundation.layout.a0_2.a
                    val farAway = hostArg as FarAwayContent
                    val title = farAway.title
                    val titleStyle = TextStyles.titleStyle
                    val titleBase = androidx.compose.foundation.layout.q_2.u(
                        m2_2.d(companion, 1.0f), AppDimens.titlePadding, 0.0f, 2
                    )
                    val textPadding = AppDimens.textPadding
                    val titleModifier = androidx.compose.foundation.layout.q_2.w(
                        titleBase, 0.0f, 0.0f, 0.0f, textPadding, 7
                    )
                    // The title is centred and styled with titleStyle. Its modifier adds
                    // titlePadding and then textPadding, which the body text shares.
                    val alignment = TextAlignment.center
                    x9_2.b(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, TextAlignment(alignment), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65020
                    )
                    // The close icon is placed with boxScope.a and e_2.d and offset by
                    // iconPadding; clicking it runs the CartActionLambda taken from target.
                    i2_2.a(
                        ImageResources.painter(R.drawable.close_x_grey_background, composer, 0),
                        null,
                        ClickExtensions.clickable(
                            boxScope.a(
                                androidx.compose.foundation.layout.q_2.w(
                                    companion, 0.0f, AppDimens.iconPadding, 0.0f, 0.0f, 13
                                ),
                                androidx.compose.ui.e_2.d
                            ),
                            false,
                            targetArg as CartActionLambda,
                            composer,
                            0,
                            3
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30,
                        120
                    )
                    // Closes the inner box, so the body text and both buttons after it are
                    // children of the outer column.
                    composer.T()
                    val bodySize = TextUnits.sp(13)
                    val bodyColor = AppColors.bodyTextColor
                    val bodyAlign = TextAlign.CENTER
                    val bodyType = TextType.BODY
                    // The body text is 13 sp, centred, of type BODY in bodyTextColor, and is inset
                    // by textPadding with bottomPadding below it.
                    TextViews.text(
                        androidx.compose.foundation.layout.q_2.w(
                            androidx.compose.foundation.layout.q_2.u(companion, textPadding, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, bottomPadding, 7
                        ),
                        null,
                        farAway.body,
                        bodyAlign,
                        bodySize,
                        bodyColor,
                        0L,
                        false,
                        bodyType,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        805334016,
                        0,
                        32194
                    )
                    // The primary button uses Normal colours and runs holder's Function0. The
                    // secondary button uses WhiteGreen colours, takes its padding from the Normal
                    // style, and runs payload's Function0.
                    val normalStyle = ButtonColors.Normal
                    val fullWidth = m2_2.d(companion, 1.0f)
                    val buttonPadding = AppDimens.buttonPadding
                    ButtonComposables.button(
                        androidx.compose.foundation.layout.q_2.w(
                            androidx.compose.foundation.layout.q_2.u(fullWidth, buttonPadding, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, AppDimens.buttonSpacing, 7
                        ),
                        farAway.primaryButtonText, null, holderArg as Function0<Unit>, false, false,
                        normalStyle, null, null, null, false, null, composer, 1572864, 0, 4020
                    )
                    val secondButtonModifier = androidx.compose.foundation.layout.q_2.u(
                        m2_2.d(companion, 1.0f), buttonPadding, 0.0f, 2
                    )
                    val whiteGreenStyle = ButtonColors.WhiteGreen
                    val padding = normalStyle.padding
                    ButtonComposables.button(
                        secondButtonModifier, farAway.secondaryButtonText, null, payloadArg as Function0<Unit>,
                        false, false, whiteGreenStyle, null, null, null, false,
                        padding, composer, 1572864, 0, 1972
                    )
                    // Closes the outer column that was opened before the inner box.
                    composer.T()
                } else {
                    composer.D()
                }
                return
            }

            else -> {
                // This branch emits no node itself, so it has no v() and T() pair and only hands
                // the built objects to banner.
                if (((changed and 0xB) != 2 || !composer.w())) {
                    val card = holderArg as BrazeNotificationCard
                    val headerText = card.headerText
                    val header = StringResource(headerText)
                    val backgroundImage = card.backgroundImage
                    val bodyText = card.bodyText
                    val body = StringResource(bodyText)
                    // The confirm and dismiss texts are fixed string resources with no format
                    // arguments; only the header, body and background image come from the card.
                    val confirmText = StringResource(R.string.turn_on_notifications, arrayOf<Any>())
                    val dismissText = StringResource(R.string.not_now, arrayOf<Any>())
                    val overlay = OnboardingOverlay(header, body, null, confirmText, dismissText, backgroundImage)
                    val state = hostArg as androidx.compose.runtime.MutableState<Boolean>
                    val activity = payloadArg as OrderStatusActivity
                    // The click handler and both dismiss handlers share the same state, and the
                    // two dismiss handlers differ only in their last argument, 0 or 1.
                    val clickHandler = OrderStatusClickHandler(activity, state, 1)
                    val view = targetArg as ComposeView
                    BannerComposablesKt.banner(
                        overlay,
                        clickHandler,
                        DialogDismissHandler(view, state, 0),
                        DialogDismissHandler(view, state, 1),
                        composer,
                        8
                    )
                } else {
                    composer.D()
                }
                return
            }
        }
    }
}
