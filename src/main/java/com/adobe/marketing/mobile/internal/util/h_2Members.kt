package com.adobe.marketing.mobile.internal.util

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.OptSet

/**
 * The functions of ComposeScreensKt.kt under the shrunk names their callers use.
 * Composables are reachable with their own arguments and in the compiled form that also passes the
 * composer, the changed flags and the default-arguments mask.
 */
object h_2 {
    /**
     * The rows of [items], one under another, each drawn by [itemContent] (a `(item, isLast)` composable, or
     * a compiled holder that also takes the composer and flags), told whether it is the last.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun O(items: List<*>, itemContent: Any, composer: Composer? = null, changed: Int = 0) {
        items.forEachIndexed { index, item ->
            val isLast = index == items.lastIndex
            if (itemContent is androidx.compose.runtime.internal.ComposableLambda) {
                itemContent.invoke(item, isLast, composer ?: androidx.compose.runtime.currentComposer, 0)
            } else {
                (itemContent as (Any?, Boolean) -> Unit)(item, isLast)
            }
        }
    }

    /**
     * The Account Hub's opt-in section: the offers to opt into, then the challenges to activate, each
     * card's description and badge; a tap runs the card's own click.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun a(
        optInOffers: List<com.telneto.bread.features.cart.rewards.RewardOfferCardData>,
        activateChallenges: List<com.telneto.bread.features.cart.rewards.RewardOfferCardData>,
        composer: Composer?, changed: Int
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        androidx.compose.foundation.layout.Column {
            (optInOffers + activateChallenges).forEach { card ->
                androidx.compose.material3.Text(
                    coil.util.k_2.R(card.description, context),
                    Modifier.clickable { card.onClick() }
                )
                androidx.compose.material3.Text(card.badgeText)
            }
        }
    }

    /** A page opened for a result ended well: the flow is done, its screen closes as finished. */
    @JvmStatic
    fun U(navigation: com.telneto.bread.common.composables.managers.NavigationManager) = navigation.navigateToPrimary()

    /** The height in pixels of the screen [view] is shown on (a sheet's peek height is taken from it). */
    @JvmStatic
    fun Z(view: View): Int = view.resources.displayMetrics.heightPixels

    /** The screen's main button: [text], enabled or not, running [onClick]. */
    @JvmStatic
    fun H(text: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier) =
        com.telneto.bread.common.composables.layout.PrimaryButton(text, onClick, modifier, enabled)

    /**
     * The map flattened (MapUtils.flattenMap): a nested map's entries stand under their parent's key
     * joined with "."; [prefix], when not empty, goes before every top key.
     */
    @JvmStatic
    fun N(prefix: String, map: Map<*, *>): Map<String, Any?> {
        val flat = LinkedHashMap<String, Any?>()
        for ((key, value) in map) {
            val name = if (prefix.isEmpty()) key.toString() else "$prefix.$key"
            if (value is Map<*, *>) flat.putAll(N(name, value)) else flat[name] = value
        }
        return flat
    }

    @JvmStatic
    fun Q(item: DisplayableItem): OptSet = item.getDefaultOptSet2()

    @JvmStatic
    fun X(currentCafe: CafeModel?, defaultOptSet: OptSet?) = hasHighSugarWarning(currentCafe, defaultOptSet)

    @JvmStatic
    fun L(view: View) = view.applySystemBarInsetsPadding()

    @JvmStatic
    fun R(selectedCafeModel: CafeModel?): Boolean = isDriveThruFullDigital(selectedCafeModel)

    /** The navigation bar's bottom inset (getStartInset). */
    @JvmStatic
    fun S(): Dp = getStartInset()

    @JvmStatic
    fun S(composer: Composer?): Dp = S()

    /** The full-screen loading spinner ([PointsBadge]) in compiled form. */
    @JvmStatic
    fun t(composer: Composer?, changed: Int) = PointsBadge()

    /** The bottom nav bar of [viewState] with [height] of inset under it ([BottomNavBar]) in compiled form. */
    @JvmStatic
    fun b(viewState: com.telneto.bread.common.views.bottomNav.ViewState, height: Dp, composer: Composer?, changed: Int) =
        BottomNavBar(viewState, height)

    /** The status bar's height. */
    @JvmStatic
    fun Y(): Dp = getStatusBarHeight()

    /** The window's padding (getWindowPadding) in compiled form. */
    @JvmStatic
    fun T(composer: Composer?): PaddingValues = getWindowPadding()

    /** A section divider [height] tall. */
    @JvmStatic
    fun J(height: Dp) = SectionDivider(height)

    @JvmStatic
    fun J(height: Int) = SectionDivider(height.dp)

    /** Compiled form: mask bit 1 leaves the height, 2 the modifier, 4 the colour at their defaults. */
    @JvmStatic
    fun J(height: Float, modifier: Modifier?, color: Long, composer: Composer?, changed: Int, mask: Int) =
        if (mask and 1 != 0) SectionDivider(modifier = modifier ?: Modifier) else SectionDivider(height.dp, modifier ?: Modifier)

    /** A section header reading [text]. */
    @JvmStatic
    fun s(text: String, modifier: Modifier = Modifier) = SectionHeaderText(modifier, text)

    @JvmStatic
    fun s(changedFlags: Int, changed: Int, composer: Composer?, modifier: Modifier?, text: String) = SectionHeaderText(modifier ?: Modifier, text)

    /** The framed container of [content] ([ContentContainer]) in compiled form. */
    @JvmStatic
    fun e(changed: Int, composer: Composer?, content: () -> Unit) = ContentContainer(content)

