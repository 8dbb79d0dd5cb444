package sodium

import androidx.fragment.app.Fragment
import helpers.SodiumWarningHelper

/**
 * A fragment without a view that the recents and favourites screen adds once; it keeps the
 * [SodiumWarningHelper] the screen's list pages share.
 */
class SodiumWarningFragment : Fragment() {
    @JvmField var sodiumWarningHelper = SodiumWarningHelper()
}
