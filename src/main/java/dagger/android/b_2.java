/*
 * Application base whose onCreate gets an a_2 from the subclass and calls it on this application
 * to fill the volatile androidInjector field.
 */
package dagger.android;

import android.app.Application;

import javax.inject.Inject;

public abstract class b_2 extends Application {
    @Inject
    volatile DispatchingAndroidInjector androidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Double-checked so the application is injected only once
        if (this.androidInjector == null) {
            synchronized (this) {
                if (this.androidInjector == null) {
                    applicationInjector().a(this);
                    // After injection the field must be set; if the injector left it null, startup
                    // fails with IllegalStateException.
                    if (this.androidInjector == null) {
                        throw new IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    public abstract a_2 applicationInjector();
}
