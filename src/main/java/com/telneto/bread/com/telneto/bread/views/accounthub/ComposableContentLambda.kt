/*
 * Captures the arguments of one of four composable calls in a single Function2 over Composer and
 * Int, so the same call can be made again later. Each public constructor stores a fixed variant
 * tag and places its parameters into seven untyped slots, each in its own order. invoke switches
 * on the tag, casts the slots back to their types and forwards them. Variants 0 to 2 also pass the
 * composer and the captured change bits with the lowest bit set. The HeroCard branch receives
 * neither.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.DialogContent
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DataPrivacy
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.features.profile.settings.securityPreferences.ActivityResultHandler
import com.telneto.bread.features.profile.settings.securityPreferences.EventListenerBinder
import com.telneto.bread.features.profile.settings.securityPreferences.PrivacyToggleHandler
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesKt.SecurityPreferencesScreen
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesState
import com.telneto.bread.views.accounthub.AccountHubLazyProvider
import app.orderui.ComposeUtils
import dialog.DialogBody
import app.menu.productcard.HeroCard
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Recomposition lambda that calls one of four composables again with the arguments it captured.
 * The variant is fixed by the constructor used.
 */
class ComposableContentLambda private constructor(
    private val variant: Int,
    private val enabled: Boolean,
    private val primaryArg: Any?,
    private val secondaryArg: Any?,
    private val tertiaryArg: Any?,
    private val quaternaryArg: Any?,
    private val quinaryArg: Any?,
    private val senaryArg: Any?,
    private val septenaryArg: Any?,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Variant 3 keeps the slots in parameter order. Any tag other than 0, 1 or 2 reaches the
     * HeroCard branch.
     */
    constructor(
        imageData: AsyncImageData?,
        title: String?,
        contentDescription: StringResource?,
        priceText: PriceText?,
        badgeText: StringResource?,
        ctaText: StringResource?,
        isEnabled: Boolean,
        modifier: Modifier?,
        changed: Int
    ) : this(3, isEnabled, imageData, title, contentDescription, priceText, badgeText, ctaText, modifier, changed)

    /**
     * State goes to the third slot and onActivityResult to the first. invoke must read the slots
     * back with exactly this mapping.
     */
    constructor(
        state: SecurityPreferencesState?,
        onActivityResult: ActivityResultHandler?,
        handlePrivacyToggle: PrivacyToggleHandler?,
        onEvent: EventListenerBinder?,
        onBack: CartRefreshAction?,
        dataPrivacy: DataPrivacy?,
        isSwitchEnabled: Boolean,
        privacyToggleId: String?,
        changed: Int
    ) : this(
        2,
        isSwitchEnabled,
        onActivityResult,
        handlePrivacyToggle,
        state,
        onEvent,
        onBack,
        dataPrivacy,
        privacyToggleId,
        changed
    )

    /**
     * Variant 0 puts items in the first slot, extraItems in the second, rewardsDescription in the
     * third, onCardTap in the fourth, onSecondaryTap in the fifth, onRewardStoreCtaTap in the
     * sixth and highlight in the seventh.
     */
    constructor(
        enabled: Boolean,
        rewardsDescription: StringResource?,
        items: List<*>?,
        onCardTap: (() -> Unit)?,
        onRewardStoreCtaTap: AccountHubLazyProvider?,
        onSecondaryTap: (() -> Unit)?,
        extraItems: List<*>?,
        highlight: Pair<*, *>?,
        changed: Int
    ) : this(
        0,
        enabled,
        items,
        extraItems,
        rewardsDescription,
        onCardTap,
        onSecondaryTap,
        onRewardStoreCtaTap,
        highlight,
        changed
    )

    /**
     * Variant 1 puts body in the first slot, primaryCtaText in the second, title in the third, the
     * two click callbacks in the fourth and fifth, secondaryCtaText in the sixth and onDismiss in
     * the seventh.
     */
    constructor(
        enabled: Boolean,
        title: String?,
        body: DialogBody?,
        primaryCtaText: String?,
        secondaryCtaText: String?,
        onPrimaryCtaClick: (() -> Unit)?,
        onSecondaryCtaClick: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        changed: Int
    ) : this(
        1,
        enabled,
        body,
        primaryCtaText,
        title,
        onPrimaryCtaClick,
        onSecondaryCtaClick,
        secondaryCtaText,
        onDismiss,
        changed
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The non-null casts of the third and sixth slots throw if the constructor was
                // given a null rewardsDescription or onRewardStoreCtaTap. Or-ing 1 into the bits
                // turns a captured 6 into 7 and leaves 7 unchanged.
                h_2.E(
                    enabled,
                    tertiaryArg as StringResource,
                    primaryArg as List<*>?,
                    quaternaryArg as (() -> Unit)?,
                    senaryArg as AccountHubLazyProvider,
                    quinaryArg as (() -> Unit)?,
                    secondaryArg as List<*>?,
                    septenaryArg as Pair<*, *>?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }

            1 -> {
                // Every slot is cast to a nullable type here, so null values from the dialog
                // constructor pass through without failing.
                DialogContent(
                    enabled,
                    tertiaryArg as String?,
                    primaryArg as DialogBody?,
                    secondaryArg as String?,
                    senaryArg as String?,
                    quaternaryArg as (() -> Unit)?,
                    quinaryArg as (() -> Unit)?,
                    septenaryArg as (() -> Unit)?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }

            2 -> {
                // State, the three handlers, the back action and privacyToggleId are cast to
                // non-null types, so a null in any of them throws. Only dataPrivacy may be null.
                SecurityPreferencesScreen(
                    tertiaryArg as SecurityPreferencesState,
                    primaryArg as ActivityResultHandler,
                    secondaryArg as PrivacyToggleHandler,
                    quaternaryArg as EventListenerBinder,
                    quinaryArg as CartRefreshAction,
                    senaryArg as DataPrivacy?,
                    enabled,
                    septenaryArg as String,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }

            else -> {
                // A null modifier falls back to the Modifier companion. A null imageData or title
                // fails at its cast.
                HeroCard(
                    primaryArg as AsyncImageData,
                    secondaryArg as String,
                    tertiaryArg as StringResource,
                    quaternaryArg as PriceText?,
                    quinaryArg as StringResource?,
                    senaryArg as StringResource?,
                    enabled,
                    septenaryArg as Modifier? ?: Modifier
                )
            }
        }
    }
}
