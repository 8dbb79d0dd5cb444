// Stand-in for androidx.fragment.app.strictmode: what a fragment did against the strict-mode policy.
package androidx.fragment.app.strictmode

import androidx.fragment.app.Fragment

/** A strict-mode violation by [fragment]. */
abstract class Violation(val fragment: Fragment, message: String?) : RuntimeException(message)

/** A fragment was reused after it had been removed. */
class FragmentReuseViolation(fragment: Fragment, val previousFragmentId: String) :
    Violation(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
