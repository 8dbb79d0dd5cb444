/*
 * Checks fragment reuse against a strict-mode policy. reportFragmentReuse builds a
 * FragmentReuseViolation and takes the fragment's policy. It handles the violation only when the
 * policy has DETECT_FRAGMENT_REUSE and no allowed entry for the fragment's class covers it.
 * Handling acts on PENALTY_DEATH by running a DispatchRunnable built from the fragment's class
 * name and the violation.
 */
package fragment.strictmode

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.Violation
import app.dispatch4.DispatchRunnable

object FragmentStrictMode {
    val defaultPolicy = Policy.EMPTY

    fun getPolicy(fragment: Fragment): Policy {
        var f: Fragment? = fragment
        while (f != null) {
            if (f.isAdded) {
                f.parentFragmentManager
            }
            f = f.parentFragment
        }
        return defaultPolicy
    }

    private fun handleViolation(policy: Policy, violation: Violation) {
        val fragment = violation.fragment
        val fragmentName = fragment.javaClass.name
        if (policy.flags.contains(Flag.PENALTY_LOG)) {
        }
        if (policy.flags.contains(Flag.PENALTY_DEATH)) {
            val violationRunnable = DispatchRunnable(18, fragmentName, violation)
            // Runs on the host's handler thread when the fragment is attached.
            if (fragment.isAdded) {
                val handlerLooper = fragment.parentFragmentManager.x.c
                // On the host's own looper the runnable runs at once, and from another thread it
                // is posted there. A detached fragment runs it on the calling thread.
                if (handlerLooper.looper == Looper.myLooper()) {
                    violationRunnable.run()
                } else {
                    handlerLooper.post(violationRunnable)
                }
            } else {
                violationRunnable.run()
            }
        }
    }

    private fun logViolation(violation: Violation) {
        if (FragmentManager.isLoggingEnabled(3)) {
            violation.fragment.javaClass
        }
    }

    @JvmStatic
    fun reportFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        val violation: Violation = FragmentReuseViolation(fragment, previousFragmentId)
        logViolation(violation)
        // getPolicy returns defaultPolicy, which is Policy.EMPTY with an empty flag set, so the
        // detection check below is false for it.
        val policy = getPolicy(fragment)
        if (policy.flags.contains(Flag.DETECT_FRAGMENT_REUSE) &&
            shouldReport(
                policy,
                fragment.javaClass,
                violation.javaClass
            )
        ) {
            handleViolation(policy, violation)
        }
    }

    private fun shouldReport(
        policy: Policy,
        fragmentClass: Class<*>,
        violationClass: Class<*>
    ): Boolean {
        // With no entry for the fragment's class name, the violation is reported. Otherwise it is
        // suppressed when its class is in the allowed set, or when its direct superclass is,
        // unless that superclass is Violation itself.
        val allowedClasses = policy.allowedViolationsByClass[fragmentClass.name]
            ?: return true
        return !(violationClass.superclass != Violation::class.java && allowedClasses.contains(
            violationClass.superclass
        )) && !allowedClasses.contains(violationClass)
    }
}
