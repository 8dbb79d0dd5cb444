/*
 * Builds a recovery card as a Compose Function2. When the call is not skipped, it emits a row
 * holding a column and a box, and it sets up each of the three nodes with the same sequence of
 * composer calls. The column shows the card data's label, icon, headline and a clickable action
 * label, separated by width spacers. The box shows the card image and a y3_2.a element whose first
 * argument is onRetry and whose content is CloseCtaHolder.closeCtaLambda. Both fields are set once
 * in the constructor and read on every non-skipped call.
 */
package app.merchandising;

import android.os.Parcelable;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a0_2;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.k1_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.material.g2_2;
import androidx.compose.material.t3_2;
import androidx.compose.material.x9_2;
import androidx.compose.material.y3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.l1_2;
import androidx.compose.ui.node.n_2;

import app.combo.ActionLambda;
import app.orderui.ComposeUtils;
import app.theme.TextStyles;
import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;

import k2.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecoveryScreenContent implements Function2 {
	/**
	 * Card content for the whole layout. A null value only fails once the row and column nodes
	 * have started, at the data.label read.
	 */
	public final ContentCardData state;
	/**
	 * Never called here. It is only handed to y3_2.a together with the close icon content.
	 */
	public final Function0 onRetry;

	public RecoveryScreenContent(ContentCardData contentCardData, Function0 function0) {
		this.state = contentCardData;
		this.onRetry = function0;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int intValue = ((Number) changedObject).intValue();
		// Skip when the inputs are unchanged and the composer allows skipping
		if ((intValue & 0xb) == 2 && composer.w()) {
			composer.D();
		} else {
			Modifier.Companion modifier = Modifier.H0;
			Modifier modifier2 = q_2.l(SizeKt.q(SizeKt.d(modifier, 1.0F), null, 3), k1_2.Min);
			l_2.h hVar = l_2.b;
			RowMeasurePolicy rowPolicy = f2_2.a(hVar, androidx.compose.ui.e_2.k, composer, 0);
			b2_2 compositionMarker = androidx.compose.runtime.q_2.a;
			// Long.hashCode folds the 64-bit value to an int as high word XOR low word. For
			// example, 0x100000002 gives 1 ^ 2 = 3. It is read before the node is started, as for
			// the column and box below.
			int keyHash = Long.hashCode(composer.E());
			u2_2 localMap = composer.I();
			Modifier rowModifier = androidx.compose.ui.q_2.c(composer, modifier2);
			// The same n_2.b_5 is given to composer.A for the row, the column and the box whenever
			// composer.o() is true.
			Function0 function0 = n_2.b_5;
			// If invalidApplier returns normally, throw null still raises NullPointerException, so
			// node setup never proceeds without an applier.
			if (composer.y() == null) {
				ComposeUtils.invalidApplier();
				throw null;
			}
			// The column and box below repeat this exact order. First the key hash, local map and
			// modifier are read, then the applier is checked, then v(), then A or K, then the
			// setters.
			composer.v();
			if (composer.o()) {
				composer.A(function0);
			} else {
				composer.K();
			}
			// These setter objects are looked up once and reused for the column and box nodes.
			n_2.e setMeasurePolicy = n_2.g_4;
			android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy);
			n_2.g setLocalMap = n_2.f_3;
			android.support.v4.media.session.b_2.P(composer, localMap, setLocalMap);
			// Boxed so the int key hash can go through the same P helper as the other values.
			Integer valueOf = keyHash;
			n_2.b setKeyHash = n_2.i;
			android.support.v4.media.session.b_2.P(composer, valueOf, setKeyHash);
			n_2.a nodeUpdate = n_2.j;
			android.support.v4.media.session.b_2.K(composer, nodeUpdate);
			n_2.f setModifier = n_2.d_4;
			android.support.v4.media.session.b_2.P(composer, rowModifier, setModifier);
			i2_2 rowScope = i2_2.a;
			// The column passes 0.7F to rowScope.b and the box passes 0.3F, so the two values add
			// up to 1.0 across the row.
			Modifier layoutIdWedge = SizeKt.q(q_2.s(rowScope.b(modifier, 0.7F), AppDimens.contentPadding), null, 3);
			ColumnMeasurePolicy columnMeasurePolicy = e0_2.a(l_2.d, androidx.compose.ui.e_2.n, composer, 0);
			int keyHash2 = Long.hashCode(composer.E());
			u2_2 localMap2 = composer.I();
			Modifier columnModifier = androidx.compose.ui.q_2.c(composer, layoutIdWedge);
			if (composer.y() == null) {
				ComposeUtils.invalidApplier();
				throw null;
			}
			composer.v();
			if (composer.o()) {
				composer.A(function0);
			} else {
				composer.K();
			}
			android.support.v4.media.session.b_2.P(composer, columnMeasurePolicy, setMeasurePolicy);
			android.support.v4.media.session.b_2.P(composer, localMap2, setLocalMap);
			// Receives the same setKeyHash and nodeUpdate that the row used in separate calls.
			kotlin.collections.unsigned.a_2.p(keyHash2, composer, setKeyHash, composer, nodeUpdate);
			android.support.v4.media.session.b_2.P(composer, columnModifier, setModifier);
			g0_2 columnScope = g0_2.a;
			// State is read once into data, and every text and image below uses this snapshot.
			ContentCardData data = state;
			String str = data.label;
			// The label is the only text whose style is built from TextStyles.labelStyle combined
			// with ColorParser.labelColor. The headline and the action label use their TextStyles
			// values as they are.
			x9_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					o1_2.a(TextStyles.labelStyle, ColorParser.labelColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0,
							16777214), composer, 0, 0, 65534);
			Spacers.addWidthSpacerD(composer, 0);
			ContentScale iconScale = ContentScale.Companion.e();
			Modifier modifier4 = SizeKt.e(modifier, AppDimens.iconSize);
			Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
			// The icon gets a modifier sized from AppDimens.iconSize and
			// ContentScale.Companion.e(). The card image below uses ContentScale.Companion.b()
			// instead.
			RemoteImageKt.renderImageOrFallback(data.icon, modifier4, iconScale, null, null, null, 0.0F, null, null,
					composer, 392, 504);
			Spacers.addWidthSpacerD(composer, 0);
			o1_2 textStyle8 = TextStyles.headlineStyle;
			x9_2.b(data.headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle8,
					composer, 0, 0, 65534);
			Spacers.addWidthSpacerD(composer, 0);
			// The click action is an ActionLambda built from the same card data, not from onRetry.
			Modifier modifier4_ = ModifierExtensionsKt.clickable(modifier, false, new ActionLambda(data, 11), composer, 6,
					3);
			o1_2 textStyle11 = TextStyles.actionStyle;
			// Only this text gets a non-default modifier, the clickable one, so only the action
			// label reacts to taps.
			x9_2.b(data.actionLabel, modifier4_, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					textStyle11, composer, 0, 0, 65532);
			// Three T() calls appear in all: this one after the column's content, and two after
			// the box's content. That matches the three nodes started above.
			composer.T();
			// The box node's modifier starts from the 0.3F share of the row, combined with
			// SizeKt.b.
			Modifier titleContentHostWedge = rowScope.b(modifier, 0.3F).then(SizeKt.b);
			a3.g_2 alignment = a3.h_2.b;
			Modifier modifier8 = SizeKt.g(titleContentHostWedge, 0.0F, 400, 1);
			l1_2 boxPolicy = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
			int keyHash3 = Long.hashCode(composer.E());
			u2_2 localMap3 = composer.I();
			Modifier boxModifier = androidx.compose.ui.q_2.c(composer, modifier8);
			if (composer.y() == null) {
				ComposeUtils.invalidApplier();
				throw null;
			}
			composer.v();
			if (composer.o()) {
				composer.A(function0);
			} else {
				composer.K();
			}
			android.support.v4.media.session.b_2.P(composer, boxPolicy, setMeasurePolicy);
			android.support.v4.media.session.b_2.P(composer, localMap3, setLocalMap);
			kotlin.collections.unsigned.a_2.p(keyHash3, composer, setKeyHash, composer, nodeUpdate);
			android.support.v4.media.session.b_2.P(composer, boxModifier, setModifier);
			a0_2 boxScope = a0_2.a;
			ContentScale imageScale = ContentScale.Companion.b();
			Modifier imageModifier = SizeKt.c(modifier, 1.0F);
			// Drawn before the close element, so within the box the image comes first in
			// composition order.
			RemoteImageKt.renderImageOrFallback(data.image, imageModifier, imageScale, null, null, null, 0.0F, null, null,
					composer, 440, 504);
			Modifier modifier20 = q_2.w(boxScope.a(SizeKt.l(modifier, 22), androidx.compose.ui.e_2.d), 0.0F, 6, 4, 0.0F,
					9);
			// One zero is passed for all four values given to t3_2.a.
			float f1 = 0;
			g2_2 elevation = t3_2.a(f1, f1, f1, f1, composer, 3510, 0);
			long closeColor = ColorParser.closeButtonColor;
			androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.f_2.a;
			r1.o_2 closeContent = CloseCtaHolder.closeCtaLambda;
			// The close element gets onRetry as its first argument, the shared close icon as its
			// content and ColorParser.closeButtonColor as its color.
			y3_2.a(onRetry, modifier20, shape, closeColor, 0L, elevation, closeContent, composer, 12582912, 36);
			composer.T();
			composer.T();
		}
		return Unit.INSTANCE;
	}
}
