/*
 * Provider that returns ScanModule's scan config directly on each get() call; InstanceHolder keeps
 * one shared provider instance.
 */
package app.payments.scan;

import inject.Provider2;

import com.stripe.android.stripecardscan.cardscan.j_2;

public final class ScanConfigProvider implements Provider2 {
	@Override
	public final Object get() {
		j_2 scanConfig = ScanModule.INSTANCE.scanConfig();
		return scanConfig;
	}

	public static final class InstanceHolder {
		public static final ScanConfigProvider INSTANCE = new ScanConfigProvider();

		private InstanceHolder() {}
	}
}
