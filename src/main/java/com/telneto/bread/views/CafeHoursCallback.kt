package com.telneto.bread.views

import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.network.error.TelnetoException

import app.shared.core.data.hours.CafeHoursResult
import app.shared.core.data.tasks.AnalyticsCallback

/**
 * Callback for the cafe info request; applies the result to the fragment while it is resumed.
 *
 */
class CafeHoursCallback(val fragment: CafeDetailFragment) : AnalyticsCallback {

    override fun onSuccess(result: Any?) {
        // The result must be a CafeModel or null; any other type throws. The hours applied come
        // from fragment.hoursResponse, not from the result.
        val cafeModel = result as CafeModel?
        if (fragment.isResumed) {
            cafeModel?.let {
                // If we have a result and the Fragment is in view, update the fragment view.
                CafeDetailFragment.applyHoursResponse(fragment, CafeHoursResult(fragment.hoursResponse, cafeModel, null))
            }
        }
    }

    /**
     * An exception gives a result with no hours, so the status shows closed.
     */
    override fun onException(exception: TelnetoException?) {
        if (fragment.isResumed) {
            exception?.let {
                // If we have an exception and the Fragment is in view, update the fragment view.
                CafeDetailFragment.applyHoursResponse(fragment, CafeHoursResult(null, null, exception))
            }
        }
    }
}
