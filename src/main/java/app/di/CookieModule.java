package app.di;

import android.webkit.CookieManager;

/**
 * Provides the platform's cookie store (the payment web screen clears it when it closes).
 */
public final class CookieModule {
    public CookieManager provideCookieManager() {
        return CookieManager.getInstance();
    }
}
