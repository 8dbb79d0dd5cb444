/*
 * Supplies composable content for many unrelated screens through one three-argument function whose
 * integer kind picks a branch. Branches include checkout, modifier groups, account deletion,
 * rewards, scanning, scaffolds, snackbars, drawers, search and address entry. Each call gets a
 * layout or list scope, the Composer and an integer of flags. It casts the two values captured at
 * construction to whatever its branch needs, so a kind paired with the wrong captures fails with
 * ClassCastException. Most branches may stop after a flag test; otherwise they open layout nodes
 * with one repeated Composer sequence, emit children, and close nodes in reverse order.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.v3_2
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.h7_2
import androidx.compose.material.SnackbarData
import androidx.compose.material.x9_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.ComposeView
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.globalconfig.TerminateAccountData
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.views.AddEditAddressState

/** Composable content of several screens; [kind] selects the content, the captured values feed it. */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on kind alone; p1, p2 and p3 are interpreted only inside the chosen branch, and
     * every branch yields Unit, handed back as Any? per the Function3 contract. Kinds 15 to 18 and
     * 20 to 22 go to private methods. Because the when has an else, a negative kind or one above
     * 22 never fails for lack of a branch: it draws the address form instead.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 stacks the checkout drawer and a snackbar host inside one box. p1 must be
                // a ColumnScope or this cast throws before anything is emitted.
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                // p3 arrives boxed as Any?, so it goes through Number; any numeric box is accepted
                // and converted to Int.
                val line = (p3 as Number).toInt()
                // Masking with 0x51 keeps bits 0, 4 and 6, and the result equals 16 only when bit
                // 4 is set and bits 0 and 6 are clear. Flags 16 give 16, so c.w() then decides.
                // Flags 17 give 17, and the branch always renders. When the test passes, only
                // c.D() runs and no node is opened, so no matching c.T() is due.
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    val companion = androidx.compose.ui.w_2.H0
                    // The box modifier and its measure policy are built before the node is opened
                    // because both are written into the node immediately after it exists; building
                    // them later would leave nothing to store.
                    val boxModifier = androidx.compose.foundation.layout.m2_2.q(companion, null, 3)
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    // Emit the Box layout node
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    // q_2.c gets the composer and the modifier, and its result is the value stored
                    // last into the node; the hash from c.E() and the map from c.I() are taken
                    // first, outside the node.
                    val materialized = androidx.compose.ui.q_2.c(c, boxModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    // If c.y() returns null, f6.e_2.L() is called and a NullPointerException is
                    // thrown, so no node is opened and nothing after it in this branch runs; the
                    // same guard precedes each node opened in this file.
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    // c.v() runs first; then c.o() chooses between c.A, which receives the node
                    // factory, and c.K(). Either way the same five writes follow, so the node
                    // always ends up holding the current policy, local map, hash and modifier.
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    // The writes go in a fixed order: the policy with g_4, the local map with f_3,
                    // the hash with i, then K with j, and the materialized modifier last with d_4.
                    // Nested nodes further down keep this order, but pass the hash through a_2.p.
                    android.support.v4.media.session.b_2.P(c, boxPolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(c, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(c, hashCode, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(c, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(c, materialized, androidx.compose.ui.node.n_2.d_4)
                    val boxScope = androidx.compose.foundation.layout.a0_2.a
                    // CheckoutContent is emitted before the snackbar host, so within the box the
                    // host is the later child and is drawn over the checkout content.
                    CheckoutContent(capturedFirst as CheckoutDrawerState)
                    // The host's modifier fills the width at 1f and is then aligned by boxScope.a
                    // with e_2.h; capturedSecond must be a SnackbarHostState, since it is cast
                    // without a null check.
                    com.telneto.bread.common.composables.layout.SnackbarHost(boxScope.a(androidx.compose.foundation.layout.m2_2.d(companion,
                            1f), androidx.compose.ui.e_2.h), capturedSecond as SnackbarHostState)
                    // Pairs with the box opened above; the checkout content and the host emitted
                    // between the two calls are its children.
                    c.T()
                }
                Unit
            }
            1 -> {
                // Kind 1 has no flag test, so every call re-emits the spacer and the modifier
                // group; p1 must be an AnimatedVisibilityScope.
                val scope = p1 as androidx.compose.animation.AnimatedVisibilityScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                com.telneto.bread.common.composables.layout.TitleSpacer()
                // The group is one entry of the customizations' data (the group and its items), as
                // ListItemRenderer's group rows read it; an item's press goes to the press handler.
                val selectionAction = capturedSecond as com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
                val item = capturedFirst as Map.Entry<com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView,
                        List<com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView>>
                // The group's description is wrapped in a StringResource built from its current
                // value on each call, isSingleItemAllowed is read from the same group key, and the
                // trailing argument is always null here.
                com.telneto.bread.com.telneto.bread.features.customizations.renderModifierGroup(item.key,
                        com.telneto.bread.common.extensions.StringResource(item.key.description.value), item.value, selectionAction,
                        item.key.isSingleItemAllowed, null)
                Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                // Same 0x51 flag test as kind 0: flags 16 with c.w() true leave only c.D().
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    // The bar label is resolved against the context of the captured ComposeView
                    // rather than through the composer, so capturedFirst must be a ComposeView;
                    // k_2.R receives a StringResource of the delete-account text link string.
                    val label = coil.util.k_2.R(com.telneto.bread.common.extensions.StringResource(com.telneto.bread.R.string.delete_account_textlink), (capturedFirst as ComposeView).context)
                    val fragment = capturedSecond as com.telneto.bread.com.telneto.bread.features.profile.views.MyInformationFragment
                    // ProfileViewAction selectors 0, 1 and 2 give the back action and the two content
                    // actions (keep the account, delete it).
                    com.telneto.bread.common.composables.layout.BackNavBar(label,
                            com.telneto.bread.com.telneto.bread.features.profile.views.ProfileViewAction(fragment, 0))
                    // The account deletion data is read when this branch runs, so the content
                    // reflects its value at that time.
                    val terminateAccountData = fragment.viewModel.accountDeletionData
                    // Selectors 1 and 2 are built anew on each run of this branch; each holds the
                    // fragment itself, the same object whose view model supplied the data.
                    com.telneto.bread.com.telneto.bread.features.profile.views.TerminateAccountContent(terminateAccountData,
                            com.telneto.bread.com.telneto.bread.features.profile.views.ProfileViewAction(fragment, 1),
                            com.telneto.bread.com.telneto.bread.features.profile.views.ProfileViewAction(fragment, 2))
                }
                Unit
            }
            3 -> {
                // Kind 3 is a lazy-list item (p1 is a c_2 scope) that shows the points card only
                // while rewardsHeaderData is non-null. With null data nothing is emitted and no
                // group is started.
                val scope = p1 as androidx.compose.foundation.lazy.c_2
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    val state = capturedFirst as com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
                    val views = state.rewardsHeaderData
                    if (views != null) {
                        // Key 1680991643 opens a group that c.N() ends once the card is emitted,
                        // so the remembered slot read by c.g() sits at the same place on every
                        // pass through this branch.
                        c.W(1680991643)
                        // The points card's CTA is the hub's reward-store tap (AccountHubLazyProvider 3).
                        val viewModel = capturedSecond as () -> Any
                        // c.V receives the captured function, and its Boolean result is one of two
                        // conditions that force a new callback.
                        val changed = c.V(viewModel)
                        // Remembered callback, recreated when the view model changes
                        var onConfirm = c.g()
                        // A new ActionCallback(viewModel, 8) is built and stored through c.O when
                        // c.V returned true or when the stored value is the very object o_2.b.
                        // Otherwise the stored object is reused, and PointsCard receives the same
                        // instance as on the previous pass.
                        if (changed || onConfirm === androidx.compose.runtime.o_2.b) {
                            onConfirm = callbacks.ActionCallback(viewModel, 8)
                            c.O(onConfirm)
                        }
                        val onConfirmFinal = onConfirm as Function0<Unit>
                        c.N()
                        val actions = state.expiringPointsModalData
                        // isSubscribed and expiringPointsModalData come from the same state object
                        // as the header data, so all three values describe one snapshot.
                        com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCard(views, state.isSubscribed,
                                actions, onConfirmFinal)
                    }
                }
                Unit
            }
            4 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    // Kind 4 lays the reward store out as one column: m2_2.c with 1f wrapped by
                    // q_2.x, top arrangement l_2.d, start alignment e_2.n and flag 0 passed to
                    // e0_2.a.
                    val columnModifier = androidx.compose.foundation.layout.q_2.x(androidx.compose.foundation.layout.m2_2.c(androidx.compose.ui.w_2.H0,
                            1f))
                    val top = androidx.compose.foundation.layout.l_2.d
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(top, androidx.compose.ui.e_2.n, c, 0)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, columnModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, columnPolicy, androidx.compose.ui.node.n_2.g_4)
                    android.support.v4.media.session.b_2.P(c, localMap, androidx.compose.ui.node.n_2.f_3)
                    android.support.v4.media.session.b_2.P(c, hashCode, androidx.compose.ui.node.n_2.i)
                    android.support.v4.media.session.b_2.K(c, androidx.compose.ui.node.n_2.j)
                    android.support.v4.media.session.b_2.P(c, materialized, androidx.compose.ui.node.n_2.d_4)
                    val state = capturedFirst as com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
                    // selectedTab is the reward lists' reset key: the lists scroll back to their
                    // start whenever the index stored there changes.
                    val selectedTab = capturedSecond as androidx.compose.runtime.MutableIntState
                    // The balance header comes first and the sectioned list second, both children
                    // of that column; the state's dismissAction is passed straight to the header.
                    com.telneto.bread.com.telneto.bread.views.mypanerapoints.pointsBalanceHeader(state.points, state.dismissAction)
                    // intValue is read here during composition, and reading a MutableIntState in
                    // composition records a snapshot read. A change of the selected index
                    // therefore runs this branch again, and the list receives the new key.
                    com.telneto.bread.com.telneto.bread.views.mypanerapoints.sectionedRewardList(selectedTab.intValue, state.rows)
                    c.T()
                }
                Unit
            }
            5 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    val companion = androidx.compose.ui.w_2.H0
                    // Kind 5 builds a full-width column that holds a background box for the top
                    // content, with the bottom actions placed below that box.
                    val columnModifier = androidx.compose.foundation.layout.m2_2.d(companion, 1f)
                    val top = androidx.compose.foundation.layout.l_2.d
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(top, androidx.compose.ui.e_2.n, c, 0)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, columnModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
                    val setHashCode = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
                    val applyHashCode = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(c, applyHashCode)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(c, materialized, setModifier)
                    // The inner box fills the width at 1f and is painted with
                    // AppColors.sheetBackground using shape q1_2.a; its policy w_2.d(e_2.b, false)
                    // matches the other boxes here.
                    val boxModifier = androidx.compose.foundation.d0_2.d(androidx.compose.foundation.layout.m2_2.d(companion,
                            1f), theme.AppColors.sheetBackground, androidx.compose.ui.graphics.q1_2.a)
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    val boxHashCode = c.E().hashCode()
                    val boxLocalMap = c.I()
                    val boxMaterialized = androidx.compose.ui.q_2.c(c, boxModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, boxPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, boxLocalMap, setLocalMap)
                    // a_2.p takes the place of the separate hash write and K call of the outer
                    // node, receiving the same hash, composer and both targets.
                    kotlin.collections.unsigned.a_2.p(boxHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, boxMaterialized, setModifier)
                    // capturedSecond is drawn inside the box and capturedFirst only after the box
                    // closes, so the capture order is the reverse of the on-screen order. Both
                    // must be r1.o_2 values, invoked with the composer and 0.
                    val topContentWithPadding = capturedSecond as r1.o_2
                    topContentWithPadding.invoke(c, 0)
                    // This first c.T() closes the background box, and the one after the bottom
                    // actions closes the column; moving the bottom actions above it would put them
                    // inside the box.
                    c.T()
                    val bottomActions = capturedFirst as r1.o_2
                    bottomActions.invoke(c, 0)
                    c.T()
                }
                Unit
            }
            6 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    // Kind 6 draws the scan screen: an outer horizontally centred column on
                    // screenBackground containing a header column and then a scrolling column for
                    // the body.
                    val centerHorizontally = androidx.compose.ui.e_2.o
                    val companion = androidx.compose.ui.w_2.H0
                    val fillModifier = androidx.compose.foundation.layout.m2_2.c(companion, 1f)
                    val background = theme.AppColors.screenBackground
                    val rectangle = androidx.compose.ui.graphics.q1_2.a
                    val outerModifier = androidx.compose.foundation.d0_2.d(fillModifier, background, rectangle)
                    val spacing = theme.Dimens.sectionSpacing
                    // Spacing between the outer column's children is sectionSpacing passed by its
                    // value into l_2.g. This column passes flag 48 to e0_2.a, while the header and
                    // scrolling columns pass 0.
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.g(spacing.value),
                            centerHorizontally, c, 48)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, outerModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
                    val setHashCode = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
                    val applyHashCode = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(c, applyHashCode)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(c, materialized, setModifier)
                    // The header column gets only the headerBackground paint on the bare
                    // companion, with no fill fraction, unlike the outer and scrolling columns.
                    val headerModifier = androidx.compose.foundation.d0_2.d(companion, theme.AppColors.headerBackground, rectangle)
                    val top = androidx.compose.foundation.layout.l_2.d
                    val start = androidx.compose.ui.e_2.n
                    val headerPolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
                    val headerHashCode = c.E().hashCode()
                    val headerLocalMap = c.I()
                    val headerMaterialized = androidx.compose.ui.q_2.c(c, headerModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, headerPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, headerLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(headerHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, headerMaterialized, setModifier)
                    val model = capturedSecond as com.telneto.bread.com.telneto.bread.views.scanning.ScanScreenState
                    val title = model.title
                    // The nav bar shows the state's title in the Green style with true and the
                    // shared ScanScreenDefaults navigation icon; capturedSecond must be the
                    // ScanScreenState that also feeds the body.
                    com.telneto.bread.common.composables.layout.TitleNavBar(title,
                            com.telneto.bread.common.composables.layout.CafeColorStyle.Green, true,
                            com.telneto.bread.com.telneto.bread.views.scanning.ScanScreenDefaults.navigationIcon)
                    val padding = theme.Dimens.formPadding
                    // The info header's modifier passes formPadding in three of q_2.v's four
                    // padding arguments and 0f in the second; title, subtitle, note and image all
                    // come from the same state.
                    val infoModifier = androidx.compose.foundation.layout.q_2.v(companion, padding, 0f, padding, padding)
                    val headerSubtitle = model.headerSubtitle
                    com.telneto.bread.common.composables.layout.InfoHeaders.infoHeader(infoModifier, model.headerTitle, headerSubtitle,
                            model.headerNote, model.headerImage)
                    // Closes the header column, so the scrolling column below becomes the outer
                    // column's second child, separated by sectionSpacing.
                    c.T()
                    // The scrolling column fills the width with the same background and shape as
                    // the outer column and is made scrollable by v3_2.b using capturedFirst as its
                    // ScrollState with true.
                    val scrollModifier = v3_2.b(androidx.compose.foundation.d0_2.d(androidx.compose.foundation.layout.m2_2.c(companion,
                            1f), background, rectangle), capturedFirst as ScrollState, true)
                    val scrollPolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
                    val scrollHashCode = c.E().hashCode()
                    val scrollLocalMap = c.I()
                    val scrollMaterialized = androidx.compose.ui.q_2.c(c, scrollModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, scrollPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, scrollLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(scrollHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, scrollMaterialized, setModifier)
                    // h_2.e receives 6, the composer, and content made by r1.p_2.f under key
                    // 287597779 from d0_2(model, 10); the instruction list then follows it in the
                    // same scrolling column, with flag 8.
                    com.adobe.marketing.mobile.internal.util.h_2.e(6, c,
                            r1.p_2.f(287597779, androidx.compose.foundation.text.d0_2(model, 10), c))
                    com.telneto.bread.com.telneto.bread.views.scanning.ScanInstructionViews.instructionList(model.instructions, c, 8)
                    // The first c.T() closes the scrolling column and the second closes the outer
                    // column, in reverse order of opening.
                    c.T()
                    c.T()
                }
                Unit
            }
            7 -> {
                val scope = p1 as androidx.compose.foundation.layout.PaddingValues
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                // This variant fills in missing flag bits before testing. When bits 1 to 3 are all
                // clear, it adds 4 if c.V(scope) is true and 2 if not, then masks with 0x5b and
                // compares to 18. Flags 16 become 20 and give 16, so the branch renders. Flags 16
                // with c.V false become 18 and give 18, so c.w() decides. Flags 6 skip c.V and
                // give 2, so the branch renders.
                if (((if ((line and 0xe) == 0) line or (if (c.V(scope)) 4 else 2) else line) and 0x5b) == 18 && c.w()) {
                    c.D()
                } else {
                    val companion = androidx.compose.ui.w_2.H0
                    // The box fills the width at 1f, and the PaddingValues received in p1 are
                    // applied to it through q_2.r, so the whole scaffold body honours the caller's
                    // padding.
                    val boxModifier = androidx.compose.foundation.layout.q_2.r(androidx.compose.foundation.layout.m2_2.c(companion,
                            1f), scope)
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, boxModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(c, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
                    val setHashCode = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
                    val applyHashCode = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(c, applyHashCode)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(c, materialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.a0_2.a
                    // A full-width column inside the box holds only the top bar, and the box
                    // children added after it are its siblings.
                    val columnModifier = androidx.compose.foundation.layout.m2_2.c(companion, 1f)
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.d,
                            androidx.compose.ui.e_2.n, c, 0)
                    val columnHashCode = c.E().hashCode()
                    val columnLocalMap = c.I()
                    val columnMaterialized = androidx.compose.ui.q_2.c(c, columnModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, columnLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(columnHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, columnMaterialized, setModifier)
                    val columnScope = androidx.compose.foundation.layout.g0_2.a
                    val topBar = capturedSecond as r1.o_2
                    // capturedSecond is the top bar, invoked with the column's scope, the composer
                    // and 6; it must be an r1.o_2 or the cast throws.
                    topBar.invoke(columnScope, c, 6)
                    c.T()
                    // The screen content is invoked only after the column is closed, with the box
                    // scope, so it is the box's second child. The two modal hosts and the global
                    // snackbar host come later still and are drawn over it.
                    val content = capturedFirst as Function3<Any?, Any?, Any?, Any?>
                    content.invoke(boxScope, c, 6)
                    com.telneto.bread.common.composables.layout.modals.ModalRenderIfVisible()
                    com.telneto.bread.common.composables.layout.modals.ModalWithState()
                    com.telneto.bread.common.composables.layout.SnackbarHosts.globalSnackbarHost(c, 0)
                    // Closes the outer box, which holds the top-bar column, the content, the
                    // modals and the snackbar host in that order.
                    c.T()
                }
                Unit
            }
            8 -> {
                // Kind 8 draws one snackbar as a surface with no flag test. The message comes from
                // capturedSecond and the style from capturedFirst.
                val scope = p1 as SnackbarData
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                val horizontal = 8f
                // The surface modifier gives q_2.g 8f for two of its sides and 0f for another,
                // with 10 and 2 as trailing arguments.
                val surfaceModifier = androidx.compose.foundation.layout.q_2.g(androidx.compose.ui.w_2.H0, horizontal, 0f,
                        horizontal, 10, 2)
                // A null style falls back to SnackbarStyle.DARK, so the colour lookup always gets a
                // value.
                val style = capturedFirst as app.location.SnackbarStyle?
                val color = androidx.compose.ui.res.colorResource(
                        if (style != null) style.getColor() else app.location.SnackbarStyle.DARK.getColor())
                // The message id may be null; it reaches SnackbarMessage unchanged, and the
                // surface receives it as content built by r1.p_2.f under key -96081671.
                val text = capturedSecond as Int?
                h7_2.b(surfaceModifier, null, null, color, 0L, 0f,
                        r1.p_2.f(-96081671, com.telneto.bread.common.composables.layout.SnackbarMessage(text), c), c, 12582912,
                        110)
                Unit
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.layout.PaddingValues
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                // Same filled-in flag test as kind 7: missing low bits are completed from
                // c.V(scope) and the result is masked with 0x5b against 18.
                if (((if ((line and 0xe) == 0) line or (if (c.V(scope)) 4 else 2) else line) and 0x5b) == 18 && c.w()) {
                    c.D()
                } else {
                    val companion = androidx.compose.ui.w_2.H0
                    // The column fills the width and takes the PaddingValues from p1 through
                    // q_2.r; its children are a content box and then the animated bottom
                    // navigation.
                    val columnModifier = androidx.compose.foundation.layout.q_2.r(androidx.compose.foundation.layout.m2_2.c(companion,
                            1f), scope)
                    val top = androidx.compose.foundation.layout.l_2.d
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(top, androidx.compose.ui.e_2.n, c, 0)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, columnModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
                    val setHashCode = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
                    val applyHashCode = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(c, applyHashCode)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(c, materialized, setModifier)
                    val columnScope = androidx.compose.foundation.layout.g0_2.a
                    // The content box's modifier comes from columnScope.c with 1f and true applied
                    // to a full-width modifier, so the bottom navigation is laid out after it in
                    // the same column.
                    val contentModifier = columnScope.c(androidx.compose.foundation.layout.m2_2.d(companion, 1f), 1f, true)
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    val boxHashCode = c.E().hashCode()
                    val boxLocalMap = c.I()
                    val boxMaterialized = androidx.compose.ui.q_2.c(c, contentModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, boxPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, boxLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(boxHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, boxMaterialized, setModifier)
                    // capturedSecond is the screen content, invoked with the composer and 0 inside
                    // the box. The box closes right after, before the navigation is added.
                    val content = capturedSecond as Function2<Any?, Any?, Any?>
                    content.invoke(c, 0)
                    c.T()
                    val state = capturedFirst as com.telneto.bread.common.views.bottomNav.ViewState
                    // showBottomNav is read once per invoke and passed to l0_2.d as the visible flag.
                    val visible = state.showBottomNav
                    // Bottom bar slides, expands and fades in and out with the visibility flag
                    val slideIn = androidx.compose.animation.k2_2.l(null,
                            com.telneto.bread.com.telneto.bread.features.profile.views.SlideOffsetLambda(23), 1)
                    val alignment = androidx.compose.ui.e_2.m
                    // l0_2.d receives the column scope, so the navigation sits as the column's
                    // last child. Its content comes from the ViewState through m_2(state, 10)
                    // under key 804233958, with flags 1600518 and 18.
                    androidx.compose.animation.l0_2.d(columnScope, visible, null,
                            slideIn.b(androidx.compose.animation.k2_2.c(null, alignment, 13))
                                    .b(androidx.compose.animation.k2_2.d(null, 3)),
                            androidx.compose.animation.k2_2.n(null,
                                    com.telneto.bread.com.telneto.bread.features.profile.views.SlideOffsetLambda(23), 1)
                                    .b(androidx.compose.animation.k2_2.j(null, alignment, 13))
                                    .b(androidx.compose.animation.k2_2.e(null, 3)), null,
                            r1.p_2.f(804233958, androidx.compose.foundation.text.contextmenu.internal.m_2(state, 10), c), c,
                            1600518, 18)
                    // Closes the column opened at the start of this branch; the box was already
                    // closed after the content.
                    c.T()
                }
                Unit
            }
            10 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    val activity = capturedFirst as HomeActivity
                    // activity.homeViewModel is read three times, for the close action, the menu
                    // and the item action.
                    val viewModel = activity.homeViewModel
                    // The close action and the item handler are each built from
                    // activity.homeViewModel, while the scoped actions below hold the activity
                    // itself.
                    val closeAction = com.telneto.bread.features.home.OnTextLinkFunction(viewModel)
                    // The drawer's menu is drawn from the home screen's current state.
                    val homeState = activity.homeViewModel.homeState.currentState()
                    // A new HomeScreenViewState is built by copying four fields (login flag,
                    // notification count, inbox info and nav items) from the current state, so the
                    // drawer sees the values of this moment only.
                    val menu = com.telneto.bread.features.home.HomeScreenViewState(isUserAuthenticated = homeState.isLoggedIn,
                            numberOfNotifications = homeState.numberOfNotifications, messageInboxInfo = homeState.messageInboxInfo,
                            _navItems = homeState.navItems)
                    val itemViewModel = activity.homeViewModel
                    val itemAction = com.telneto.bread.features.home.NavDrawerItemHandler(itemViewModel)
                    val coroutineScope = capturedSecond as kotlinx.coroutines.CoroutineScope
                    // Three HomeActivityScopedAction objects with selectors 0, 1 and 2 share the
                    // captured CoroutineScope and the activity; capturedSecond must be that
                    // CoroutineScope.
                    com.telneto.bread.features.home.NavDrawer(itemAction,
                            com.telneto.bread.features.home.HomeActivityScopedAction(coroutineScope, activity, 0),
                            com.telneto.bread.features.home.HomeActivityScopedAction(coroutineScope, activity, 1),
                            com.telneto.bread.features.home.HomeActivityScopedAction(coroutineScope, activity, 2), closeAction, menu)
                }
                Unit
            }
            11 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    val companion = androidx.compose.ui.w_2.H0
                    // Kind 11 shows one offer's details: a full-width column on
                    // AppColors.detailsBackground holding a close bar and then a scrolling padded
                    // box.
                    val columnModifier = androidx.compose.foundation.d0_2.d(androidx.compose.foundation.layout.m2_2.c(companion,
                            1f), theme.AppColors.detailsBackground, androidx.compose.ui.graphics.q1_2.a)
                    val top = androidx.compose.foundation.layout.l_2.d
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(top, androidx.compose.ui.e_2.n, c, 0)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, columnModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
                    val setHashCode = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
                    val applyHashCode = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(c, applyHashCode)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(c, materialized, setModifier)
                    val columnScope = androidx.compose.foundation.layout.g0_2.a
                    val topBar = capturedFirst as () -> Unit
                    // The title is the offer-details string resolved with the composer, and
                    // capturedFirst, a no-argument function, is the bar's close action.
                    com.telneto.bread.common.composables.layout.CloseNavBar(com.stripe.android.camera.framework.util.g_2.R(c,
                            com.telneto.bread.R.string.offers_offer_details_title), topBar, theme = com.telneto.bread.common.composables.layout.CafeColorStyle.White)
                    // The box modifier applies columnScope.c with 1f and true to a full-width
                    // modifier, makes it scrollable through v3_2.b with v3_2.a(c) and true, and
                    // then adds horizontalPadding through q_2.s.
                    val boxModifier = androidx.compose.foundation.layout.q_2.s(v3_2.b(columnScope.c(androidx.compose.foundation.layout.m2_2.d(companion,
                            1f), 1f, true), v3_2.a(c), true), theme.Dimens.horizontalPadding)
                    val boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false)
                    val boxHashCode = c.E().hashCode()
                    val boxLocalMap = c.I()
                    val boxMaterialized = androidx.compose.ui.q_2.c(c, boxModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, boxPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, boxLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(boxHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, boxMaterialized, setModifier)
                    // Key 736754777 opens the group that holds the optional card body; a_2.s(c) is
                    // the only call after it in this branch.
                    c.W(736754777)
                    val action = capturedSecond as com.telneto.bread.features.home.rewards.RewardsSection
                    // Only a loaded offer (the success section) is rendered. Any other section leaves the
                    // scrolling box empty.
                    if (action is com.telneto.bread.features.home.rewards.OfferSuccessState) {
                        com.telneto.bread.features.home.rewards.RewardCardBody(action)
                    }
                    kotlin.collections.unsigned.a_2.s(c)
                }
                Unit
            }
            12 -> {
                val scope = p1 as androidx.compose.animation.AnimatedVisibilityScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                // ComboScreenLayout's overlay: the combo's content card (a card modal's data) while
                // one is held; its accept and close both dismiss it.
                val viewModel = capturedFirst as com.telneto.bread.features.menu.combo.ComboViewState
                // With no content card, nothing is emitted for this kind.
                val slot = viewModel.contentCardData.value as com.telneto.bread.common.composables.layout.modals.ModalData?
                if (slot != null) {
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = capturedSecond as () -> Unit
                    // The Context is the value c.Z returns for
                    // AndroidCompositionLocals_androidKt.b_5, cast without a check; the same
                    // onDismiss is passed for both of the card's callbacks.
                    com.telneto.bread.common.composables.layout.modals.ModalCardContent(slot,
                            c.Z(AndroidCompositionLocals_androidKt.b_5) as Context, onDismiss, onDismiss)
                }
                Unit
            }
            13 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    // Both inputs are read on each call: the side items from capturedFirst and the
                    // flag from d() on the ModalBottomSheetState in capturedSecond. The drawer
                    // content therefore matches the sheet at the time of this call.
                    val isOpen = (capturedSecond as ModalBottomSheetState).d()
                    @Suppress("UNCHECKED_CAST")
                    com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerContent(
                            capturedFirst as List<com.telneto.bread.features.menu.composables.sidesDrawer.SideItemData>, isOpen)
                }
                Unit
            }
            14 -> {
                // Kind 14 wraps the product grid inside the search screen; p1 is the scaffold's
                // PaddingValues, and the same 0x51 flag test as kind 0 guards it.
                val padding = p1 as androidx.compose.foundation.layout.PaddingValues
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    val activity = capturedFirst as ProductGridActivity
                    val viewModel = activity.searchViewModel
                    // The search's sign-in request opens the sign-in drawer (show, from search); the
                    // bar's back action goes back (ProductGridCallback 1).
                    @Suppress("UNCHECKED_CAST")
                    val backAction = com.telneto.bread.features.menu.productgrid.OpenSigninDrawerReference(activity) as (Any?, Any?) -> Unit
                    val gridAction = com.telneto.bread.features.menu.productgrid.ProductGridCallback(activity, 1)
                    val sheetState = capturedSecond as ModalBottomSheetState
                    // SearchScreen gets the activity's search view model, true and the literal
                    // "ProductGridActivity". The wrapped screen is a ProductGridContentLambda of
                    // kind 1 over the activity and the ModalBottomSheetState in capturedSecond.
                    com.telneto.bread.features.search.SearchScreen(viewModel, true, "ProductGridActivity", backAction,
                            gridAction, wrappedScreen =
                                    com.telneto.bread.features.menu.productgrid.ProductGridContentLambda(activity, sheetState, 1))
                }
                Unit
            }
            // Kinds 15 to 18 and 20 to 22 forward all three arguments unchanged to private methods
            // that read the same two captured fields and return Unit.
            15 -> renderProductGridItem(p1, p2, p3)
            16 -> renderOrderTypeButtons(p1, p2, p3)
            17 -> renderOrderDetailsItem(p1, p2, p3)
            18 -> renderEmptyState(p1, p2, p3)
            19 -> {
                val scope = p1 as androidx.compose.foundation.lazy.c_2
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    // The search bar clears this same focus manager (LocalFocusManager) when done.
                    val focusManager = capturedSecond as androidx.compose.ui.focus.FocusManager
                    // The bar gets the MenuSearchViewState from capturedFirst, false and an empty
                    // callback; capturedSecond must still be a FocusManager, because the cast runs
                    // on every rendering call.
                    com.telneto.bread.features.search.composables.SearchBar(capturedFirst as com.telneto.bread.features.search.MenuSearchViewState,
                            false, {})
                }
                Unit
            }
            20 -> renderActionItem(p1, p2, p3)
            21 -> renderChangeOrder(p1, p2, p3)
            22 -> renderCardList(p1, p2, p3)
            else -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val c = p2 as androidx.compose.runtime.Composer
                val line = (p3 as Number).toInt()
                if ((line and 0x51) == 16 && c.w()) {
                    c.D()
                } else {
                    // The fallback kind draws the address entry form; capturedFirst must be an
                    // AddEditAddressState, and capturedSecond is the Boolean state used for the
                    // phone error below.
                    val viewState = capturedFirst as AddEditAddressState
                    // The top bar title is the empty string literal. The back action is
                    // AddressFormAction kind 0; the delete button is the trailing action.
                    com.telneto.bread.common.composables.layout.BackNavBar("", address.AddressFormAction(viewState, 0)) {
                        // The bar's trailing content is a ComposeScreenLambda of kind 23 over the
                        // same form state, invoked with this branch's composer and 0.
                        com.telneto.bread.features.confirmcafe.ComposeScreenLambda(viewState, 23).invoke(c, 0)
                    }
                    val companion = androidx.compose.ui.w_2.H0
                    // The form column fills the width, takes formPadding through q_2.u with 0f and
                    // 2, and is then made scrollable by v3_2.b with v3_2.a(c) and true.
                    val formModifier = v3_2.b(androidx.compose.foundation.layout.q_2.u(androidx.compose.foundation.layout.m2_2.c(companion,
                            1f), theme.Dimens.formPadding, 0f, 2), v3_2.a(c), true)
                    val top = androidx.compose.foundation.layout.l_2.d
                    val start = androidx.compose.ui.e_2.n
                    val columnPolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
                    val hashCode = c.E().hashCode()
                    val localMap = c.I()
                    val materialized = androidx.compose.ui.q_2.c(c, formModifier)
                    val factory = androidx.compose.ui.node.n_2.b_5
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
                    android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.n_2.f_3
                    android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
                    val setHashCode = androidx.compose.ui.node.n_2.i
                    android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
                    val applyHashCode = androidx.compose.ui.node.n_2.j
                    android.support.v4.media.session.b_2.K(c, applyHashCode)
                    val setModifier = androidx.compose.ui.node.n_2.d_4
                    android.support.v4.media.session.b_2.P(c, materialized, setModifier)
                    com.telneto.bread.common.composables.layout.SectionSpacer()
                    val title = com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.delivery)
                    val primaryColor = theme.AppColors.primaryText
                    val titleWeight = androidx.compose.ui.text.font.k0_2.f
                    val headingSize = theme.Dimens.headingTextSize
                    // The section title uses primaryText with weight k0_2.f; the two subtitles
                    // below use secondaryText with k0_2.h, and all three share headingTextSize and
                    // flag 1572864.
                    coil.util.k_2.j(null, title, 0, primaryColor, null, null, titleWeight, headingSize, c, 1572864)
                    val additionalText = com.stripe.android.camera.framework.util.g_2.R(c,
                            com.telneto.bread.R.string.additional_information)
                    val subtitleWeight = androidx.compose.ui.text.font.k0_2.h
                    val secondaryColor = theme.AppColors.secondaryText
                    coil.util.k_2.j(null, additionalText, 0, secondaryColor, null, null, subtitleWeight, headingSize, c, 1572864)
                    com.telneto.bread.common.composables.layout.VerticalSpacer(androidx.compose.ui.unit.Dp(8f))
                    val rowModifier = androidx.compose.foundation.layout.m2_2.d(companion, 1f)
                    // A full-width row with arrangement l_2.h, alignment e_2.k and flag 6 holds
                    // the phone and extension columns. Each gets rowScope.b(companion, 1f), with a
                    // HorizontalSpacer between them.
                    val rowPolicy = androidx.compose.foundation.layout.f2_2.a(androidx.compose.foundation.layout.l_2.h,
                            androidx.compose.ui.e_2.k, c, 6)
                    val rowHashCode = c.E().hashCode()
                    val rowLocalMap = c.I()
                    val rowMaterialized = androidx.compose.ui.q_2.c(c, rowModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, rowPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, rowLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(rowHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, rowMaterialized, setModifier)
                    val rowScope = androidx.compose.foundation.layout.i2_2.a
                    val phoneModifier = rowScope.b(companion, 1f)
                    val phonePolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
                    val phoneHashCode = c.E().hashCode()
                    val phoneLocalMap = c.I()
                    val phoneMaterialized = androidx.compose.ui.q_2.c(c, phoneModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, phonePolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, phoneLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(phoneHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, phoneMaterialized, setModifier)
                    val phone = viewState.phoneEntry.value
                    val phoneTitle = com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.phone_number)
                    val fieldType = app.textfield.InputType.PHONE
                    c.W(93806824)
                    val phoneLength = viewState.phoneEntry.value.length
                    val errorHiddenState = capturedSecond as androidx.compose.runtime.n2_2<*>
                    // An error is shown only when the phone is shorter than 10 characters and the
                    // captured state's value is false. For example, "555123" (length 6) with false
                    // shows invalid_phone_number, while the same text with true shows nothing. Any
                    // length of 10 or more yields the empty string.
                    val phoneError = if (phoneLength < 10 && !(errorHiddenState.value as Boolean)) {
                        com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.invalid_phone_number)
                    } else {
                        ""
                    }
                    c.N()
                    // The change handler is ActionLambda kind 24 and receives both the form state
                    // and the same Boolean state that gates the error text above.
                    app.textfield.TypedTextField(phone, phoneTitle, phoneError,
                            onValueChange = com.telneto.bread.views.ActionLambda(24, viewState, errorHiddenState), inputType = fieldType)
                    c.T()
                    com.telneto.bread.common.composables.layout.HorizontalSpacer()
                    val extensionModifier = rowScope.b(companion, 1f)
                    val extensionPolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
                    val extensionHashCode = c.E().hashCode()
                    val extensionLocalMap = c.I()
                    val extensionMaterialized = androidx.compose.ui.q_2.c(c, extensionModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, extensionPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, extensionLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(extensionHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, extensionMaterialized, setModifier)
                    app.textfield.TypedTextField(viewState.extensionEntry.value,
                            com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.extension_optional),
                            onValueChange = addressedit.AddressFieldLambda(viewState, 2))
                    // The first c.T() closes the extension column and the second closes the row,
                    // so the address field below starts a new line in the form column.
                    c.T()
                    c.T()
                    com.telneto.bread.common.composables.layout.SectionSpacer()
                    val addressText = viewState.mainAddressEntry.value
                    val addressTitle = com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.address)
                    val addressEnabled = viewState.mainAddressEntryEnabled
                    // The main address field is enabled only while mainAddressEntryEnabled is set,
                    // and its onClick is AddressFormAction kind 1; the three AddressFieldLambda
                    // selectors 0, 1 and 2 are used by the address, second line and extension
                    // fields.
                    app.textfield.TypedTextField(addressText, addressTitle, onValueChange = addressedit.AddressFieldLambda(viewState, 0),
                            onClick = address.AddressFormAction(viewState, 1), enabled = addressEnabled)
                    com.telneto.bread.common.composables.layout.SectionSpacer()
                    app.textfield.TypedTextField(viewState.addressLineTwoEntry.value,
                            com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.address_line_two_hint),
                            onValueChange = addressedit.AddressFieldLambda(viewState, 1))
                    c.W(561423305)
                    // Suggestions are emitted inside group 561423305 only while showsSuggestions
                    // holds true; when it is false the group stays empty.
                    if (viewState.showsSuggestions.value) {
                        addressedit.AddressSuggestions(viewState)
                    }
                    c.N()
                    com.telneto.bread.common.composables.layout.VerticalSpacer(androidx.compose.ui.unit.Dp(8f))
                    coil.util.k_2.j(null,
                            com.stripe.android.camera.framework.util.g_2.R(c, com.telneto.bread.R.string.delivery_details), 0,
                            secondaryColor, null, null, subtitleWeight, headingSize, c, 1572864)
                    val instructionsText = com.stripe.android.camera.framework.util.g_2.R(c,
                            com.telneto.bread.R.string.delivery_instructions_subtext)
                    val fontFamily = theme.Fonts.bodyFamily
                    val captionWeight = androidx.compose.ui.text.font.k0_2.g
                    // The instructions caption uses primaryText, captionTextSize,
                    // captionLineHeight, bodyFamily and weight k0_2.g, with flags 196608, 0 and
                    // 129938.
                    x9_2.b(instructionsText, null, primaryColor, theme.Dimens.captionTextSize, null, captionWeight, fontFamily, 0L,
                            null, null, theme.Dimens.captionLineHeight, 0, false, 0, 0, null, null, c, 196608, 0, 129938)
                    com.telneto.bread.common.composables.layout.SectionSpacer()
                    addressedit.DeliveryInstructionsField(viewState)
                    com.telneto.bread.common.composables.layout.SectionSpacer()
                    val buttonColumnModifier = androidx.compose.foundation.layout.m2_2.d(companion, 1f)
                    // The button column uses top arrangement with e_2.o and flag 48, like the
                    // centred scan column, and holds the Done button alone.
                    val buttonPolicy = androidx.compose.foundation.layout.e0_2.a(top, androidx.compose.ui.e_2.o, c, 48)
                    val buttonHashCode = c.E().hashCode()
                    val buttonLocalMap = c.I()
                    val buttonMaterialized = androidx.compose.ui.q_2.c(c, buttonColumnModifier)
                    if (c.y() == null) {
                        f6.e_2.L()
                        throw NullPointerException()
                    }
                    c.v()
                    if (c.o()) {
                        c.A(factory)
                    } else {
                        c.K()
                    }
                    android.support.v4.media.session.b_2.P(c, buttonPolicy, setMeasurePolicy)
                    android.support.v4.media.session.b_2.P(c, buttonLocalMap, setLocalMap)
                    kotlin.collections.unsigned.a_2.p(buttonHashCode, c, setHashCode, c, applyHashCode)
                    android.support.v4.media.session.b_2.P(c, buttonMaterialized, setModifier)
                    // Done is DoneClick kind 6 over the same Boolean state and form state; the
                    // button's width modifier passes 0.7f to m2_2.d, where the other full-width
                    // modifiers pass 1f.
                    com.telneto.bread.common.composables.layout.PrimaryButton(com.stripe.android.camera.framework.util.g_2.R(c,
                            com.telneto.bread.R.string.done), addresshandlers.DoneClick(6, errorHiddenState, viewState),
                            androidx.compose.foundation.layout.m2_2.d(companion, 0.7f))
                    c.T()
                    val bottomPadding = theme.Dimens.horizontalPadding
                    // The space below the form is the Dp returned by h_2.S(c) plus
                    // horizontalPadding, and it is computed on each pass.
                    val bottomSpace = com.adobe.marketing.mobile.internal.util.h_2.S(c) + bottomPadding
                    com.telneto.bread.common.composables.layout.VerticalSpacer(bottomSpace)
                    // Closes the form column opened after the nav bar, after the button column and
                    // the bottom spacer have been emitted inside it.
                    c.T()
                }
                Unit
            }
        }
    }

    /**
     * Kind 15 draws one lazy-grid product card. capturedFirst must be the ProductGridItem and
     * capturedSecond a callback taking that item type. The method uses the same 0x51 flag test as
     * kind 0 and returns Unit either way.
     */
    private fun renderProductGridItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.lazy.c_2
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        if ((line and 0x51) == 16 && c.w()) {
            c.D()
        } else {
            val gridItem = capturedFirst as com.telneto.bread.features.menu.productgrid.ProductGridItem
            val image = gridItem.imageData
            // The item's press (the grid's product press reference) opens the product.
            @Suppress("UNCHECKED_CAST")
            val onPress = capturedSecond as (com.telneto.bread.features.menu.productgrid.ProductGridItem) -> Unit
            // The modifier's click calls onPress with this item, and ProductCard also receives
            // onPress for its two callbacks, so every press path reaches the same function.
            val clickModifier = androidx.compose.ui.w_2.H0.noRippleClickable(onClick = { onPress(gridItem) })
            val stable = com.telneto.bread.common.extensions.StringResource.`$stable`
            val badge = gridItem.productBadge
            val isSelected = gridItem.isSelected
            // The card shows the item's image, name, description, badge and price (ProductCardContent).
            app.menu.productcard.ProductCard(gridItem, clickModifier, onPress, onPress)
        }
        return Unit
    }

    /**
     * Kind 16 draws the in-cafe landing body followed by a weighted, padded, centred column with
     * the title, help text and up to two order-type buttons.
     */
    private fun renderOrderTypeButtons(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.layout.ColumnScope
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        // Same filled-in flag test as kind 7: missing low bits are completed from c.V(scope), then
        // masked with 0x5b against 18.
        if (((if ((line and 0xe) == 0) line or (if (c.V(scope)) 4 else 2) else line) and 0x5b) == 18 && c.w()) {
            c.D()
        } else {
            val flags = 8 or com.telneto.bread.common.extensions.StringResource.`$stable`
            val onShowOrderType = capturedSecond as Function0<Unit>
            val dineInToGoButtonsActions = capturedFirst as com.telneto.bread.features.order.incafeordering.InCafeOrderingLandingViewState
            // The landing body is emitted before the column opens, so it is a sibling placed above
            // the column in the caller's layout; capturedSecond is its show-order-type callback.
            com.telneto.bread.features.order.incafeordering.renderLandingBody(dineInToGoButtonsActions, onShowOrderType)
            val companion = androidx.compose.ui.w_2.H0
            // The weight comes from ColumnScope.a on the real p1 scope with 1f, and q_2.s then
            // adds 40f of padding around the column.
            val weighted = androidx.compose.foundation.layout.ColumnScope.a(scope, companion, 1f)
            val columnModifier = androidx.compose.foundation.layout.q_2.s(weighted, 40f)
            val centerHorizontally = androidx.compose.ui.e_2.o
            val columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.d,
                    centerHorizontally, c, 48)
            val hashCode = c.E().hashCode()
            val localMap = c.I()
            val materialized = androidx.compose.ui.q_2.c(c, columnModifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            if (c.y() == null) {
                f6.e_2.L()
                throw NullPointerException()
            }
            c.v()
            if (c.o()) {
                c.A(factory)
            } else {
                c.K()
            }
            android.support.v4.media.session.b_2.P(c, columnPolicy, androidx.compose.ui.node.n_2.g_4)
            android.support.v4.media.session.b_2.P(c, localMap, androidx.compose.ui.node.n_2.f_3)
            android.support.v4.media.session.b_2.P(c, hashCode, androidx.compose.ui.node.n_2.i)
            android.support.v4.media.session.b_2.K(c, androidx.compose.ui.node.n_2.j)
            android.support.v4.media.session.b_2.P(c, materialized, androidx.compose.ui.node.n_2.d_4)
            // The cafe description is resolved through k_2.R against the Context that c.Z returns
            // for AndroidCompositionLocals_androidKt.b_5.
            val title = coil.util.k_2.R(dineInToGoButtonsActions.cafeDescription,
                    c.Z(AndroidCompositionLocals_androidKt.b_5) as Context)
            val titleStyle = app.theme.TextStyles.titleStyle
            // The title style passes through k2.o1_2.a with t2.y_2.e before use, while the help
            // text below uses bodyStyle as it is.
            x9_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    k2.o1_2.a(titleStyle, 0L, 0L, null, null, 0L, null, t2.y_2.e, 0L, null, null, 0, 16744447), c, 0, 0,
                    65534)
            com.telneto.bread.common.composables.layout.SectionSpacer()
            val bodyStyle = app.theme.TextStyles.bodyStyle
            x9_2.b(dineInToGoButtonsActions.helpText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodyStyle, c, 0, 0, 65534)
            // The to-go and dine-in buttons each have their own group and their own 8 dp spacer.
            // When both actions are null, the help text is the column's last child.
            c.W(820896438)
            val caption = dineInToGoButtonsActions.toGoAction
            if (caption != null) {
                com.telneto.bread.common.composables.layout.VerticalSpacer(androidx.compose.ui.unit.Dp(8f))
                com.telneto.bread.common.composables.layout.PrimaryButton(caption.label, caption.action,
                        companion.withTestTag("to-go-button"))
            }
            c.N()
            c.W(820906552)
            val dineInAction = dineInToGoButtonsActions.dineInAction
            if (dineInAction != null) {
                com.telneto.bread.common.composables.layout.VerticalSpacer(androidx.compose.ui.unit.Dp(8f))
                com.telneto.bread.common.composables.layout.PrimaryButton(dineInAction.label, dineInAction.action,
                        companion.withTestTag("dine-in-button"))
            }
            c.N()
            c.T()
        }
        return Unit
    }

    /**
     * Kind 17 draws the points area of an order-details list item, choosing one of three groups
     * with distinct keys, so switching between cases replaces the whole group.
     */
    private fun renderOrderDetailsItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.lazy.c_2
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        if ((line and 0x51) == 16 && c.w()) {
            c.D()
        } else {
            val content = capturedFirst as com.telneto.bread.features.orderdetails.OrderDetailsState
            // isSignedIn is checked before hidePointsSection, so a signed-in item shows the summary.
            if (content.isSignedIn) {
                c.W(168114234)
                val summary = content.potentialPointsData
                // A signed-in item with no potential points emits nothing inside its group.
                if (summary != null) {
                    val horizontal = theme.Dimens.wideHorizontalPadding
                    coil.util.k_2.t(summary, false, androidx.compose.ui.graphics.q1_2.a, true, null,
                            androidx.compose.foundation.layout.q_2.w(androidx.compose.ui.w_2.H0, horizontal, 0f, horizontal, 0f,
                                    10), null, c, 3512, 80)
                }
                c.N()
            } else if (!content.hidePointsSection) {
                c.W(168131492)
                val guestData = content.guestPotentialPointsData
                if (guestData != null) {
                    app.cyrerix.join.JoinBanner.JoinBannerView(guestData, null, capturedSecond as Function0<Unit>, c, 8)
                }
                c.N()
            } else {
                // Points hidden for a guest gives an empty group under its own key; a guest whose
                // banner data is null also leaves its group empty.
                c.W(917333832)
                c.N()
            }
        }
        return Unit
    }

    /**
     * Kind 18 draws a back bar titled with the empty string resource, using capturedFirst as the
     * back action, over the reset-password content.
     */
    private fun renderEmptyState(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.layout.ColumnScope
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        if ((line and 0x51) == 16 && c.w()) {
            c.D()
        } else {
            val content = capturedFirst as Function0<Unit>
            com.telneto.bread.common.composables.layout.BackNavBar(com.stripe.android.camera.framework.util.g_2.R(c,
                    com.telneto.bread.R.string.empty), content)
            val stable = com.telneto.bread.common.extensions.StringResource.`$stable`
            val resetPasswordViewModel = capturedSecond as com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel
            // uiState.value is read once per pass, so the content receives the state current at
            // this call rather than a stream.
            com.telneto.bread.features.resetpassword.ResetPasswordContent(resetPasswordViewModel.uiState.value)
        }
        return Unit
    }

    /**
     * Kind 20 draws a start-order top bar; capturedSecond is the action for both bar styles, so
     * only the bar's look changes between them.
     */
    private fun renderActionItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.lazy.c_2
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        if ((line and 0x51) == 16 && c.w()) {
            c.D()
        } else {
            // A start-order screen that slides in vertically is shown as a dialog.
            val isDialog = (capturedFirst as com.telneto.bread.features.startorder.ViewState).hasVerticalTransitions
            val oooOrderButtonAction = capturedSecond as Function0<Unit>
            // The two styles use distinct group keys, so toggling hasVerticalTransitions swaps the
            // group instead of reusing the other bar's slots; both titles are the empty literal.
            if (isDialog) {
                c.W(-713435772)
                com.telneto.bread.common.composables.layout.CloseNavBar("", oooOrderButtonAction, accentStyle = true, theme = com.telneto.bread.common.composables.layout.CafeColorStyle.White)
                c.N()
            } else {
                c.W(-713305510)
                com.telneto.bread.common.composables.layout.BackHeader("", onBack = oooOrderButtonAction, theme = com.telneto.bread.common.composables.layout.CafeColorStyle.White)
                c.N()
            }
        }
        return Unit
    }

    /**
     * Kind 21 passes the cancel callback in capturedFirst and the change-order ViewState in
     * capturedSecond straight to ChangeOrderButtons, guarded by the same 0x51 flag test.
     */
    private fun renderChangeOrder(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.layout.ColumnScope
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        if ((line and 0x51) == 16 && c.w()) {
            c.D()
        } else {
            val onCancelClick = capturedFirst as Function0<Unit>
            val changeOrderState = capturedSecond as app.changeorder.ViewState
            com.telneto.bread.views.changeorder.ChangeOrderButtons(onCancelClick, changeOrderState)
        }
        return Unit
    }

    /**
     * Kind 22 draws a titled list of card rows: an outer full-width column holding the title and
     * then an inner padded column with one row per card.
     */
    private fun renderCardList(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.foundation.layout.ColumnScope
        val c = p2 as androidx.compose.runtime.Composer
        val line = (p3 as Number).toInt()
        if ((line and 0x51) == 16 && c.w()) {
            c.D()
        } else {
            val companion = androidx.compose.ui.w_2.H0
            val columnModifier = androidx.compose.foundation.layout.m2_2.d(companion, 1f)
            val top = androidx.compose.foundation.layout.l_2.d
            val start = androidx.compose.ui.e_2.n
            val columnPolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
            val hashCode = c.E().hashCode()
            val localMap = c.I()
            val materialized = androidx.compose.ui.q_2.c(c, columnModifier)
            val factory = androidx.compose.ui.node.n_2.b_5
            if (c.y() == null) {
                f6.e_2.L()
                throw NullPointerException()
            }
            c.v()
            if (c.o()) {
                c.A(factory)
            } else {
                c.K()
            }
            val setMeasurePolicy = androidx.compose.ui.node.n_2.g_4
            android.support.v4.media.session.b_2.P(c, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.n_2.f_3
            android.support.v4.media.session.b_2.P(c, localMap, setLocalMap)
            val setHashCode = androidx.compose.ui.node.n_2.i
            android.support.v4.media.session.b_2.P(c, hashCode, setHashCode)
            val applyHashCode = androidx.compose.ui.node.n_2.j
            android.support.v4.media.session.b_2.K(c, applyHashCode)
            val setModifier = androidx.compose.ui.node.n_2.d_4
            android.support.v4.media.session.b_2.P(c, materialized, setModifier)
            val title = capturedFirst as String
            // capturedFirst must be the title String, passed to h_2.s with 0, 1, the composer and
            // null.
            com.adobe.marketing.mobile.internal.util.h_2.s(0, 1, c, null, title)
            // The inner column fills the width, gets horizontalPadding through q_2.u, and then
            // topPadding and bottomPadding through q_2.w with mask 5.
            val listModifier = androidx.compose.foundation.layout.q_2.w(androidx.compose.foundation.layout.q_2.u(androidx.compose.foundation.layout.m2_2.d(companion,
                    1f), theme.Dimens.horizontalPadding, 0f, 2), 0f, theme.Dimens.topPadding, 0f, theme.Dimens.bottomPadding, 5)
            val listPolicy = androidx.compose.foundation.layout.e0_2.a(top, start, c, 0)
            val listHashCode = c.E().hashCode()
            val listLocalMap = c.I()
            val listMaterialized = androidx.compose.ui.q_2.c(c, listModifier)
            if (c.y() == null) {
                f6.e_2.L()
                throw NullPointerException()
            }
            c.v()
            if (c.o()) {
                c.A(factory)
            } else {
                c.K()
            }
            android.support.v4.media.session.b_2.P(c, listPolicy, setMeasurePolicy)
            android.support.v4.media.session.b_2.P(c, listLocalMap, setLocalMap)
            kotlin.collections.unsigned.a_2.p(listHashCode, c, setHashCode, c, applyHashCode)
            android.support.v4.media.session.b_2.P(c, listMaterialized, setModifier)
            c.W(1338684479)
            val cards = capturedSecond as List<cardlist.CardRow>
            // Rows are emitted in list order, one g_2.k call each with flag 0, inside group
            // 1338684479; an empty list emits no rows but the title still shows.
            for (card in cards) {
                com.stripe.android.camera.framework.util.g_2.k(card, c, 0)
            }
            kotlin.collections.unsigned.a_2.s(c)
        }
        return Unit
    }
}