    /**
     * The account hub's rewards item in compiled form: the [description], each reward's card, the reward choices,
     * the visits counted toward the threshold (points users), and the start-order, reward-store and missed-visit taps.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun E(
        isPointsUser: Boolean,
        description: com.telneto.bread.common.extensions.StringResource,
        rewards: List<*>?,
        onStartOrder: (() -> Unit)?,
        onRewardStoreCta: com.telneto.bread.views.accounthub.AccountHubLazyProvider,
        onMissedVisits: (() -> Unit)?,
        rewardChoices: List<*>?,
        visitThresholdAndCount: Pair<*, *>?,
        composer: Composer?,
        changed: Int,
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        androidx.compose.foundation.layout.Column {
            androidx.compose.material3.Text(coil.util.k_2.R(description, context))
            (rewards.orEmpty() + rewardChoices.orEmpty()).filterIsInstance<com.telneto.bread.features.cart.rewards.CartRewardData>()
                .forEach { com.telneto.bread.features.cart.rewards.RewardCard(it, Modifier) }
            if (isPointsUser && visitThresholdAndCount != null) {
                androidx.compose.material3.Text("${visitThresholdAndCount.second}/${visitThresholdAndCount.first}")
            }
            H(stringResource(R.string.start_order), { onStartOrder?.invoke() }, onStartOrder != null)
            H(stringResource(R.string.rewards), { onRewardStoreCta.invoke() }, true)
            if (onMissedVisits != null) H(stringResource(R.string.add_missed_visit), onMissedVisits, true)
        }
    }

    /** The café search's location note in compiled form: location off, or no cafés near the searched address. */
    @JvmStatic
    fun w(viewState: com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState, composer: Composer?, changed: Int) =
        com.telneto.bread.features.cafesearch.screens.cafesearch.LocationEmptyState(viewState.hasLocationPermissions, viewState.searchText.value)

    /** The OTP phone-number step ([OtpContent]) in compiled form. */
    @JvmStatic
    fun x(state: com.telneto.bread.account.otp.PhoneConfirmationState, composer: Composer?, changed: Int) = OtpContent(state)

    /** The recents-and-favourites screen ([RecentsAndFavoritesScreen]) in compiled form, opened from [source]. */
    @JvmStatic
    fun C(
        viewModel: com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel,
        onBack: () -> Unit,
        onStart: () -> Unit,
        source: com.telneto.bread.features.recentsandfavorites.RecentsAndFavsSource,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) = RecentsAndFavoritesScreen(viewModel, onBack, onStart, source)

    /**
     * The remove-campus-card screen in compiled form: a header reading [title] with a back arrow ([onBack]) and the
     * button that removes the card ([onConfirm]).
     */
    @JvmStatic
    fun G(changed: Int, composer: Composer?, title: String?, onBack: (() -> Unit)?, onConfirm: (() -> Unit)?) {
        BackHeader(text = title.orEmpty(), onBack = { onBack?.invoke() })
        TextActionButton(stringResource(R.string.remove), { onConfirm?.invoke() }, true, Modifier)
    }

    /**
     * The scan-and-earn screen in compiled form: its view model's [state] shown as today's [ScanningScreen] (toggles,
     * rewards header, the selected toggle's cards, the add and edit card taps).
     */
    @JvmStatic
    fun F(state: com.telneto.bread.com.telneto.bread.views.scanning.ScanAndEarnUiState, composer: Composer?, changed: Int) =
        ScanningScreen(
            com.telneto.bread.com.telneto.bread.views.scanning.ScanningState(
                navBarTitle = state.navBarTitle,
                buttonOneText = state.toggleButtonOneText,
                buttonTwoText = state.toggleButtonTwoText,
                rewardData = com.telneto.bread.com.telneto.bread.views.scanning.RewardData(
                    state.header.title,
                    state.header.body,
                    state.header.rewards.filterIsInstance<com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RewardState>()
                ),
                displayCards = state.currentList,
                segmentedButtonClick = state.onToggleSelected,
                onEditCardTap = state.onEditCardsTap,
                onAddNewCardTap = state.onAddCardTap,
                onAccessCodeTap = { i -> (state.currentList.getOrNull(i) as? com.telneto.bread.com.telneto.bread.views.scanning.ScanCard)?.let { state.onAccessCodeTap(it.accessPin) } },
                index = state.selectedToggleIndex,
            )
        )

    /**
     * [RangeProgressBar] in compiled form (the home rewards list's visits bar): colors as packed longs; a bit set in
     * [defaults] (8 fill, 16 track, 32 shape, 64 embedded) takes that parameter's default. Composer and flags unused.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun K(
        modifier: Modifier, segmentCount: Int, filledCount: Int, fillColor: Long, trackColor: Long,
        shape: androidx.compose.foundation.shape.RoundedCornerShape?, isEmbedded: Boolean, composer: Composer?, changed: Int, defaults: Int
    ) = RangeProgressBar(
        modifier, segmentCount, filledCount,
        if (defaults and 8 != 0) theme.AppColors.surface else androidx.compose.ui.graphics.Color(fillColor.toULong()),
        if (defaults and 16 != 0) theme.AppColors.textPrimary else androidx.compose.ui.graphics.Color(trackColor.toULong()),
        if (defaults and 32 != 0 || shape == null) androidx.compose.foundation.shape.RoundedCornerShape(16.dp) else shape,
        defaults and 64 == 0 && isEmbedded
    )
}

/** The same as [h_2.S], for callers that import it by name. */
fun S(): Dp = getStartInset()

/** The same as [h_2.Y], for callers that import it by name. */
fun Y(): Dp = getStatusBarHeight()

/** The window's padding (ComposeScreensKt.getWindowPadding), for callers that import it by this name. */
fun T(): PaddingValues = getWindowPadding()

/** The same as [h_2.L], for callers that import it by name. */
fun L(view: View) = view.applySystemBarInsetsPadding()
