/*
 * Selects one of thirty parameterless static calls on storage classes by an integer and defers it
 * behind Kotlin's Function0, so the chosen call runs only when invoke() is called, with its result
 * returned as an Object. No arguments are captured; the selector is the instance's only state.
 */
package app.dispatch3;

import com.braze.storage.p_2;
import com.braze.storage.q2_2;
import com.braze.storage.r1_2;
import com.braze.storage.u0_2;
import com.braze.storage.v0_2;
import com.braze.storage.v1_2;
import com.braze.storage.w0_2;
import com.braze.storage.w2_2;
import com.braze.storage.y0_2;
import com.braze.storage.y_2;

import kotlin.jvm.functions.Function0;

public final class NoArgProviderCall
  implements Function0
{
	// Chooses which call invoke() makes.
	public final int selector;

	/**
	 * Any int is accepted; no range is checked here.
	 */
	public NoArgProviderCall(int selector) {
		super();
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		// Cases 0 to 28 each name one method; 29, any larger value and every negative value fall
		// to y0_2.a().
		switch (this.selector) {
			default:
				return y0_2.a();
			case 28:
				return y0_2.e();
			case 27:
				return y_2.b();
			case 26:
				return y_2.a();
			case 25:
				return w2_2.f();
			case 24:
				return w2_2.e();
			case 23:
				return w2_2.d();
			case 22:
				return w2_2.i();
			case 21:
				return w2_2.k();
			case 20:
				return w0_2.j();
			case 19:
				return w0_2.i();
			case 18:
				return w0_2.h();
			case 17:
				return w0_2.d();
			case 16:
				return w0_2.f();
			case 15:
				return v1_2.c();
			case 14:
				return v0_2.a();
			case 13:
				return v0_2.d();
			case 12:
				return v0_2.c();
			case 11:
				return v0_2.b();
			case 10:
				return u0_2.b();
			case 9:
				return r1_2.d();
			case 8:
				return r1_2.c();
			case 7:
				return r1_2.b();
			case 6:
				return r1_2.a();
			case 5:
				return q2_2.d();
			case 4:
				return q2_2.b();
			case 3:
				return q2_2.a();
			case 2:
				return p_2.b();
			case 1:
				return p_2.d();
			case 0:
				return p_2.e();
		}
	}
}
