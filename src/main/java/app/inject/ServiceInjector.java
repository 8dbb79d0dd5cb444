/*
 * Holds an AnalyticsTracker field that is filled from the app component's tracker provider when
 * the object is constructed.
 */
package app.inject;

import analytics2.AnalyticsTracker;

import app.injection.AppGlobals;

import javax.inject.Inject;

public final class ServiceInjector {
	@Inject
	public AnalyticsTracker repository = (AnalyticsTracker) AppGlobals.appComponent.trackerProvider.get();
}
