/*
 * Holds an ImageLoader fetched from the app's Dagger component by a field initializer, which runs
 * before the empty constructor body.
 */
package app.availability;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.utils.ImageLoader;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public final class SettingsHolder {
    @Inject
    public ImageLoader settings = (ImageLoader) ((DaggerAppComponent) TelnetoApp.getAppComponent()).getCardAnalytics().get();

    @Inject
    public SettingsHolder() {
    }
}
