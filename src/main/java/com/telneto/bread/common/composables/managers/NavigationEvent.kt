package com.telneto.bread.common.composables.managers

/**
 * What a view model sends its screen to move on: a page to open ([NavigateToState]) or [Back].
 */
interface NavigationEvent {
    /** The screen is to go back, through its activity's back dispatcher. */
    object Back : NavigationEvent

    /** Nothing to do: the screen stays where it is. */
    object Idle : NavigationEvent

    /** The subscription drawer's primary button asks its screen for the step's confirmation modal. */
    object HandleSubscriptionStepCtaClickConfirmationModal : NavigationState(), NavigationEvent
}
