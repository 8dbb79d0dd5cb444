/*
 * Turns a finished cafe lookup into a CafeHoursResult on the shared event bus. On success it pairs
 * the hours response given at construction with the returned cafe; on failure it carries only the
 * exception.
 */
package com.telneto.bread.views;

import com.telneto.bread.common.models.CafeHoursResponse;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.network.error.TelnetoException;

import com.telneto.bread.tasks.events.CafeHoursResult;
import com.telneto.bread.tasks.support.TaskCallback;
import com.telneto.bread.ui.utils.EventBus;

public class CafeHoursCallback implements TaskCallback {
    public final CafeHoursResponse response;

    public CafeHoursCallback(BaseCafeSelectionFragment cafeSelectionFragment, CafeHoursResponse response) {
        this.response = response;
    }

    @Override
    public void onSuccess(Object result) {
        CafeModel cafe = (CafeModel) result;
        // A null result posts nothing, so subscribers get no event in that case.
        if (cafe != null) {
            EventBus.getInstance().post(new CafeHoursResult(response, cafe, null));
        }
    }

    @Override
    public void onException(TelnetoException telnetoException) {
        // A null exception likewise posts nothing.
        if (telnetoException != null)
            EventBus.getInstance().post(new CafeHoursResult(null, null, telnetoException));
    }
}
