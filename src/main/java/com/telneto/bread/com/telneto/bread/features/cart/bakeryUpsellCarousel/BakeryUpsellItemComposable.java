/*
 * Draws one card of the bakery upsell carousel from an AddItemState and wires its add button to
 * the callback given at construction. invoke builds a ColumnMeasurePolicy and a card modifier and
 * passes both to the Composer. It then emits, in order, the remote image, the title, an optional
 * sodium warning, optional product info, a spacer from q_2.d and the add button, with width
 * spacers between them, and ends with w.T(). Each optional section sits between a w.W call with
 * its own number and a w.N call, and both calls run whether or not the section is shown.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.m_2;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.semantics.s_2;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.w_2;

import com.telneto.bread.account.features.signin.SignInLambdaDispatch;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.StringResource;

import callbacks.ActionCallback;
import androidx.compose.ui.Alignment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import push.TextUnits;
import androidx.compose.ui.text.AnnotatedString;
import textalign.TextAlignment;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import app.orderui.ComposeUtils;
import app.cart.ui.AddItemState;
import app.cart.ui.CarouselUpsellAction;
import app.ui.components.SodiumWarningView;
import app.ui.components.SodiumTextSize;

public final class BakeryUpsellItemComposable implements Function2 {

    /**
     * Source of every value shown: image data, title, enabled flag, product info, action, and the
     * loading and failure states, all read again on each invoke.
     */
    public final AddItemState upsellItem;

    /**
     * Used only to resolve the title resource into a String.
     */
    public final Context context;

    /**
     * Handed unchanged to the add button; this class never calls it.
     */
    public final ActionCallback onAddClick;

    public BakeryUpsellItemComposable(AddItemState addItemState, Context context, ActionCallback actionCallback) {
        this.upsellItem = addItemState;
        this.context = context;
        this.onAddClick = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer w = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The card is built unless the int flags masked with 11 leave 2 and w.w() returns true.
        // For example, flags 6 give 6 & 11 = 2, so w.w() decides, while flags 3 give 3 and the
        // card is always built.
        if ((intValue & 11) == 2 && w.w()) {
            w.D();
        } else {
            androidx.compose.ui.k_2 horizontalAlignment = androidx.compose.ui.e_2.o;
            // imageContainer is the empty Modifier and is the root of every modifier here, the
            // card's and the children's, so no child's chain starts from the card's background.
            Modifier.Companion imageContainer = w_2.H0;
            float f = (float) 8;
            Alignment imageAlignment = Alignment.Companion.getTopStart();
            w_2 imageContainer2 = s_2.c(m2_2.e(q_2.s(d0_2.d(m2_2.o(imageContainer, 128), ColorParser.cardBackground, q1_2.a), f), 200), true, new SignInLambdaDispatch(8));
            ColumnMeasurePolicy columnMeasurePolicy = e0_2.a(l_2.d, horizontalAlignment, w, 48);
            b2_2 value = androidx.compose.runtime.q_2.a;
            int hashCodeV = Long.hashCode(w.E());
            u2_2 stateValue = w.I();
            w_2 modifierC = androidx.compose.ui.q_2.c(w, imageContainer2);
            o_2.J0.getClass();
            Function0 function0 = n_2.b_5;
            // If w.y() returns null, ComposeUtils.invalidApplier() runs and, should it return,
            // throw null raises a NullPointerException, so nothing below is emitted.
            if (w.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            w.v();
            if (w.o()) {
                w.A(function0);
            } else {
                w.K();
            }
            // The measure policy, the state from w.I(), the hash of w.E() and the modifier from
            // androidx.compose.ui.q_2.c are passed in this order, after the branch above and
            // before any child.
            android.support.v4.media.session.b_2.P(w, columnMeasurePolicy, n_2.g_4);
            android.support.v4.media.session.b_2.P(w, stateValue, n_2.f_3);
            android.support.v4.media.session.b_2.P(w, hashCodeV, n_2.i);
            android.support.v4.media.session.b_2.K(w, n_2.j);
            android.support.v4.media.session.b_2.P(w, modifierC, n_2.d_4);
            g0_2 columnScope = g0_2.a;
            Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
            RemoteImageKt.renderImageOrFallback(this.upsellItem.getImageData(), m_2.b(m2_2.e(m2_2.o(imageContainer, 120), 80), androidx.compose.foundation.shape.f_2.a(8)), ContentScale.Companion.b(), null, coil.size.Scale.FILL, null, 0.0f, null, null, w, 24968, 488);
            Spacers.addWidthSpacerD(w, 0);
            // The title is resolved with the stored context and drawn in
            // ColorParser.itemNameColor, with sizes 11 and 13 from TextUnits.fromInt and the tag
            // item_name.
            String strValue = coil.util.k_2.R(this.upsellItem.getTitle(), this.context);
            w_2 modifierD = m2_2.d(imageContainer, 1.0f);
            androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.sequelSansFamily;
            long color = ColorParser.itemNameColor;
            long nSize = TextUnits.fromInt(11);
            long nLineHeight = TextUnits.fromInt(13);
            int nMaxLines = TextAlignment.start;
            ComposeUtils.StyledText(modifierD, strValue, nMaxLines, color, null, fontFamily, k0_2.h, nSize, nLineHeight, "item_name", 4, TextUnits.fromDouble(-0.1d), w, 920125446, 48, 1040);
            Spacers.addWidthSpacerD(w, 0);
            w.W(-1412477740);
            // The sodium warning, in warningColor at SodiumTextSize.SMALL, appears only when
            // getEnabled() is true. Its trailing spacer is inside the branch, so no extra gap is
            // left when the warning is absent.
            if (this.upsellItem.getEnabled()) {
                SodiumWarningView.ShowSodiumWarning(ColorParser.warningColor, SodiumTextSize.SMALL, null, w, 48, 4);
                Spacers.addWidthSpacerD(w, 0);
            }
            w.N();
            w.W(-1412471256);
            AnnotatedString priceText = this.upsellItem.getProductInfo();
            // A null product info leaves the text out; otherwise it is drawn in descriptionColor
            // at size 12 with the tag product_description.
            if (priceText != null) {
                ComposeUtils.RichText(null, priceText, 0, ColorParser.descriptionColor, null, null, TextUnits.fromInt(12), 0L, "product_description", null, 0, w, 102236160, 0, 1717);
            }
            w.N();
            Spacers.addWidthSpacerD(w, 0);
            q_2.d(w, columnScope.c(imageContainer, 1.0f, true));
            w_2 modifierO = m2_2.o(m2_2.e(imageContainer, 30), 120);
            CarouselUpsellAction carouselUpsellAction = this.upsellItem.getAction();
            // Without an action the button still shows, using a StringResource of Add and no
            // animated text; with an action, both texts come from it.
            StringResource initialTextResource = carouselUpsellAction != null ? carouselUpsellAction.getInitialText() : new StringResource("Add");
            StringResource animatedTextResource = carouselUpsellAction != null ? carouselUpsellAction.getAnimatedText() : null;
            // Both flags are read from their state holders on each call and unboxed, so a null
            // value throws NullPointerException.
            boolean isLoading = (Boolean) this.upsellItem.isLoading().getValue();
            boolean isAddItemFailed = (Boolean) this.upsellItem.isAddItemFailed().getValue();
            // The button gets both texts, a new UpsellItemCallback over this item with 1, the
            // stored onAddClick and the two flags read above.
            com.adobe.marketing.mobile.internal.util.i_2.b(modifierO, initialTextResource, animatedTextResource, new UpsellItemCallback(this.upsellItem, 1), this.onAddClick, isLoading, false, null, false, isAddItemFailed, null, null, false, false, w, (StringResource.$stable << 3) | 6 | (StringResource.$stable << 6), 0, 63392);
            w.T();
        }
        return Unit.INSTANCE;
    }
}
