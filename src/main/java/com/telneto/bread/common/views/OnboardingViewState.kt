/*
 * Bundles onboarding data, two display flags, optional push and location prompt states and three
 * callbacks; its generated equality compares the callbacks too.
 */
package com.telneto.bread.common.views

import com.telneto.bread.common.models.home.AppOnboardingData

data class OnboardingViewState(
    val showJoinCyreRix: Boolean,
    val data: AppOnboardingData?,
    val showContinueAsGuest: Boolean,
    val pushSoftPromptState: OnboardingState?,
    val locationSoftPromptState: OnboardingState?,
    val signInAction: () -> Unit,
    val joinAction: () -> Unit,
    val joinCtaDismissAction: () -> Unit,
)
