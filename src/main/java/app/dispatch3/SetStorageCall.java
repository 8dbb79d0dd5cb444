/*
 * Defers a call that takes a Set: invoke() passes the stored set to
 * SdkMetadataDataStoreProvider$Companion.b for selector 0 and to y1_2.a otherwise.
 */
package app.dispatch3;

import com.braze.storage.SdkMetadataDataStoreProvider$Companion;
import com.braze.storage.y1_2;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SetStorageCall
  implements Function0
{
	public final Set values;
	// Chooses which call invoke() makes.
	public final int selector;

	public SetStorageCall(Set values, int selector) {
		super();
		this.selector = selector;
		// Both branches store values as given, so the field holds the caller's set whatever the
		// selector.
		switch (selector) {
			default:
				this.values = values;
				break;
			case 1:
				this.values = (Set) values;
				break;
		}
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return SdkMetadataDataStoreProvider$Companion.b(this.values);
			default:
				return y1_2.a(this.values);
		}
	}
}
