/*
 * Stateless static helper that assigns a DispatchingAndroidInjector to the androidInjector field
 * of TelnetoApp.
 */
package dagger.android;

import com.telneto.bread.TelnetoApp;

import dagger.MembersInjector;

public abstract class c_2 implements MembersInjector {
    public static void a(TelnetoApp telnetoApp, DispatchingAndroidInjector dispatchingAndroidInjector) {
        telnetoApp.androidInjector = dispatchingAndroidInjector;
    }
}
