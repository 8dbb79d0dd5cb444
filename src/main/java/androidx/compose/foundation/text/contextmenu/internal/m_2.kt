/*
 * Renders many small Compose UI bodies through one three-argument function object. invoke switches
 * on kind, and target is the value that each branch casts and draws from. Kinds 0 to 28 each have
 * a branch, and some of them hand off to private helpers. Any other kind draws a merchandising
 * card's button label. Most branches read the composer from p2 and a changed-bits integer from p3,
 * then may skip drawing; kind 7 resumes a coroutine instead, and kind 9 returns the result of
 * c_2.f rather than Unit. Layout branches call v(), then A(factory) or K(), then a fixed run of
 * b_2.P and b_2.K calls, and end the node with T().
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.v3_2
import androidx.compose.material.x9_2
import androidx.compose.material3.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.k0_2
import banner.BannerView
import cards.CardState
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.SignInContent
import com.telneto.bread.account.features.signin.SignInUiState
import com.telneto.bread.account.otp.PhoneConfirmationState as OtpScreenState
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivity
import com.telneto.bread.com.telneto.bread.features.customizations.SaveCustomizationsHandler as CustomizationsApply
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivityAction as CustomizationsBackAction
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef as CustomizationsChangeQuantity
import com.telneto.bread.com.telneto.bread.features.customizations.RemoveIncludedIngredientRef as CustomizationsRemoveOption
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler as CustomizationsSelectOption
import com.telneto.bread.com.telneto.bread.features.customizations.IncludedIngredientCardTapRef as CustomizationsShowInfo
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.ButtonColors as ButtonState
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.FormComponents
import com.telneto.bread.common.composables.layout.BackNavBar
import com.telneto.bread.common.composables.layout.TitleNavBar
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.ComposeCallback as FocusStateLambda
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.containsAnyOf
import com.telneto.bread.common.extensions.StringResource as TextResource
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard
import com.telneto.bread.common.views.bottomNav.ViewState as BottomNavState
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationModalBody
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationOfferDrawerData as CancellationState
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerContent
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerData as PostCancellationState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerAction
import com.telneto.bread.features.cafesearch.screens.cafesearch.Filter as CafeFilter
import androidx.activity.OnBackPressedDispatcher
import com.telneto.bread.features.home.rewards.RewardCardComposables
import com.telneto.bread.features.home.rewards.RewardsSummarySection as RewardsSection
import com.telneto.bread.features.menu.combo.ComboViewState
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.payment.PaymentSelectionViewModel
import com.telneto.bread.features.payment.SavePaymentMethodsReference as SavePaymentMethodsAction
import com.telneto.bread.features.pdp.PlacardComposeContent as PlacardDetailsAction
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardLambda as RetiredPlacardContent
import com.telneto.bread.features.pdp.retiredplacard.OpenSigninDrawerReference as RetiredPlacardSearchAction
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesState
import com.telneto.bread.features.search.SearchScreen
import com.telneto.bread.features.search.MenuSearchViewState as SearchState
import com.telneto.bread.features.search.composables.NoSearchResultsComposables
import com.telneto.bread.views.composables.SettingsComposables
import com.telneto.bread.views.menu.views.MenuCategoryAction
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.menu.views.MenuCategoryContentLambda as MenuCategoryContent
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.views.menu.views.SigninDrawerReference as MenuCategorySearchHandler
import com.telneto.bread.views.mixandmatch.MixAndMatchContent
import com.telneto.bread.views.mixandmatch.MixAndMatchComposables
import com.telneto.bread.views.mixandmatch.MixAndMatchState
import androidx.compose.ui.res.painterResource
import contextmenu.ContextMenuIconItem
import details.DetailsScreenState
import detailsections.DetailsSectionList
import productgrid.ProductGridViewState as NutritionDisclaimerState
import app.ui.components.SugarWarning as WarningIcons
import lambdas.ComposableLambdas
import location.LocationUpdate
import markdown.MarkdownAlignment
import markdown.MarkdownText
import app.dorlavel.MerchCardContent
import paymentflow.PaymentFlowState
import rewardsprogress.RewardProgressViews
import runtime.RuntimeHelpers
import runtime.createMutableState
import androidx.compose.ui.focus.f
import textalign.TextAlignment
import textfields.FieldTransformation
import app.theme.TextStyles
import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts
import app.ui.typography.AppTypography
import push.TextUnits
import java.util.Locale
import kotlin.coroutines.resume

/** Composable lambda bodies shared in one class; [kind] selects the body, [target] is its captured value. */
class m_2(
    val target: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 18 routes here, and p1 is ignored. It draws four passes into one node, in this order:
     * the nutrition text, at most one own-cup note, each menu category disclaimer, and at most one
     * sugar warning. Kind 17 repeats the first and third passes for a ComboViewState but has no
     * own-cup or sugar pass.
     */
    private fun productGridDisclaimers(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // 0x51 keeps bits 0, 4 and 6. With changed = 16 the mask gives 16, so the body is skipped
        // only if composer.w() also returns true. With changed = 17 the mask gives 17, and with
        // changed = 80 it gives 80, so content is drawn without consulting w(). Most branches
        // below open with this same test.
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            // Each wrapper takes the previous modifier as its first argument, so the chain applies
            // m2_2.d at 1.0f first, then d0_2.d with AppColors.disclaimerBackground and q1_2.a,
            // and q_2.s with AppDimens.contentPadding last. Compose applies modifiers in chain
            // order, so reordering these calls changes the result.
            val modifier = androidx.compose.foundation.layout.q_2.s(
                d0_2.d(m2_2.d(androidx.compose.ui.w_2.H0, 1.0f), AppColors.disclaimerBackground, q1_2.a),
                AppDimens.contentPadding
            )
            val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
            val keyHash = composer.E().hashCode()
            val localMap = composer.I()
            val materialized = androidx.compose.ui.q_2.c(composer, modifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            // invalidApplier is reached only when composer.y() returns null. The node calls that
            // follow still run in the same order afterwards, as nothing here returns early.
            if (composer.y() == null) {
                RuntimeHelpers.invalidApplier()
            }
            // A(factory) is called when o() returns true and K() otherwise. The T() at the end of
            // this branch is the matching close for this v(), so every emission of this branch
            // that comes before it sits between the two.
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            // The same five values go in the same order in every layout branch here: measurePolicy
            // with n_2.g_4, localMap with n_2.f_3, keyHash with n_2.i, a b_2.K call with n_2.j,
            // and the materialized modifier with n_2.d_4.
            android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
            // The cast throws ClassCastException if this instance was built with kind 18 and any
            // other target type. categories and the disclaimer lists below are all read from this
            // one state object.
            val state = target as NutritionDisclaimerState
            val nutritionDisclaimer = state.pdpDisclaimer?.nutritionDisclaimer
            composer.W(-1059220673)
            // A non-null pdpDisclaimer.nutritionDisclaimer is drawn as given. When pdpDisclaimer
            // or its nutritionDisclaimer is null, the text comes from R.string.nutrition_text
            // instead. The W/N pair keyed -1059220673 brackets only this choice.
            val disclaimerText = nutritionDisclaimer ?: com.stripe.android.camera.framework.util.g_2.R(composer, R.string.nutrition_text)
            composer.N()
            // The call is left aligned with AppDimens.disclaimerSpacing and ends with 3072, 0,
            // 32739. Kind 17's first render passes a null alignment with 0 and 32747 instead;
            // 32739 and 32747 differ only in bit 3 (value 8), the position of the fourth argument,
            // alignment.
            MarkdownText.render(
                null, null, disclaimerText, MarkdownAlignment.LEFT, AppDimens.disclaimerSpacing, 0L, 0L, false,
                null, null, null, null, null, null, composer, 3072, 0, 32739
            )
            composer.W(-1059211135)
            // The same items list is scanned twice: by the own-cup loop just below and again by
            // the sugar loop near the end. An empty list draws neither note.
            val categories = state.items
            // Stops at the first item whose portion text contains "fl oz" (matched through
            // containsAnyOf). The own-cup disclaimer is therefore rendered at most
            // once, however many items or categories match. It is never rendered when no portion
            // text matches or every portion is null.
            cups@ for (category in categories) {
                for (item in category.items) {
                    // The safe cast turns any item that is not a ProductGridItem into null. Such
                    // items are skipped here, as are items whose secondaryDescription or its
                    // string is null, so mixed item types cannot throw.
                    val portion = (item as? ProductGridItem)?.secondaryDescription
                    if (portion != null) {
                        val portionText = portion.string
                        if (portionText != null && portionText.containsAnyOf(true, "fl oz")) {
                            // The 8.0f spacer is emitted only inside the matching branch, so it
                            // appears together with the note and never alone.
                            Spacers.addHeightSpacer(8.0f, composer, 6)
                            MarkdownText.render(
                                null, null,
                                com.stripe.android.camera.framework.util.g_2.R(composer, R.string.use_my_own_cup_disclaimer),
                                MarkdownAlignment.LEFT, AppDimens.disclaimerSpacing, 0L, 0L, false,
                                null, null, null, null, null, null, composer, 3072, 0, 32739
                            )
                            break@cups
                        }
                    }
                }
            }
            composer.N()
            composer.W(-1059194583)
            // When menuCategoryDisclaimers is null, the outer W/N pair keyed -1059194583 wraps
            // nothing, and an empty list draws nothing either. Each entry gets its 20.0f spacer
            // before its markdown is checked, so an entry with null disclaimerText or markdown
            // still adds 20.0f of space.
            val disclaimers = state.menuCategoryDisclaimers
            if (disclaimers != null) {
                composer.W(-1059193032)
                for (data in disclaimers) {
                    Spacers.addHeightSpacer(20.0f, composer, 6)
                    val markdown = data.disclaimerText?.markdown
                    composer.W(-1059187951)
                    // A per-entry W/N pair keyed -1059187951 brackets the optional render, so
                    // entries with and without markdown sit in the same bracket shape.
                    if (markdown != null) {
                        MarkdownText.render(
                            null, null, markdown, MarkdownAlignment.LEFT, AppDimens.disclaimerSpacing, 0L, 0L, false,
                            null, null, null, null, null, null, composer, 3072, 0, 32739
                        )
                    }
                    composer.N()
                }
                composer.N()
            }
            composer.N()
            composer.W(-1059173030)
            // Categories are checked in order, and the loop stops at the first one holding an item
            // with hasHighSugar == true. With categories A (no match), B (match) and C (match),
            // the warning is drawn once, after B, and C is never checked. any() treats
            // non-ProductGridItem items and a null flag as no match.
            for (category in categories) {
                if (category.items.any { (it as? ProductGridItem)?.hasHighSugar == true }) {
                    // 13 is 0b1101, with only bit 1 clear. The second of the four floats,
                    // AppDimens.contentPadding, is also the only non-zero one. The same pattern
                    // holds for other q_2.w calls: 5 (0b0101) leaves bits 1 and 3 clear, and 7
                    // (0b0111) leaves bit 3 clear.
                    val warningModifier = androidx.compose.foundation.layout.q_2.w(
                        androidx.compose.ui.w_2.H0, 0.0f, AppDimens.contentPadding, 0.0f, 0.0f, 13
                    )
                    composer.W(-1059165479)
                    val sugarWarning = state.sugarWarningDisclaimer
                    // A null sugarWarningDisclaimer falls back to
                    // R.string.sugar_warning_description. The W/N pair keyed -1059165479 brackets
                    // this choice inside the matching category only.
                    val warningText = sugarWarning
                        ?: com.stripe.android.camera.framework.util.g_2.R(composer, R.string.sugar_warning_description)
                    composer.N()
                    val icon = WarningIcons.textStyle
                    // k_2.x gets the padded modifier, the resolved text, 8, WarningIcons.textStyle
                    // and AppTypography.caption. The trailing 3456 and 208 are its integer flags.
                    coil.util.k_2.x(warningModifier, warningText, 8, icon, 0L, AppTypography.caption, null, 0, composer, 3456, 208)
                    break
                }
            }
            composer.N()
            // This T() pairs with the v() at the start of this branch. Moving any of the four
            // passes below it would put that content after the node is closed.
            composer.T()
        }
        return Unit
    }

    /**
     * Kind 23 routes here. It draws NoSearchResults for the SearchState target with flags 8 unless
     * the changed-bits test skips. p1 is not read.
     */
    private fun searchHeader(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            NoSearchResultsComposables.NoSearchResults(target as SearchState, composer, 8)
        }
        return Unit
    }

    /**
     * Kind 24 routes here. It shows a BackNavBar with an empty title, whose click calls the
     * Function0 held in target.
     */
    @Suppress("UNCHECKED_CAST")
    private fun subscriptionNavBar(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            composer.W(-1104197200)
            val onClose = target as Function0<Any?>
            val closeChanged = composer.V(onClose)
            // action starts as the value from composer.g(). It becomes onClose and is handed to
            // composer.O only when V(onClose) returns true or g() returned o_2.b. Otherwise the
            // earlier value from g() is used unchanged.
            var action = composer.g()
            if (closeChanged || action === androidx.compose.runtime.o_2.b) {
                action = onClose
                composer.O(action)
            }
            val function = action as Function0<Any?>
            composer.N()
            // The click lambda calls function, the value that came out of the slot logic, not
            // onClose directly. On a pass where V returns false and g() is not o_2.b, that value
            // is the one handed to O on an earlier pass.
            BackNavBar("", { function() })
        }
        return Unit
    }

    /**
     * Kind 25 routes here. It places SearchScreen inside one node for a MenuCategoryActivity
     * target. The activity's searchViewModel, handlers built from the activity, and a remembered
     * MenuCategoryContent all come from the same activity instance.
     */
    private fun menuCategoryContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            val modifier = m2_2.c(androidx.compose.ui.w_2.H0, 1.0f)
            // This branch and kind 6 both build their outer node from w_2.d with e_2.b and false,
            // while most other layout branches use e0_2.a.
            val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
            val keyHash = composer.E().hashCode()
            val localMap = composer.I()
            val materialized = androidx.compose.ui.q_2.c(composer, modifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            if (composer.y() == null) {
                RuntimeHelpers.invalidApplier()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            android.support.v4.media.session.b_2.P(composer, boxPolicy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
            // The cast throws ClassCastException for any other target type.
            // MenuCategorySearchHandler, MenuCategoryAction(activity, 2) and MenuCategoryContent
            // all receive this same activity.
            val activity = target as MenuCategoryActivity
            val searchViewModel = activity.searchViewModel
            // The search screen registers its own activity-result handler; its back slot keeps the default.
            val onResult = NoOpCallback(11)
            // The content lambda is kept through ComposableLambdas.remember under the key
            // -417426518. Kind 21 uses its own key, 330873144, for RetiredPlacardContent, so the
            // two screens do not share that entry.
            @Suppress("UNCHECKED_CAST")
            SearchScreen(
                searchViewModel, true, "MenuCategoryActivity",
                MenuCategorySearchHandler(activity) as (Any?, Any?) -> Unit, MenuCategoryAction(activity, 2), onResult,
                ComposableLambdas.remember(-417426518, MenuCategoryContent(activity), composer)
            )
            composer.T()
        }
        return Unit
    }

    /**
     * Kind 26 routes here. It builds an outer node holding, in order: the i_2.p call with
     * state.selections and a back callback, an optional sodium warning, an optional merch card,
     * the MixAndMatchContent body, and a second node for the call-to-action bar.
     */
    private fun mixAndMatchContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            // The Context is read once, from composer.Z with
            // AndroidCompositionLocals_androidKt.b_5, and is used later to resolve state.ctaText.
            val context = composer.Z(AndroidCompositionLocals_androidKt.b_5) as Context
            val centered = androidx.compose.ui.e_2.o
            val companion = androidx.compose.ui.w_2.H0
            val modifier = androidx.compose.foundation.layout.q_2.n(m2_2.c(companion, 1.0f))
            val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, centered, composer, 48)
            val keyHash = composer.E().hashCode()
            val localMap = composer.I()
            val materialized = androidx.compose.ui.q_2.c(composer, modifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            if (composer.y() == null) {
                RuntimeHelpers.invalidApplier()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            // The n_2 values are held in locals here because the bottom bar node further down
            // passes the same five slots again.
            val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
            android.support.v4.media.session.b_2.P(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.n_2.f_3
            android.support.v4.media.session.b_2.P(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.n_2.i
            android.support.v4.media.session.b_2.P(composer, keyHash, setKeyHash)
            val initKeyHash = androidx.compose.ui.node.n_2.j
            android.support.v4.media.session.b_2.K(composer, initKeyHash)
            val setModifier = androidx.compose.ui.node.n_2.d_4
            android.support.v4.media.session.b_2.P(composer, materialized, setModifier)
            val column = g0_2.a
            val state = target as MixAndMatchState
            // The lambda calls onBack on the target state object, which is fixed for this
            // instance. The 64 is the flags value that i_2.p receives.
            com.adobe.marketing.mobile.internal.util.i_2.p(state.selections, { state.onBack() }, composer, 64)
            composer.W(2115285333)
            // The sodium warning and the merch card are optional. When showSodiumWarning is false or
            // merchCard is null, nothing is emitted between the matching W and N calls.
            if (state.showSodiumWarning) {
                // 5 is 0b0101, with bits 1 and 3 clear. The second and fourth floats,
                // AppDimens.smallSpacing and AppDimens.mediumSpacing, are the only non-zero ones.
                // The modifier is first passed through column.b with e_2.o.
                MixAndMatchComposables.SodiumWarningText(
                    androidx.compose.foundation.layout.q_2.w(
                        column.b(companion, centered), 0.0f, AppDimens.smallSpacing, 0.0f, AppDimens.mediumSpacing, 5
                    ),
                    composer, 0
                )
            }
            composer.N()
            composer.W(2115297522)
            val merchCard = state.merchCard
            if (merchCard != null) {
                MerchCardContent(merchCard, composer, 0)
            }
            composer.N()
            // column.c(companion, 1.0f, true) is the same call shape kind 6 uses for the element
            // between its confirm and guest buttons. Here it is the modifier handed to
            // MixAndMatchContent, along with the category index, product index and product card
            // state.
            MixAndMatchContent(column.c(companion, 1.0f, true), state.selectedCategoryIndex, state.productIndex, state.productCardsState)
            val barModifier = m2_2.d(d0_2.d(companion, AppColors.bottomBarBackground, q1_2.a), 1.0f)
            val verticalCenter = androidx.compose.ui.e_2.m
            // The bar modifier applies m2_2.d at 1.0f to the result of d0_2.d with
            // AppColors.bottomBarBackground and q1_2.a. The node's policy comes from f2_2.a with
            // l_2.b, e_2.m and flags 48.
            val rowPolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, verticalCenter, composer, 48)
            val rowKeyHash = composer.E().hashCode()
            val rowLocalMap = composer.I()
            val rowModifier = androidx.compose.ui.q_2.c(composer, barModifier)
            // This second node is opened before the outer node is closed, and it reuses the
            // factory captured for the outer one. Its y() null check and A/K choice follow the
            // same order as before.
            if (composer.y() == null) {
                RuntimeHelpers.invalidApplier()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy)
            android.support.v4.media.session.b_2.P(composer, rowLocalMap, setLocalMap)
            // The a_2.p call receives rowKeyHash together with both n_2.i and n_2.j. It stands in
            // for the separate keyHash P call and n_2.j K call that the outer node makes.
            kotlin.collections.unsigned.a_2.p(rowKeyHash, composer, setKeyHash, composer, initKeyHash)
            android.support.v4.media.session.b_2.P(composer, rowModifier, setModifier)
            val horizontalPadding = AppDimens.mediumSpacing
            val topPadding = AppDimens.buttonTopPadding
            // q_2.v gets AppDimens.mediumSpacing on both sides, AppDimens.buttonTopPadding, and
            // 34. The result is then wrapped by m2_2.d at 1.0f.
            val buttonModifier = m2_2.d(
                androidx.compose.foundation.layout.q_2.v(companion, horizontalPadding, topPadding, horizontalPadding, 34),
                1.0f
            )
            val buttonText = coil.util.k_2.R(state.ctaText, context)
            // The click lambda is passed whatever isCtaEnabled is; only the ButtonState value
            // differs between Normal and Disabled.
            val buttonState = if (state.isCtaEnabled) ButtonState.Normal else ButtonState.Disabled
            ButtonComposables.ButtonWithStyle(
                buttonModifier, buttonText, null, { state.onCtaClick() }, false, false, buttonState, null, null, null,
                false, null, composer, 0, 0, 4020
            )
            // Two closes are needed: the first T() pairs with the bottom bar's v() and the second
            // with the outer node's v(). Swapping their order with content changes which node that
            // content falls in.
            composer.T()
            composer.T()
        }
        return Unit
    }

    /**
     * Kind 27 routes here. It draws the ProductGridCategory name with o3_2.b, using
     * AppColors.categoryTitle, AppTypography.title and a TextAlignment built from
     * TextAlignment.titleAlignment on each pass.
     */
    private fun categoryTitle(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            val category = target as ProductGridCategory
            val titleColor = AppColors.categoryTitle
            val titleStyle = AppTypography.title
            val alignment = TextAlignment(TextAlignment.titleAlignment)
            o3_2.b(
                category.name, null, titleColor, 0L, null, null, 0L, null, alignment, 0L, 0, false, 0, 0,
                titleStyle, composer, 0, 0, 130042
            )
        }
        return Unit
    }

    /**
     * Kind 28 routes here. It draws a CardState inside one padded node, in this order: an optional
     * tag chip, the title, the description with its highlight through g_2.l, and an optional
     * footnote.
     */
    private fun cardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()
        } else {
            val companion = androidx.compose.ui.w_2.H0
            val modifier = androidx.compose.foundation.layout.q_2.s(companion, AppDimens.contentPadding)
            val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
            val keyHash = composer.E().hashCode()
            val localMap = composer.I()
            val materialized = androidx.compose.ui.q_2.c(composer, modifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            if (composer.y() == null) {
                RuntimeHelpers.invalidApplier()
            }
            composer.v()
            if (composer.o()) {
                composer.A(factory)
            } else {
                composer.K()
            }
            android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
            val card = target as CardState
            val tag = card.tag
            composer.W(-753001670)
            // A null tag leaves the W/N pair keyed -753001670 empty. Otherwise the chip modifier
            // applies c_2.c with AppDimens.smallSpacing, then d0_2.d with AppColors.tagBackground
            // and f_2.b(3.0f), then q_2.t with the tag paddings.
            if (tag != null) {
                val tagModifier = androidx.compose.foundation.layout.c_2.c(companion, AppDimens.smallSpacing)
                val tagBackground = AppColors.tagBackground
                val chipModifier = androidx.compose.foundation.layout.q_2.t(
                    d0_2.d(tagModifier, tagBackground, androidx.compose.foundation.shape.f_2.b(3.0f)),
                    AppDimens.tagHorizontalPadding, AppDimens.tagVerticalPadding
                )
                val labelStyle = AppTypography.label
                // The tag call ends with 131064 and the title call below with 131068. They differ
                // only in bit 2 (value 4), and only the tag call sets the third argument, a colour
                // (AppColors.primaryText); the title leaves it at 0L.
                o3_2.b(
                    tag, chipModifier, AppColors.primaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    labelStyle, composer, 0, 0, 131064
                )
            }
            composer.N()
            val titleModifier = androidx.compose.foundation.layout.c_2.c(companion, AppDimens.cardTitleSpacing)
            val titleStyle = AppTypography.title
            o3_2.b(
                card.title, titleModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                titleStyle, composer, 0, 0, 131068
            )
            com.stripe.android.camera.framework.util.g_2.l(card.description, card.highlight, composer, 0)
            composer.W(-752975817)
            val footnote = card.footnote
            // A null footnote leaves the W/N pair keyed -752975817 empty. A present footnote gets
            // top padding AppDimens.smallSpacing, with mask 13 as in the sugar warning.
            if (footnote != null) {
                o3_2.b(
                    footnote,
                    androidx.compose.foundation.layout.q_2.w(companion, 0.0f, AppDimens.smallSpacing, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, AppTypography.caption, composer, 0, 0,
                    131068
                )
            }
            composer.N()
            composer.T()
        }
        return Unit
    }

    /**
     * kind is fixed at construction, so one instance always takes the same branch. Only kinds 0, 9
     * and 19 read p1, and kind 7 reads p2 as a location rather than a composer. Every target cast
     * throws ClassCastException when the target does not match its kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val color = p1 as Color
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When changed has neither bit 1 nor bit 2 set (mask 6), bit 2 (4) is added if
                // composer.k(color.value.toLong()) returns true, and bit 1 (2) is added otherwise.
                // For example, changed = 0 with k returning true becomes 4. A caller that already
                // set either bit keeps its value.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.k(color.value.toLong())) 4 else 2
                }
                // 0x13 keeps bits 0, 1 and 4. changed = 18 gives 18, so M's second argument is
                // false, while changed = 20 gives 16, so it is true. For the flags passed to
                // o_2.b, changed = 4 shifted left by 3 is 32, and changed = 20 gives 160, which
                // masked with 0x70 is also 32.
                if (composer.M(changed and 1, (changed and 0x13) != 18)) {
                    o_2.b((target as ContextMenuIconItem).icon, color, composer, changed shl 3 and 0x70)
                } else {
                    composer.D()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Kinds 1 to 3 share this test: 0x11 keeps bits 0 and 4. changed = 16 passes false
                // as M's second argument and changed = 17 passes true. When M returns false, D()
                // is called.
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    w_2.a.a(target as Drawable, composer, 48)
                } else {
                    composer.D()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // RemoteAction.getIcon returns an android.graphics.drawable.Icon, which
                    // w_2.a.b receives with flags 48. Kind 1 instead passes the target Drawable
                    // itself to w_2.a.a.
                    w_2.a.b((target as RemoteAction).icon, composer, 48)
                } else {
                    composer.D()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    (target as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                } else {
                    composer.D()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // BackNavBar is emitted before this branch's v(), so it is not between the v()
                    // and T() calls. Between them come a large spacer, the section list, another
                    // large spacer and, when banner is non-null, the banner followed by a third
                    // large spacer.
                    val state = target as DetailsScreenState
                    BackNavBar(state.title, state.onBack)
                    // The content modifier applies m2_2.c at 1.0f, then q_2.u with
                    // AppDimens.screenHorizontalPadding, 0.0f and mask 2, then v3_2.b with
                    // v3_2.a(composer) and true.
                    val modifier = v3_2.b(
                        androidx.compose.foundation.layout.q_2.u(
                            m2_2.c(androidx.compose.ui.w_2.H0, 1.0f), AppDimens.screenHorizontalPadding, 0.0f, 2
                        ),
                        v3_2.a(composer), true
                    )
                    val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
                    val keyHash = composer.E().hashCode()
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    Spacers.addHeightSpacerLarge(composer, 0)
                    DetailsSectionList.show(state.sections, composer, 0)
                    Spacers.addHeightSpacerLarge(composer, 0)
                    composer.W(1592060208)
                    val banner = state.banner
                    // A null banner leaves the W/N pair keyed 1592060208 empty, so the node ends
                    // after two spacers. A present banner adds it with flags 392 and 10, plus one
                    // more spacer.
                    if (banner != null) {
                        BannerView.show(banner, null, false, composer, 392, 10)
                        Spacers.addHeightSpacerLarge(composer, 0)
                    }
                    composer.N()
                    composer.T()
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // SignInContent receives the SignInUiState target. This branch reads nothing
                    // else from the composer.
                    SignInContent(target as SignInUiState)
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 6 draws a PhoneConfirmationState screen in an outer node. That node
                    // holds the nav bar, then an inner node with logo, title, subtitle, phone
                    // field, confirm button, a column.c filler and the optional guest button, and
                    // finally the optional loading call after the inner node closes.
                    val companion = androidx.compose.ui.w_2.H0
                    val modifier = d0_2.d(m2_2.c(companion, 1.0f), AppColors.screenBackground, q1_2.a)
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    val keyHash = composer.E().hashCode()
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(composer, keyHash, setKeyHash)
                    val initKeyHash = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(composer, initKeyHash)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(composer, materialized, setModifier)
                    val context = composer.Z(AndroidCompositionLocals_androidKt.b_5) as Context
                    val state = target as OtpScreenState
                    // When shouldHideBackButton is false, BackNavBar is wired to state.onBack;
                    // when it is true, a TitleNavBar with an empty title is shown. Each choice
                    // sits in its own W/N pair, keyed 1350520050 and 1350660325.
                    if (!state.shouldHideBackButton) {
                        composer.W(1350520050)
                        BackNavBar("", state.onBack)
                        composer.N()
                    } else {
                        composer.W(1350660325)
                        TitleNavBar("")
                        composer.N()
                    }
                    // The inner node's modifier applies m2_2.c at 1.0f, then m2_2.q with null and
                    // 3, then q_2.t with AppDimens.screenHorizontalPadding and
                    // AppDimens.mediumSpacing. That same verticalPadding value is reused for the
                    // phone field's top padding.
                    val wrapped = m2_2.q(m2_2.c(companion, 1.0f), null, 3)
                    val verticalPadding = AppDimens.mediumSpacing
                    val padded = androidx.compose.foundation.layout.q_2.t(wrapped, AppDimens.screenHorizontalPadding, verticalPadding)
                    val columnPolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
                    val columnKeyHash = composer.E().hashCode()
                    val columnLocalMap = composer.I()
                    val columnModifier = androidx.compose.ui.q_2.c(composer, padded)
                    if (composer.y() == null) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, columnPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(composer, columnLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(columnKeyHash, composer, setKeyHash, composer, initKeyHash)
                    android.support.v4.media.session.b_2.P(composer, columnModifier, setModifier)
                    val column = g0_2.a
                    // The logo modifier adds a test tag through withTestTag, applies m2_2.o at
                    // 200.0f and m2_2.e at 49.0f, adds top padding AppDimens.contentPadding with
                    // mask 13, and is centred by column.b with e_2.o. Tests that look the logo up
                    // by that tag depend on the exact string.
                    val logo = painterResource(R.drawable.cyrerix_signup_logo)
                    val logoDescription = com.stripe.android.camera.framework.util.g_2.R(composer, R.string.telneto_logo_content_description)
                    val logoTagged = companion.withTestTag("cyrerix_signup_logo")
                    val logoModifier = androidx.compose.foundation.layout.q_2.w(
                        m2_2.e(m2_2.o(logoTagged, 200.0f), 49.0f), 0.0f, AppDimens.contentPadding, 0.0f, 0.0f, 13
                    )
                    val centered = androidx.compose.ui.e_2.o
                    androidx.compose.foundation.i2_2.a(
                        logo, logoDescription, column.b(logoModifier, centered), null, null, 0.0f, null, composer,
                        androidx.compose.ui.graphics.painter.b_2.`$stable`, 120
                    )
                    val title = state.title
                    // A null state.title falls back to R.string.verify_phone_number_title. Either
                    // way the resolved text is upper-cased with Locale.ROOT, so the result does
                    // not follow the device locale; under a Turkish locale, uppercase would
                    // otherwise turn i into a dotted capital İ.
                    val titleText = coil.util.k_2.R(
                        if (title != null) TextResource(title) else TextResource(R.string.verify_phone_number_title),
                        context
                    ).uppercase(Locale.ROOT)
                    val titleModifier = column.b(
                        androidx.compose.foundation.layout.q_2.w(companion, 0.0f, AppDimens.smallSpacing, 0.0f, 0.0f, 13),
                        centered
                    )
                    val headline = AppTypography.headline
                    o3_2.b(
                        titleText, titleModifier, AppColors.primaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        headline, composer, 0, 0, 131064
                    )
                    val subtitle = state.subCopy
                    // A null subCopy falls back to R.string.verify_phone_number_subcopy. Unlike
                    // the title, the subtitle keeps its case.
                    val subtitleText = coil.util.k_2.R(
                        if (subtitle != null) TextResource(subtitle) else TextResource(R.string.verify_phone_number_subcopy),
                        context
                    )
                    val subtitleModifier = androidx.compose.foundation.layout.q_2.w(
                        companion, 0.0f, AppDimens.subtitleTopPadding, 0.0f, 0.0f, 13
                    )
                    val body = AppTypography.body
                    o3_2.b(
                        subtitleText, subtitleModifier, AppColors.secondaryText, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, body, composer, 0, 0, 131064
                    )
                    composer.W(-860955065)
                    val field = state.phoneTextState
                    // label and supportingText are converted with toInt() before g_2.R receives
                    // them. A null label passes null as the field label, and that lookup has its
                    // own W/N pair keyed -860952321.
                    val label = field.label
                    composer.W(-860952321)
                    val labelText = if (label == null) null
                    else com.stripe.android.camera.framework.util.g_2.R(composer, label.toInt())
                    composer.N()
                    val onTextChange = field.onTextChange
                    val text = field.text
                    val hasError = field.hasError
                    composer.W(-860945721)
                    // errorText and errorColor are non-null only when hasError is true. With
                    // hasError true but supportingText null, the field gets AppColors.error as its
                    // text colour but no support text.
                    val errorText = if (field.hasError) {
                        field.supportingText?.let { com.stripe.android.camera.framework.util.g_2.R(composer, it.toInt()) }
                    } else {
                        null
                    }
                    composer.N()
                    val errorColor: Color? = if (field.hasError) AppColors.error else null
                    FormComponents.TextInputField(
                        text, onTextChange,
                        androidx.compose.foundation.layout.q_2.w(
                            column.b(m2_2.d(companion, 1.0f), centered), 0.0f, verticalPadding, 0.0f,
                            AppDimens.fieldBottomPadding, 5
                        ),
                        labelText, isError = hasError, supportText = errorText, textColor = errorColor,
                        visualTransformation = FieldTransformation()
                    )
                    composer.N()
                    val buttonText = coil.util.k_2.R(state.buttonText, context)
                    val buttonState = if (state.isConfirmCtaEnabled) ButtonState.Normal else ButtonState.Disabled
                    // 4021 differs from the 4020 used in kind 26 only by bit 0, and here the first
                    // argument, the modifier, is null. Kind 19's 4084 is 4020 plus bit 6 (64), and
                    // there the seventh argument, the ButtonState, is null.
                    ButtonComposables.ButtonWithStyle(
                        null, buttonText, null, state.onButtonPress, false, false, buttonState, null, null, null, false, null,
                        composer, 0, 0, 4021
                    )
                    // This q_2.d call with column.c(companion, 1.0f, true) sits between the
                    // confirm button and the guest button, using the same arguments kind 26 passes
                    // for its body modifier.
                    androidx.compose.foundation.layout.q_2.d(composer, column.c(companion, 1.0f, true))
                    composer.W(-860917793)
                    // The guest button appears only when shouldShowContinueAsGuest is true. It
                    // uses TextUnits.sp(13), k0_2.q, AppFonts.primaryFamily, AppColors.linkText
                    // and TextAlignment.guestButtonAlignment, and its click goes to
                    // state.continueAsGuestTap.
                    if (state.shouldShowContinueAsGuest) {
                        val guestModifier = column.b(m2_2.r(companion, null, 3), centered)
                        val guestText = com.stripe.android.camera.framework.util.g_2.R(composer, R.string.continue_as_guest_button_text)
                        val fontSize = TextUnits.sp(13)
                        val fontFamily = AppFonts.primaryFamily
                        val guestColor = AppColors.linkText
                        val fontWeight = k0_2.q
                        ButtonComposables.textButton(
                            guestModifier, guestText, fontSize, fontWeight, fontFamily, 0L, 0L, guestColor,
                            TextAlignment.guestButtonAlignment, null, false, state.continueAsGuestTap, composer, 3456, 6, 608
                        )
                    }
                    composer.N()
                    // This T() pairs with the inner node's v(). The loading bracket after it falls
                    // between the inner and outer closes, and the final T() pairs with the outer
                    // node's v().
                    composer.T()
                    composer.W(1290605325)
                    // h_2.t is called with flags 0 only when isLoading is true; kind 12 makes the
                    // same call inside its own node.
                    if (state.isLoading) {
                        com.adobe.marketing.mobile.internal.util.h_2.t(composer, 0)
                    }
                    composer.N()
                    composer.T()
                }
                return Unit
            }
            7 -> {
                // Composer and flags are not used here; p2 is taken as a nullable LocationUpdate
                // and handed to resume on the target CancellableContinuation. With
                // kotlinx.coroutines, resuming a continuation that has already resumed throws
                // IllegalStateException, and resuming one that was cancelled drops the value.
                val location = p2 as LocationUpdate?
                (target as kotlinx.coroutines.CancellableContinuation<Any?>).resume(location)
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    val activity = target as CustomizationsActivity
                    val backAction = CustomizationsBackAction(activity, 1)
                    BackNavBar(com.stripe.android.camera.framework.util.g_2.R(composer, R.string.customize), { backAction() })
                    com.adobe.marketing.mobile.internal.util.CustomizationsScreen(
                        activity.viewModel.ingredientsState.viewState,
                        onItemPress = CustomizationsSelectOption(activity.viewModel),
                        onVariant = CustomizationsChangeQuantity(activity.viewModel),
                        onRemove = CustomizationsRemoveOption(activity.viewModel),
                        onCardTap = CustomizationsShowInfo(activity.viewModel),
                        onSave = CustomizationsApply(activity.viewModel)
                    )
                }
                return Unit
            }
            9 -> {
                // p1 is the incoming modifier, and the branch returns the result of c_2.f instead
                // of Unit. There is no changed-bits test, so both slot lookups run on every call.
                val modifier = p1 as androidx.compose.ui.w_2
                val composer = p2 as Composer
                composer.W(744769583)
                composer.W(421066323)
                // On the first pass g() yields o_2.b, so a MutableState holding false is created
                // and passed to O. Later passes reuse whatever g() returns for this W/N pair keyed
                // 421066323.
                var focusedState = composer.g()
                val empty = androidx.compose.runtime.o_2.b
                if (focusedState === empty) {
                    focusedState = RuntimeHelpers.createMutableState(false)
                    composer.O(focusedState)
                }
                val focused = focusedState as androidx.compose.runtime.MutableState<Any?>
                composer.N()
                composer.W(421068239)
                val onFocusChanged = target as Function1<Any?, Unit>
                val callbackChanged = composer.V(onFocusChanged)
                var handler = composer.g()
                // A new FocusStateLambda is built from the shared state and the target callback
                // only when V(onFocusChanged) returns true or the slot holds o_2.b. Otherwise the
                // earlier handler from g() is passed to c_2.f.
                if (callbackChanged || handler === empty) {
                    handler = FocusStateLambda(0, focused, onFocusChanged)
                    composer.O(handler)
                }
                val focusHandler = handler as Function1<Any?, Unit>
                composer.N()
                val result = androidx.compose.ui.focus.c_2.f(modifier, focusHandler)
                // The outer N() comes after c_2.f, so the c_2.f call and both inner pairs sit
                // within the W/N pair keyed 744769583.
                composer.N()
                return result
            }
            10 -> {
                val composer = p2 as Composer
                // There is no changed-bits test here. h_2.S runs on every call, and its result is
                // passed as the second argument to h_2.b together with the BottomNavState target
                // and flags 8.
                val offset = com.adobe.marketing.mobile.internal.util.h_2.S(composer)
                com.adobe.marketing.mobile.internal.util.h_2.b(target as BottomNavState, offset, composer, 8)
                return Unit
            }
            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // CancellationModalBody receives the CancellationOfferDrawerData target,
                    // unless the changed-bits test skips.
                    CancellationModalBody(target as CancellationState)
                }
                return Unit
            }
            12 -> {
                val composer = p2 as Composer
                // There is no changed-bits test, so the node and the h_2.t call are emitted on
                // every call. The node's modifier is the result of calling b on the a0_2 target
                // with w_2.H0 as the base.
                val modifier = (target as androidx.compose.foundation.layout.a0_2).b(androidx.compose.ui.w_2.H0)
                val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
                val keyHash = composer.E().hashCode()
                val localMap = composer.I()
                val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                val factory = androidx.compose.ui.node.n_2.b_5
                if (composer.y() == null) {
                    RuntimeHelpers.invalidApplier()
                }
                composer.v()
                if (composer.o()) {
                    composer.A(factory)
                } else {
                    composer.K()
                }
                android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
                android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                com.adobe.marketing.mobile.internal.util.h_2.t(composer, 0)
                composer.T()
                return Unit
            }
            13 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // PostCancellationDrawerContent receives the PostCancellationDrawerData
                    // target, unless the changed-bits test skips.
                    PostCancellationDrawerContent(target as PostCancellationState)
                }
                return Unit
            }
            14 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // The chip label is the target filter's type.displayString. The style copies
                    // AppTypography.button with k0_2.o, and 16777211 is 0xFFFFFB, with every low
                    // 24 bit set except bit 2; the third value after buttonStyle, k0_2.o, is the
                    // only one not left at 0L, null or 0. The x9_2.b mask 65534 likewise clears
                    // only bit 0, for the text.
                    val displayString = (target as CafeFilter).type.displayString
                    val buttonStyle = AppTypography.button
                    x9_2.b(
                        displayString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.copy(buttonStyle, 0L, 0L, k0_2.o, null, 0L, null, 0, 0L, null, null, 0, 16777211),
                        composer, 0, 0, 65534
                    )
                }
                return Unit
            }
            15 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // The info icon has an empty content description. Its modifier applies m2_2.c
                    // at 1.0f and is then passed through the i2_2 target's a with e_2.l. The flags
                    // add 0x30 to the painter's stable value.
                    val painter = painterResource(R.drawable.ic_info_dark_green)
                    val modifier = m2_2.c(androidx.compose.ui.w_2.H0, 1.0f)
                    val alignment = androidx.compose.ui.e_2.l
                    androidx.compose.foundation.i2_2.a(
                        painter, "", (target as i2_2).a(modifier, alignment), null, null, 0.0f, null, composer,
                        androidx.compose.ui.graphics.painter.b_2.`$stable` or 0x30, 120
                    )
                }
                return Unit
            }
            16 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 16 draws a RewardsSummarySection inside one node, in this order: the
                    // header, an optional progress bar with labels, the reward list, an optional
                    // banner card, and the footer.
                    val companion = androidx.compose.ui.w_2.H0
                    val modifier = m2_2.d(companion, 1.0f)
                    val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
                    val keyHash = composer.E().hashCode()
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    val section = target as RewardsSection
                    val localContext = AndroidCompositionLocals_androidKt.b_5
                    // composer.Z(localContext) is read three times and cast to Context each time:
                    // once for the title, once inside the subtitle bracket when subtitle is
                    // non-null, and once for the action text. A null subtitle passes null to the
                    // header.
                    val title = coil.util.k_2.R(section.title, composer.Z(localContext) as Context)
                    composer.W(-1599261702)
                    val subtitleResource = section.subtitle
                    val subtitle = if (subtitleResource == null) null
                    else coil.util.k_2.R(subtitleResource, composer.Z(localContext) as Context)
                    composer.N()
                    val context = composer.Z(localContext) as Context
                    val actionText = coil.util.k_2.R(section.actionText, context)
                    val description = section.description
                    val onActionClick = section.onActionClick
                    RewardCardComposables.header(
                        null, section.image, title, section.label, description, subtitle, actionText, onActionClick,
                        composer, 0
                    )
                    composer.W(-1599247858)
                    val progress = section.progress
                    if (progress != null) {
                        // progressComplete == true treats null as false, so a progress block
                        // without that flag draws as incomplete.
                        val complete = section.progressComplete == true
                        val horizontalPadding = AppDimens.contentPadding
                        // Mask 7 (0b0111) clears only bit 3, matching the single non-zero fourth
                        // float, AppDimens.progressBottomPadding. The labels below use the same
                        // shape but pass AppDimens.contentPadding as their bottom padding.
                        val barModifier = androidx.compose.foundation.layout.q_2.w(
                            androidx.compose.foundation.layout.q_2.u(companion, horizontalPadding, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, AppDimens.progressBottomPadding, 7
                        )
                        val percent = progress.percent
                        RewardProgressViews.progressBar(progress.points, percent, complete, barModifier, composer, 0)
                        RewardProgressViews.progressLabels(
                            0, composer,
                            androidx.compose.foundation.layout.q_2.w(
                                androidx.compose.foundation.layout.q_2.u(companion, horizontalPadding, 0.0f, 2),
                                0.0f, 0.0f, 0.0f, horizontalPadding, 7
                            ),
                            progress.startLabel, progress.endLabel
                        )
                    }
                    composer.N()
                    RewardCardComposables.rewardList(section.rewards, section.rewardsTitle, null, composer, 0)
                    composer.W(-1599219649)
                    val bannerCard = section.bannerCard
                    // A null bannerCard leaves the W/N pair keyed -1599219649 empty. Otherwise the
                    // banner is drawn with flags 64.
                    if (bannerCard != null) {
                        RewardCardComposables.banner(null, bannerCard, composer, 64)
                    }
                    composer.N()
                    val stability = TextResource.`$stable`
                    val footerEnabled = section.footerEnabled
                    val onFooterClick = section.onFooterClick
                    // The footer receives TextResource.$stable as its flags argument, along with
                    // footerText, footerEnabled and onFooterClick.
                    RewardCardComposables.footer(section.footerText, footerEnabled, onFooterClick, null, composer, stability)
                    composer.T()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 17 draws a ComboViewState with the same background and fill as kind 18
                    // but pads with q_2.t at 15.0f and 30.0f rather than AppDimens.contentPadding.
                    // It also has no own-cup or sugar pass.
                    val background = d0_2.d(m2_2.d(androidx.compose.ui.w_2.H0, 1.0f), AppColors.disclaimerBackground, q1_2.a)
                    val modifier = androidx.compose.foundation.layout.q_2.t(background, 15.0f, 30.0f)
                    val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
                    val keyHash = composer.E().hashCode()
                    val localMap = composer.I()
                    val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (composer.y() == null) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.v()
                    if (composer.o()) {
                        composer.A(factory)
                    } else {
                        composer.K()
                    }
                    android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                    val state = target as ComboViewState
                    val nutritionDisclaimer = state.pdpDisclaimer?.nutritionDisclaimer
                    composer.W(1579771605)
                    val disclaimerText = nutritionDisclaimer
                        ?: com.stripe.android.camera.framework.util.g_2.R(composer, R.string.nutrition_text)
                    composer.N()
                    // Unlike kind 18, alignment is null here and the flags are 0 and 32747. The
                    // category disclaimers below still pass MarkdownAlignment.LEFT with 3072 and
                    // 32739.
                    MarkdownText.render(
                        null, null, disclaimerText, null, AppDimens.disclaimerSpacing, 0L, 0L, false,
                        null, null, null, null, null, null, composer, 0, 0, 32747
                    )
                    composer.W(1579780179)
                    val disclaimers = state.menuCategoryDisclaimers
                    // A null list leaves the W/N pair keyed 1579780179 empty. Each entry gets a
                    // 20.0f spacer even when its markdown is null, as in kind 18.
                    if (disclaimers != null) {
                        composer.W(1579781730)
                        for (data in disclaimers) {
                            Spacers.addHeightSpacer(20.0f, composer, 6)
                            val markdown = data.disclaimerText?.markdown
                            composer.W(1579786780)
                            if (markdown != null) {
                                MarkdownText.render(
                                    null, null, markdown, MarkdownAlignment.LEFT, AppDimens.disclaimerSpacing, 0L, 0L,
                                    false, null, null, null, null, null, null, composer, 3072, 0, 32739
                                )
                            }
                            composer.N()
                        }
                        composer.N()
                    }
                    composer.N()
                    composer.T()
                }
                return Unit
            }
            18 -> return productGridDisclaimers(p1, p2, p3)
            19 -> {
                // When bits 1 to 3 (mask 0xe) of changed are clear, flags gains 4 if
                // composer.V(scope) is true and 2 otherwise. The skip test then uses 0x5b: flags =
                // 18 skips when w() is true, while flags = 20 gives 16 and always draws.
                val scope = p1 as androidx.compose.foundation.layout.z_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val flags = if ((changed and 0xe) == 0) changed or (if (composer.V(scope)) 4 else 2) else changed
                if ((flags and 0x5b) == 18 && composer.w()) {
                    composer.D()
                } else {
                    val viewModel = target as PaymentSelectionViewModel
                    // The save button is drawn only in PaymentFlowState.SELECTION. In any other
                    // state nothing is emitted, and because v() and T() are both inside this if,
                    // no node is opened or closed.
                    if (viewModel.state == PaymentFlowState.SELECTION) {
                        val companion = androidx.compose.ui.w_2.H0
                        val filled = androidx.compose.foundation.layout.q_2.n(m2_2.d(companion, 1.0f))
                        // The modifier applies m2_2.d at 1.0f and q_2.n, then scope.a with e_2.i.
                        // Padding uses mask 8 (0b1000), which clears bits 0 to 2, matching the
                        // non-zero 10.0f, 20.0f and 10.0f arguments.
                        val aligned = scope.a(filled, androidx.compose.ui.e_2.i)
                        val horizontalPadding = 10.0f
                        val modifier = androidx.compose.foundation.layout.q_2.w(
                            aligned, horizontalPadding, 20.0f, horizontalPadding, 0.0f, 8
                        )
                        val measurePolicy = e0_2.a(androidx.compose.foundation.layout.l_2.d, androidx.compose.ui.e_2.n, composer, 0)
                        val keyHash = composer.E().hashCode()
                        val localMap = composer.I()
                        val materialized = androidx.compose.ui.q_2.c(composer, modifier)
                        val factory = androidx.compose.ui.node.n_2.b_5
                        if (composer.y() == null) {
                            RuntimeHelpers.invalidApplier()
                        }
                        composer.v()
                        if (composer.o()) {
                            composer.A(factory)
                        } else {
                            composer.K()
                        }
                        android.support.v4.media.session.b_2.P(composer, measurePolicy, androidx.compose.ui.node.n_2.g_4)
                        android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3)
                        android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i)
                        android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j)
                        android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4)
                        val saveText = com.stripe.android.camera.framework.util.g_2.R(composer, R.string.save)
                        // A new SavePaymentMethodsAction wrapping the view model is built on every
                        // drawing pass. The button carries the test tag string and no ButtonState,
                        // so its 4084 flags mark the seventh argument as absent.
                        val onSave = SavePaymentMethodsAction(viewModel)
                        ButtonComposables.ButtonWithStyle(
                            companion.withTestTag("save_payment_methods_button"), saveText, null,
                            onSave, false, false, null, null, null, null, false, null, composer, 0, 0, 4084
                        )
                        composer.T()
                    }
                }
                return Unit
            }
            20 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // A PlacardDetailsAction is built from the activity with 1 and called
                    // immediately. What is drawn comes from that object's invoke, and nothing is
                    // kept between passes.
                    PlacardDetailsAction(target as PlacardDetailsActivity, 1)()
                }
                return Unit
            }
            21 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    // Kind 21 uses no layout node and no NoOpCallback, unlike kind 25. Its back
                    // handler is a bound reference to onBackPressed on the dispatcher that the
                    // activity returns at this moment, and wrappedScreen is passed by name.
                    val activity = target as RetiredPlacardActivity
                    val searchViewModel = activity.searchViewModel
                    @Suppress("UNCHECKED_CAST")
                    SearchScreen(
                        searchViewModel, true, "RetiredPlacardActivity",
                        RetiredPlacardSearchAction(activity) as (Any?, Any?) -> Unit, activity.onBackPressedDispatcher::onBackPressed,
                        wrappedScreen = ComposableLambdas.remember(330873144, RetiredPlacardContent(activity, 0), composer)
                    )
                }
                return Unit
            }
            22 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    val state = target as SecurityPreferencesState
                    // listOfNotNull drops a null otpRowState or twoSVRowState. With both null no
                    // row is drawn, and the one-time-passcode row always comes first.
                    for (item in listOfNotNull(state.otpRowState, state.twoSVRowState)) {
                        // Each row is drawn with SettingsComposables.preferenceRow with flags 0,
                        // in the order listOfNotNull keeps.
                        SettingsComposables.preferenceRow(item, composer, 0)
                    }
                }
                return Unit
            }
            // Kinds 18 and 23 to 28 forward all three arguments unchanged to private helpers and
            // return the helper's Unit. Each helper still applies its own changed-bits test.
            23 -> return searchHeader(p1, p2, p3)
            24 -> return subscriptionNavBar(p1, p2, p3)
            25 -> return menuCategoryContent(p1, p2, p3)
            26 -> return mixAndMatchContent(p1, p2, p3)
            27 -> return categoryTitle(p1, p2, p3)
            28 -> return cardContent(p1, p2, p3)
            else -> {
                // Any kind outside 0 to 28 lands here, and the target must be a ProductGridItem. A
                // null merchandisingCard or buttonText draws nothing, though the skip test still
                // runs first.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.w()) {
                    composer.D()
                } else {
                    val buttonText = (target as ProductGridItem).merchandisingCard?.buttonText
                    if (buttonText != null) {
                        val fontFamily = AppFonts.primaryFamily
                        // 130974 has only bits 0, 5 and 6 clear out of the low 17, matching the
                        // three arguments given: buttonText, k0_2.q and fontFamily. 196608 is 3
                        // shifted left by 16.
                        x9_2.b(
                            buttonText, null, 0L, 0L, null, k0_2.q, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 196608, 0, 130974
                        )
                    }
                }
                return Unit
            }
        }
    }
}
