// Stand-in for dagger-android's DispatchingAndroidInjector (an AAR, not on the build): the injector an application
// holds to inject its activities and fragments; the code only keeps it in a field.
package dagger.android;

/** Injects Android components through the injector bound for each one's class. */
public final class DispatchingAndroidInjector<T> {
}
