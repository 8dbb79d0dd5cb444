/*
 * Handles the back key for a captcha host. A back press either reports a closed challenge through
 * the owner's error listener or is swallowed, depending on the owner's dismissible flag and the
 * loading state.
 */
package app.captcha;

import android.view.KeyEvent;
import android.view.View;

import app.captcha.callback.CaptchaErrorListener;

import com.stripe.hcaptcha.HCaptchaException;

import serialization.CartResolver;

/** A {@link View.OnKeyListener} handling the back button. */
public final class CaptchaKeyListener implements View.OnKeyListener {

  public final CafeSelectedEvent owner;
  public final CartResolver loading;

  public CaptchaKeyListener(CafeSelectedEvent owner, CartResolver loading) {
    this.owner = owner;
    this.loading = loading;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    CafeSelectedEvent.Companion companion = CafeSelectedEvent.companion;
    // Only the key-down action is handled, so a single press is not acted on twice.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (owner.dismissible || loading.getLoading()) {
        CaptchaErrorListener handler = owner.errorListener;
        if (handler != null) {
          return handler.onError(new HCaptchaException(CaptchaError.CHALLENGE_CLOSED, null, 2, null));
        }

        // With no error listener, false leaves the back press to the rest of the view system.
        return false;
      } else {
        // Returning true consumes the press, so back does nothing while the owner is neither
        // dismissible nor loading.
        return true;
      }
    }

    return false;
  }
}
