/*
 * Defers a call on a k_2 instance: invoke() passes the stored model to one of nine static methods
 * across the managers, dispatch and storage packages, chosen by selector.
 */
package app.dispatch3;

import com.braze.managers.h0_2;
import com.braze.managers.r_2;
import com.braze.models.k_2;
import com.braze.storage.d1_2;

import kotlin.jvm.functions.Function0;

public final class ModelCall
  implements Function0
{
	public final k_2 model;
	// Chooses which call invoke() makes.
	public final int selector;

	public ModelCall(k_2 model, int selector) {
		super();
		this.selector = selector;
		this.model = model;
	}

	@Override
	public final Object invoke() {
		// Labels run downward from 7 to 0 after default; 8 or above and all negatives reach r_2.f.
		switch (this.selector) {
			default:
				return r_2.f(this.model);
			case 7:
				return r_2.e(this.model);
			case 6:
				return r_2.d(this.model);
			case 5:
				return r_2.c(this.model);
			case 4:
				return r_2.b(this.model);
			case 3:
				return h0_2.b(this.model);
			case 2:
				return com.braze.dispatch.h_2.a(this.model);
			case 1:
				return com.braze.storage.j_2.c(this.model);
			case 0:
				return d1_2.b(this.model);
		}
	}
}
