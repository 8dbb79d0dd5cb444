package app.captcha;

import app.captcha.listener.ListenerRegistry;
import com.stripe.hcaptcha.HCaptchaException;

import com.telneto.bread.features.menu.productgrid.ProductBadge;

public final class CaptchaViewModel extends ListenerRegistry {

	public final ProductBadge presenter;

	public CaptchaViewModel(ProductBadge presenter) {
		this.presenter = presenter;
	}

	public CaptchaView view;

	/** Posts the expiry of a received token. */
	public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

	/** The token last received; onTokenRefreshed hands it on. */
	public CaptchaTokenSession tokenSession;

	/** Hands the session's token to every registered result listener. */
	@SuppressWarnings("unchecked")
	public final void onTokenRefreshed() {
		for (Object listener : resultListeners) {
			((kotlin.jvm.functions.Function1<Object, ?>) listener).invoke(tokenSession.getToken());
		}
	}

	/** The last failure the captcha reported; notifyResult hands it on. */
	public HCaptchaException exception;

	/** Hands the stored exception to every registered error listener. */
	@SuppressWarnings("unchecked")
	public final void notifyResult() {
		for (Object listener : errorListeners) {
			((kotlin.jvm.functions.Function1<Object, ?>) listener).invoke(exception);
		}
	}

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
