package com.telneto.bread.com.telneto.bread.view_models

/** Where the onboarding screen sends the user next, as emitted by [OnboardingViewModel]. */
enum class OnboardingDestination {
    PROMPT_LOCATION,
    SIGN_IN,
    SIGN_UP,
    JOIN,
    HOME,
    FINISH,
    SETTINGS,
    Start_Order,
}
