package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

/**
 * Represents the state of the About You screen.
 *
 * @property savingContent (SavingsSectionState?) Content related to user savings.
 * @property birthday (String?) Formatted string displaying the user's birthday.
 * @property memberSinceDate (String?) Formatted string displaying the date the user joined.
 * @property disclaimers (String?) Legal disclaimers or fine print.
 */
data class AboutYouViewState(
    val savingContent: SavingsSectionState? = null,
    val birthday: String? = null,
    val memberSinceDate: String? = null,
    val disclaimers: String? = null,
)
