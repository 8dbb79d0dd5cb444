package flags

import javax.inject.Inject

/** The app's feature-flag model (the home view model and the recents list are given it). */
class FeatureFlagsModel @Inject constructor() {
    /** Whether the recents list rebuilds its cached items on every return; off, so it reloads only while empty. */
    fun isRecentsRefreshEnabled(): Boolean = false
}
