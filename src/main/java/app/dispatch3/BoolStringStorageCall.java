/*
 * Packs a Boolean and a String into a zero-argument Kotlin function; invoke() hands both, in that
 * order, to one of two static calls chosen by selector.
 */
package app.dispatch3;

import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class BoolStringStorageCall
  implements Function0
{
	public final Boolean flag;
	// Chooses which call invoke() makes.
	public final int selector;
	public final String key;

	public BoolStringStorageCall(Boolean flag, String key, int selector) {
		super();
		this.selector = selector;
		this.flag = flag;
		this.key = key;
	}

	@Override
	public final Object invoke() {
		// 0 picks the BannersDataStoreProvider$Companion call; any other value, such as 1 or -1,
		// picks the FeatureFlagsDataStoreProvider$Companion call.
		switch (this.selector) {
			case 0:
				return BannersDataStoreProvider$Companion.b(this.flag, this.key);
			default:
				return FeatureFlagsDataStoreProvider$Companion.g(this.flag, this.key);
		}
	}
}
