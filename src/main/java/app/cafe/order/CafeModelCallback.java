/*
 * Receives the outcome of a cafe load task and hands it to the owning CafeDetailFragment as a
 * CafeLoadResult. On success the result carries the fragment's cafeRequest and the loaded
 * CafeModel; on failure it carries only the exception. Either path drops the result when the
 * fragment is not resumed or the payload is null.
 */
package app.cafe.order;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.network.utils.TaskCallback;

import app.events2.CafeLoadResult;

public final class CafeModelCallback implements TaskCallback {
    public final CafeDetailFragment fragment;

    public CafeModelCallback(CafeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onException(TelnetoException telnetoException) {
        CafeDetailFragment fragment = this.fragment;
        if (fragment.isResumed() && telnetoException != null) {
            CafeDetailFragment.deliverCafeLoadResult(fragment, new CafeLoadResult(null, null, telnetoException));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast accepts null but throws ClassCastException if the task reports success with any
        // object that is not a CafeModel.
        CafeModel model = (CafeModel) obj;
        CafeDetailFragment fragment = this.fragment;
        if (fragment.isResumed() && model != null) {
            CafeDetailFragment.deliverCafeLoadResult(fragment, new CafeLoadResult(fragment.cafeRequest, model, null));
        }
    }
}
