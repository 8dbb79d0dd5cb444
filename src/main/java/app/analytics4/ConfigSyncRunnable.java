/*
 * When StaticMethods.a is true, run loads com.adobe.mobile.ConfigSynchronizer through this
 * package's class loader, caches it in ConfigSynchronizerHolder, and calls its static no-argument
 * syncConfigFromHandheld by reflection; any exception along the way ends run without rethrowing.
 */
package app.analytics4;

import com.adobe.mobile.StaticMethods;

public final class ConfigSyncRunnable implements Runnable {
    @Override
    public final void run() {
        if (StaticMethods.a) {
            try {
                // A failed load leaves the cache null, so the next run tries loading again, while
                // a successful load is reused from then on.
                Class<?> cls = ConfigSynchronizerHolder.cachedClass;
                if (cls == null) {
                    try {
                        ConfigSynchronizerHolder.cachedClass = ConfigSynchronizerHolder.class.getClassLoader().loadClass("com.adobe.mobile.ConfigSynchronizer");
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        boolean wearableApp = StaticMethods.a;
                    }
                    cls = ConfigSynchronizerHolder.cachedClass;
                }
                cls.getDeclaredMethod("syncConfigFromHandheld", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e2) {
                e2.getLocalizedMessage();
                boolean wearableApp = StaticMethods.a;
            }
        }
    }
}
