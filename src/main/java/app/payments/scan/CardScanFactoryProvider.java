/*
 * Provider that asks ScanModule for the card scan factory on each get() call and checks it with
 * ProvisionChecks before returning it; InstanceHolder keeps one shared provider.
 */
package app.payments.scan;

import app.cardscan.CardScanFactory;
import inject.Provider2;
import dependency.ProvisionChecks;

public final class CardScanFactoryProvider implements Provider2 {
	@Override
	public final Object get() {
		CardScanFactory plugin = ScanModule.INSTANCE.cardScanFactory();
		ProvisionChecks.checkNotNull(plugin);
		return plugin;
	}

	public static final class InstanceHolder {
		public static final CardScanFactoryProvider INSTANCE = new CardScanFactoryProvider();

		private InstanceHolder() {}
	}
}
