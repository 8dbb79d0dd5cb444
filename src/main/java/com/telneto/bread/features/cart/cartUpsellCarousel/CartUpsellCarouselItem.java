/*
 * Draws one upsell product card as a column holding the item image, the title, an optional sodium
 * warning, an optional product description and an add button. Every invocation reads the
 * AddItemState it was built with, so the card follows the item's current image, title, action
 * texts and its loading and add-failed state values. The button receives the action's texts, or a
 * plain Add label when the item has no action. It also gets an UpsellItemCallback over the item
 * and the onAddToCart lambda from the caller. Only the title step uses the Context.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.m_2;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.semantics.s_2;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.w_2;

import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.UpsellItemCallback;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks;

import app.ui.components.SodiumTextSize;
import app.ui.components.SodiumWarningView;
import placement.AlignmentOption;
import placement.AlignmentOptions;
import androidx.compose.ui.text.AnnotatedString;
import app.text.style.TextStyleDefaults;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import app.orderui.ComposeUtils;
import push.TextUnits;
import app.cart.ui.AddItemState;
import app.cart.ui.CarouselUpsellAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable function for a single upsell item in the carousel.
 */
public final class CartUpsellCarouselItem implements Function2 {
  public final AddItemState upsellItem;
  public final Context context;
  /**
   * When false, the product info block is skipped even if the item has product info.
   */
  public final boolean showDescription;
  public final CarouselViewLambda onAddToCart;

  public CartUpsellCarouselItem(
      AddItemState upsellItem,
      Context context,
      boolean showDescription,
      CarouselViewLambda onAddToCart) {
    this.upsellItem = upsellItem;
    this.context = context;
    this.showDescription = showDescription;
    this.onAddToCart = onAddToCart;
  }

