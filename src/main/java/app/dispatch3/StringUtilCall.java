/*
 * Defers one of thirty single-String calls on storage, communication and support utility classes:
 * the constructor stores the text and selector, and invoke() passes the text to the chosen method,
 * returning its result as an Object. The text is captured at construction, so the call always sees
 * that string, even if invoke() runs much later.
 */
package app.dispatch3;

import com.braze.storage.p_2;
import com.braze.storage.t_2;
import com.braze.storage.v1_2;
import com.braze.storage.w2_2;
import com.braze.storage.y1_2;
import com.braze.storage.z0_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;

import kotlin.jvm.functions.Function0;

public final class StringUtilCall
  implements Function0
{
	public final String text;
	// Chooses which call invoke() makes.
	public final int selector;

	/**
	 * No null or range check here; the text is forwarded as given, null included.
	 */
	public StringUtilCall(String text, int selector) {
		super();
		this.selector = selector;
		this.text = text;
	}

	@Override
	public final Object invoke() {
		// Cases 0 to 7 all go to p_2, 8 to 14 to other storage classes, 15 to 19 to the
		// communication classes and 20 to 28 to support utilities; 29 or any negative value
		// reaches ReflectionUtils.b.
		switch (this.selector) {
			default:
				return ReflectionUtils.b(this.text);
			case 28:
				return PermissionUtils.h(this.text);
			case 27:
				return JsonUtils.d(this.text);
			case 26:
				return JsonUtils.a(this.text);
			case 25:
				return DateTimeUtils.b(this.text);
			case 24:
				return BrazeLogger.d(this.text);
			case 23:
				return BrazeLogger.b(this.text);
			case 22:
				return BrazeImageUtils.p(this.text);
			case 21:
				return BrazeFileUtils.b(this.text);
			case 20:
				return BrazeFileUtils.a(this.text);
			case 19:
				return com.braze.communication.dust.i_2.a(this.text);
			case 18:
				return com.braze.communication.dust.i_2.d(this.text);
			case 17:
				return com.braze.communication.dust.i_2.c(this.text);
			case 16:
				return com.braze.communication.dust.i_2.b(this.text);
			case 15:
				return com.braze.communication.dust.h_2.a(this.text);
			case 14:
				return z0_2.a(this.text);
			case 13:
				return y1_2.c(this.text);
			case 12:
				return y1_2.b(this.text);
			case 11:
				return y1_2.a(this.text);
			case 10:
				return w2_2.a(this.text);
			case 9:
				return v1_2.b(this.text);
			case 8:
				return t_2.a(this.text);
			case 7:
				return p_2.g(this.text);
			case 6:
				return p_2.n(this.text);
			case 5:
				return p_2.p(this.text);
			case 4:
				return p_2.o(this.text);
			case 3:
				return p_2.d(this.text);
			case 2:
				return p_2.j(this.text);
			case 1:
				return p_2.c(this.text);
			case 0:
				return p_2.m(this.text);
		}
	}
}
