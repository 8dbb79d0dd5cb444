/*
 * Holds a selector and, on invoke(), makes one of many parameterless calls on storage,
 * communication and support utility classes, returning the result as an Object. Selectors 7 to 9
 * end by returning Kotlin's Unit.INSTANCE instead of a library result, so callers must accept Unit
 * as well as whatever the other calls return.
 */
package app.dispatch3;

import app.combo.ComboListItemData;
import com.braze.storage.y0_2;
import com.braze.storage.y1_2;
import com.braze.storage.z0_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoArgUtilCall
  implements Function0
{
	// Chooses which call invoke() makes.
	public final int selector;

	public NoArgUtilCall(int selector) {
		super();
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		// Values 0 to 28 are listed; 29 and above, and all negatives, go to DateTimeUtils.c().
		switch (this.selector) {
			default:
				return DateTimeUtils.c();
			case 28:
				return DateTimeUtils.a();
			case 27:
				return BrazeLogger.c();
			case 26:
				return BrazeImageUtils.a();
			case 25:
				return BrazeImageUtils.e();
			case 24:
				return BrazeImageUtils.o();
			case 23:
				return BrazeImageUtils.u();
			case 22:
				return BrazeImageUtils.n();
			case 21:
				return BrazeImageUtils.w();
			case 20:
				return BrazeFileUtils.e();
			case 19:
				return BrazeFileUtils.g();
			case 18:
				return BrazeFileUtils.d();
			case 17:
				return BrazeFileUtils.h();
			case 16:
				return com.braze.communication.dust.i_2.a();
			case 15:
				return com.braze.communication.dust.h_2.e();
			case 14:
				return com.braze.communication.dust.h_2.c();
			case 13:
				return com.braze.communication.dust.h_2.b();
			case 12:
				return com.braze.communication.dust.h_2.d();
			case 11:
				return com.braze.communication.dust.h_2.a();
			case 10:
				return com.braze.communication.dust.d_2.a();
			case 9:
				return Unit.INSTANCE;
			case 8:
				{
					int ignored = ComboListItemData.unusedInt;
					return Unit.INSTANCE;
				}
			case 7:
				{
					int ignored = ComboListItemData.unusedInt;
					return Unit.INSTANCE;
				}
			// Selectors 0 to 6 call y0_2, y1_2 and z0_2, storage classes that NoArgProviderCall,
			// StringUtilCall and MapStorageCall also reach.
			case 6:
				return z0_2.b();
			case 5:
				return z0_2.a();
			case 4:
				return y1_2.b();
			case 3:
				return y1_2.c();
			case 2:
				return y1_2.a();
			case 1:
				return y0_2.d();
			case 0:
				return y0_2.b();
		}
	}
}
