package flags

import javax.inject.Inject

/** The feature-flag model the home view model is given (it calls nothing on it yet). */
class FeatureFlagsModel @Inject constructor()
