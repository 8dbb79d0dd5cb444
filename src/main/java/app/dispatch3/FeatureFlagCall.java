/*
 * Defers one call on a FeatureFlag: invoke() passes the stored flag to one of five static methods
 * chosen by selector and returns that result as an Object.
 */
package app.dispatch3;

import com.braze.models.FeatureFlag;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagCall
  implements Function0
{
	public final FeatureFlag flag;
	// Chooses which call invoke() makes.
	public final int selector;

	public FeatureFlagCall(FeatureFlag flag, int selector) {
		super();
		this.selector = selector;
		this.flag = flag;
	}

	@Override
	public final Object invoke() {
		// Selectors 0 to 3 are matched exactly; 4 and every unlisted value, negatives included,
		// reach FeatureFlag.a.
		switch (this.selector) {
			case 0:
				return FeatureFlagsDataStoreProvider$Companion.b(this.flag);
			case 1:
				return FeatureFlag.e(this.flag);
			case 2:
				return FeatureFlag.c(this.flag);
			case 3:
				return FeatureFlag.b(this.flag);
			default:
				return FeatureFlag.a(this.flag);
		}
	}
}
