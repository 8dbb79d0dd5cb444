/*
 * Holds the arguments of one of three composable calls and makes that call again when invoked with
 * a Composer, with variant choosing which one. The first constructor packs the arguments of
 * CafeSearchResults and sets variant 0, while the second fills generic slots for any variant.
 * invoke casts target, flag, first, second and third back to the types the chosen call expects.
 * The slots must therefore be filled to match the variant, or a cast throws.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.runtime.Composer
import com.telneto.bread.common.models.home.AppOnboardingData
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesKt
import app.onboarding.AppOnboardingContent
import recompose.ChangedFlags

/**
 * Restart lambda shared by several composables; [variant] selects which composable is recomposed.
 */
class CafeSearchComposableLambda : Function2<Any?, Any?, Any> {

    /**
     * 0 picks CafeSearchResults and 1 picks CommunicationPreferenceDialog. Any other value picks
     * AppOnboardingContent, including 2 and negative numbers.
     */
    @JvmField
    val variant: Int

    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(
        searchCafe: SearchCafe?,
        isSelected: Boolean,
        onNameClicked: DispatchLambda?,
        onCafeClicked: DispatchLambda?,
        onOrderClicked: DispatchLambda?,
        changed: Int
    ) {
        // Variant 0 expects target to be a SearchCafe and third a non-null DispatchLambda. A null
        // onOrderClicked is accepted here, but the cast in invoke then throws.
        variant = 0
        this.target = searchCafe
        this.flag = isSelected
        this.first = onNameClicked
        this.second = onCafeClicked
        this.third = onOrderClicked
    }

    /**
     * Neither constructor stores its changed argument.
     */
    constructor(flag: Boolean, target: Any?, first: Any?, second: Any?, third: Any?, changed: Int, variant: Int) {
        this.variant = variant
        this.flag = flag
        this.target = target
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * p2 is ignored. Each branch makes one call and returns Unit, passing ChangedFlags.update a
     * number fixed for that branch (9, 1 or 65) rather than anything from the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val searchCafe = target as SearchCafe
                val onOrderClicked = third as DispatchLambda
                val flags = ChangedFlags.update(9)
                val onNameClicked = first as DispatchLambda?
                val onCafeClicked = second as DispatchLambda?
                CafeSearchComposablesKt.CafeSearchResults(searchCafe, flag, onNameClicked, onCafeClicked, onOrderClicked, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val isToggledOn = target as (Boolean) -> Unit
                val headerText = first as String
                val descriptionText = second as String
                val descriptionSubText = third as String
                val flags = ChangedFlags.update(1)
                CommunicationPreferencesKt.CommunicationPreferenceDialog(flag, isToggledOn, headerText, descriptionText, descriptionSubText, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val joinCtaDismissAction = first as () -> Unit
                val joinAction = second as () -> Unit
                val signInAction = third as () -> Unit
                val flags = ChangedFlags.update(65)
                // target may be null here; a null AppOnboardingData shows no prompt.
                (target as AppOnboardingData?)?.let { AppOnboardingContent(flag, it, joinCtaDismissAction, joinAction, signInAction) }
                return Unit
            }
        }
    }
}
