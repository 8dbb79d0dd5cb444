/*
 * Defers a call on a g_2 from androidx.datastore.preferences.core: invoke() passes it to one of
 * five storage methods in c0_2, g0_2 or w_2, chosen by selector.
 */
package app.dispatch3;

import androidx.datastore.preferences.core.g_2;
import com.braze.storage.c0_2;
import com.braze.storage.g0_2;
import com.braze.storage.w_2;

import kotlin.jvm.functions.Function0;

public final class PreferencesStorageCall
  implements Function0
{
	public final g_2 preferences;
	// Chooses which call invoke() makes.
	public final int selector;

	public PreferencesStorageCall(g_2 preferences, int selector) {
		super();
		this.selector = selector;
		this.preferences = preferences;
	}

	@Override
	public final Object invoke() {
		// 0 to 3 are matched exactly; 4 or any other value calls w_2.b.
		switch (this.selector) {
			case 0:
				return c0_2.a(this.preferences);
			case 1:
				return c0_2.b(this.preferences);
			case 2:
				return g0_2.a(this.preferences);
			case 3:
				return w_2.a(this.preferences);
			default:
				return w_2.b(this.preferences);
		}
	}
}
