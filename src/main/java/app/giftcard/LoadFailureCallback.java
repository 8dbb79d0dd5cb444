/*
 * Handles a failed gift card task by passing false to k on the view model's adding value, then
 * logging the exception through Logger2.
 */
package app.giftcard;

import logging.Logger2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.network.utils.TaskCallback;

public final class LoadFailureCallback implements TaskCallback {
	public final GiftCardViewModel viewModel;

    public LoadFailureCallback(GiftCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onException(TelnetoException exception) {
        this.viewModel.getAdding().k(Boolean.FALSE);
        Logger2.INSTANCE.logException(exception);
    }
}
