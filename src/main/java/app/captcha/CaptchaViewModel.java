package app.captcha;

import app.captcha.listener.ListenerRegistry;

import com.telneto.bread.features.menu.productgrid.ProductBadge;

public final class CaptchaViewModel extends ListenerRegistry {

	public final ProductBadge presenter;

	public CaptchaViewModel(ProductBadge presenter) {
		this.presenter = presenter;
	}

	public CaptchaView view;

	/**
	 * Clears the registered listeners and resets and drops the attached view, if any.
	 */
	public final void clearState() {
		resultListeners.clear();
		errorListeners.clear();
		statusListeners.clear();

		// The field is read into a local once, so the null check and reset() act on the same view
		// before the field is cleared.
		CaptchaView view = this.view;
		if (view != null) {
			view.reset();
			this.view = null;
		}
	}

	public static final CaptchaViewModelFactory factory = new CaptchaViewModelFactory(0);
}