  @Override
  public final Object invoke(Object composer, Object i) {
    Composer $composer = (Composer) composer;
    Number changed = (Number) i;
    // 0xb keeps bits 0, 1 and 3, so a result of 2 needs bit 1 set and the other two clear. For
    // example, changed 2 and changed 6 both give 2, but 3 gives 3. Only then, and only when the
    // composer check also passes, is the card skipped.
    if ((changed.intValue() & 0xb) == 2 && $composer.w()) {
      $composer.D();
    } else {
      k_2 verticalAlignment = androidx.compose.ui.e_2.o;
      Modifier.Companion companion = w_2.H0;
      AlignmentOption alignmentOption = AlignmentOptions.defaultOption;
      w_2 modifier = s_2.c(m2_2.e(q_2.s(d0_2.d(m2_2.o(companion, 128), ColorParser.cardBackground, q1_2.a), 8), 200), true,
          new UpsellDrawerCallbacks(3));
      ColumnMeasurePolicy policy = e0_2.a(l_2.d, verticalAlignment, $composer, 48);
      b2_2 compositionKey = androidx.compose.runtime.q_2.a;
      int hashCode = Long.hashCode($composer.E());
      u2_2 compositionState = $composer.I();
      w_2 modifier3 = androidx.compose.ui.q_2.c($composer, modifier);
      Function0 function0 = n_2.b_5;
      // When this check returns null, invalidApplier is called, and throw null raises a
      // NullPointerException if that call returns, so no card content is emitted.
      if ($composer.y() == null) {
        ComposeUtils.invalidApplier();
        throw null;
      }
      $composer.v();
      if ($composer.o()) {
        $composer.A(function0);
      } else {
        $composer.K();
      }

      android.support.v4.media.session.b_2.P($composer, policy, n_2.g_4);
      android.support.v4.media.session.b_2.P($composer, compositionState, n_2.f_3);
      android.support.v4.media.session.b_2.P($composer, hashCode, n_2.i);
      android.support.v4.media.session.b_2.K($composer, n_2.j);
      android.support.v4.media.session.b_2.P($composer, modifier3, n_2.d_4);
      g0_2 scope = g0_2.a;
      AsyncImageData image = upsellItem.getImageData();
      // itemWidth feeds both the image modifier and the button modifier, so changing it changes
      // both together.
      float itemWidth = 120;
      w_2 imageModifier = m_2.b(m2_2.e(m2_2.o(companion, itemWidth), 80),
          androidx.compose.foundation.shape.f_2.a(8));
      ContentScale scale = ContentScale.Companion.b();
      coil.size.Scale sizeScale = coil.size.Scale.FILL;
      Parcelable.Creator<AsyncImageData> content = AsyncImageData.CREATOR;
      RemoteImageKt.renderImageOrFallback(image, imageModifier, scale, null, sizeScale, null, 0.0F, null, null,
          $composer, 24968, 488);
      Spacers.VerticalSpacer($composer, 0);
      // The title is turned into a String with the stored Context; this is the only use of that
      // field.
      String title = coil.util.k_2.R(upsellItem.getTitle(), context);

      androidx.compose.ui.text.font.w_2 fontFamily = AppTypography
          .sequelSansFamily;

      long color2 = ColorParser.titleText;
      long fontSize = TextUnits.sp(11);
      long lineHeight = TextUnits.sp(13);
      k0_2 fontWeight = k0_2.h;
      int maxLines = TextStyleDefaults.defaultValue;
      // The title uses the titleText colour and the sequel sans family at 11 sp with 13 sp, and is
      // tagged item_name; the value -0.1 goes through spFraction.
      ComposeUtils.StyledText(m2_2.d(companion, 1.0F), title, maxLines, color2, null, fontFamily,
          fontWeight, fontSize, lineHeight, "item_name", 4,
          TextUnits.spFraction(-0.1), $composer, 920125446, 48, 1040);
      Spacers.VerticalSpacer($composer, 0);
      $composer.W(-300964492);
      // The sodium warning and its trailing spacer appear only when getEnabled is true.
      if (upsellItem.getEnabled()) {
        SodiumWarningView.ShowSodiumWarning(ColorParser.warning, SodiumTextSize.SMALL, null, $composer,
            48, 4);
        Spacers.VerticalSpacer($composer, 0);
      }
      $composer.N();
      $composer.W(-300958753);
      // The description needs showDescription to be true and the product info to be non-null. If
      // either fails, only the spacer below is emitted at this point.
      if (showDescription) {
        AnnotatedString productInfo = upsellItem.getProductInfo();
        if (productInfo != null) {
          ComposeUtils.RichText(null,
              productInfo,
              0, ColorParser.descriptionText, null, null,
              TextUnits.sp(12),
              0L, "product_description", null, 0, $composer, 102236160, 0, 1717);
        }
      }
      $composer.N();
      Spacers.VerticalSpacer($composer, 0);
      q_2.d($composer, scope.c(companion, 1.0F, true));
      w_2 buttonModifier = m2_2.o(m2_2.e(companion, 30), itemWidth);
      CarouselUpsellAction cartAction = upsellItem.getAction();
      // With no action, the button reads Add and has no completed text; for example, a null action
      // gives initialText Add and completedText null.
      StringResource initialText = (cartAction != null) ? cartAction.getInitialText()
          : new StringResource("Add");
      StringResource completedText = (cartAction != null) ? cartAction.getAnimatedText() : null;
      // isCompleted holds the loading value and isAdded holds the add-failed value. Both unbox a
      // Boolean, so a null value would throw NullPointerException.
      boolean isCompleted = (Boolean) upsellItem.isLoading()
          .getValue();
      boolean isAdded = (Boolean) upsellItem.isAddItemFailed().getValue();
      // An UpsellItemCallback built with the item and mode 3 goes to the button, next to
      // onAddToCart.
      UpsellItemCallback action = new UpsellItemCallback(upsellItem, 3);
      int stable = StringResource.$stable;

      // The flags argument is stable shifted left by 3 and by 6, with 6 OR-ed in. Stable 0 gives
      // 6, and stable 1 gives 8 | 6 | 64 = 78.
      com.adobe.marketing.mobile.internal.util.i_2.b(buttonModifier,
          initialText,
          completedText,
          action, onAddToCart,
          isCompleted,
          false, null, false,
          isAdded, null, null, false, false,
          $composer,
          stable << 3 | 6 | stable << 6,
          0, 63392);
      $composer.T();
    }
    return Unit.INSTANCE;
  }
}
