/*
 * Captcha UI contract: attach to an activity, dismiss, refresh and reset, while also receiving
 * results and status updates.
 */
package app.captcha;

import androidx.fragment.app.FragmentActivity;

import com.telneto.bread.ResultListener;
import app.captcha.listener.StatusListener;

public interface CaptchaView extends ResultListener, StatusListener {

	void attach(FragmentActivity host);

	void dismiss();

	void refresh();

	void reset();
}
