/*
 * Bundles four composable bodies into one Function2, chosen by the kind that each constructor
 * fixes: 0, 1, 2, or 3 for the default branch. Each constructor stores its six arguments in the
 * six shared Object fields in its own slot order. invoke casts the fields back to the types its
 * branch expects, so a field's meaning depends on kind. Every branch first tests the flag argument
 * and composer.w(), and either calls composer.D() or builds content. Kind 0 builds a column plus a
 * confirmation dialog and a snackbar call, kind 1 a heading, button and caption column, kind 2 the
 * home app-bar actions, and the default a product-grid list call.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import analytics2.NavigationAnalytics;
import composable.ComposableContent;
import app.location.SnackbarStyle;
import app.orderui.ComposeUtils;
import productgrid.ProductGridViewState;
import push.TextUnits;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import units.DimensionUnits;
import units.DimensionUnitsCompanion;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.features.home.ActionDelegate;
import com.telneto.bread.features.home.CartRefreshAction;
import com.telneto.bread.features.home.HomeActivityClickAction;
import com.telneto.bread.features.home.HomeBannerState;
import com.telneto.bread.features.home.HomeScreenViewState;
import com.telneto.bread.features.home.InboxIconViewLogger;
import com.telneto.bread.features.home.OpenRewardsScreenFunction;

public final class LayoutSlotLambda implements Function2 {
   /**
    * For kind 0 this is a MutableState holding DialogData, for kind 1 the heading text, for kind 2
    * the HomeScreenViewState, and for kind 3 a MutableState handed to the list item builder.
    */
   public final Object primary;
   /**
    * Kind 0 and kind 3 hold a MutableState here, kind 1 the button label, and kind 2 the
    * HomeBannerState used for the inbox click.
    */
   public final Object secondary;
   /**
    * Holds the SnackbarHostState for kind 0, the button click for kind 1 and the rewards opener
    * for kind 2. For kind 3 it is the LazyListState given to the list call itself rather than to
    * its item builder.
    */
   public final Object tertiary;
   /**
    * Kind 0 stores an Integer index, kind 1 the caption text, kind 2 the NavigationAnalytics for
    * the inbox logger, and kind 3 the ProductGridViewState.
    */
   public final Object quaternary;
   /**
    * Holds the SnackbarStyle for kind 0, the caption click for kind 1, the sign-up action for kind
    * 2 and the CoroutineScope for kind 3.
    */
   public final Object quinary;
   /**
    * Holds the column body for kind 0 and kind 1, the sign-in action for kind 2, and for kind 3
    * the second LazyListState passed to the item builder.
    */
   public final Object content;
   // Selects which composable body invoke renders
   public final int kind;

   /**
    * Sets kind 3, which no case label matches, so invoke runs its default branch for it.
    */
   public LayoutSlotLambda(LazyListState tertiary, androidx.compose.runtime.MutableState primary, ProductGridViewState quaternary, kotlinx.coroutines.CoroutineScope quinary, androidx.compose.runtime.MutableState secondary, LazyListState content) {
      this.kind = 3;
      this.tertiary = tertiary;
      this.primary = primary;
      this.quaternary = quaternary;
      this.quinary = quinary;
      this.secondary = secondary;
      this.content = content;
   }

   /**
    * For kind 0, primary must hold a non-null DialogData whenever invoke runs, because its fields
    * are read without checks.
    */
   public LayoutSlotLambda(androidx.compose.runtime.MutableState primary, SnackbarHostState tertiary, Integer quaternary, SnackbarStyle quinary, androidx.compose.runtime.MutableState secondary, ComposableContent content) {
      this.kind = 0;
      this.primary = primary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
      this.secondary = secondary;
      this.content = content;
   }

   /**
    * Kind 2 takes two HomeActivityClickAction values. invoke wires quinary to the sign-up link and
    * content to the sign-in link, so argument order decides which link does what.
    */
   public LayoutSlotLambda(HomeScreenViewState primary, HomeBannerState secondary, OpenRewardsScreenFunction tertiary, NavigationAnalytics quaternary, HomeActivityClickAction quinary, HomeActivityClickAction content) {
      this.kind = 2;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
      this.content = content;
   }

   /**
    * For kind 1, parameter order differs from field order, with content second. A blank quaternary
    * caption suppresses the caption, and with it any use of quinary.
    */
   public LayoutSlotLambda(String primary, ComposableContent content, String secondary, Function0 tertiary, String quaternary, Function0 quinary) {
      this.kind = 1;
      this.primary = primary;
      this.content = content;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
   }

   /**
    * Every field is copied to a local before the switch, and each branch casts only the locals its
    * kind uses. All branches return Unit.INSTANCE whether content was built or not.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      Object tertiary = this.tertiary;
      Object content = this.content;
      Object secondary = this.secondary;
      Object quinary = this.quinary;
      Object quaternary = this.quaternary;
      Object primary = this.primary;
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) o1;
            // Content is built unless the flag masked with 0xb equals 2 and composer.w() is true;
            // in that case composer.D() is the only call. Example: flag 2 masks to 2 and may skip,
            // while flag 3 masks to 3 and always builds.
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.w()) {
               composer.D();
            } else {
               Modifier modifier = androidx.compose.foundation.layout.m2_2.c(Modifier.H0, 1.0F);
               androidx.compose.foundation.layout.l_2.a.getClass();
               l_2$i verticalArrangement = androidx.compose.foundation.layout.l_2.d;
               androidx.compose.ui.h_2.a.getClass();
               ColumnMeasurePolicy policy = androidx.compose.foundation.layout.e0_2.a(verticalArrangement, androidx.compose.ui.e_2.n, composer, 0);
               androidx.compose.runtime.b2_2 runtimeMarker = androidx.compose.runtime.q_2.a;
               // keyHash, localMap and materialized are gathered before the node is started, and
               // the b_2.P calls further down write them into it.
               int keyHash = Long.hashCode(composer.E());
               u2_2 localMap = composer.I();
               Modifier materialized = androidx.compose.ui.q_2.c(composer, modifier);
               androidx.compose.ui.node.o_2.J0.getClass();
               Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
               // A null from composer.y() runs reportMissingApplier and then throw null, which
               // raises a NullPointerException, so nothing below executes.
               if (composer.y() == null) {
                  ComposeUtils.reportMissingApplier();
                  throw null;
               }

               composer.v();
               // composer.o() chooses between composer.A with the node factory and composer.K.
               // Kinds 1 and 2 repeat this same v, o, A or K sequence with their own measure
               // policy.
               if (composer.o()) {
                  composer.A(nodeFactory);
               } else {
                  composer.K();
               }

               // The order is policy, local map, key hash, the b_2.K call, then the materialized
               // modifier. The caller's content is invoked only after all five.
               android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
               android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
               android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i);
               android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
               android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4);
               androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
               Integer changed = 6;
               ((ComposableContent) content).invoke(columnScope, composer, changed);
               composer.T();
               // Each composer.W in this branch is matched by a later composer.N. 1705906442 pairs
               // with the final N, 1705907275 with the N after the message, and 1705908590 with
               // the N after the loop, plus one pair per part inside the loop.
               composer.W(1705906442);
               // The dialog state is read on every invoke, so a new DialogData placed in primary
               // is used the next time this runs.
               DialogData dialog = (DialogData) ((androidx.compose.runtime.MutableState) primary).getValue();
               composer.W(1705907275);
               // Parts are joined in list order with no separator, e.g. "Remove " and "item?"
               // become "Remove item?". An empty list gives an empty message.
               StringBuilder builder = new StringBuilder();
               composer.W(1705908590);
               for (StringResource part : (List<StringResource>) dialog.messageParts) {
                  composer.W(1705910712);
                  String partText;
                  // A resId of -1 marks a literal part whose getString() is used as is. Any other
                  // id goes to g_2.Q with a copy of the part's args.
                  if (part.getResId() != -1) {
                     int resId = part.getResId();
                     Object[] args = part.getArgs();
                     partText = com.stripe.android.camera.framework.util.g_2.Q(resId, Arrays.copyOf(args, args.length), composer);
                  } else {
                     partText = part.getString();
                  }

                  composer.N();
                  builder.append(partText);
               }

               composer.N();
               String message = builder.toString();
               composer.N();
               composer.W(1705920036);
               // Title, confirm and dismiss labels follow the same -1 rule as the message parts,
               // each read fresh from the dialog on every invoke.
               StringResource titleResource = dialog.title;
               String title;
               if (titleResource.getResId() != -1) {
                  int resId = titleResource.getResId();
                  Object[] args = titleResource.getArgs();
                  title = com.stripe.android.camera.framework.util.g_2.Q(resId, Arrays.copyOf(args, args.length), composer);
               } else {
                  title = titleResource.getString();
               }

               composer.N();
               StringResource confirmResource = dialog.confirmText;
               int confirmResId = confirmResource.getResId();
               Object[] confirmArgs = confirmResource.getArgs();
               String confirmText = confirmResId != -1 ? com.stripe.android.camera.framework.util.g_2.Q(confirmResId, Arrays.copyOf(confirmArgs, confirmArgs.length), composer) : confirmResource.getString();
               StringResource dismissResource = dialog.dismissText;
               int dismissResId = dismissResource.getResId();
               Object[] dismissArgs = dismissResource.getArgs();
               String dismissText = dismissResId != -1 ? com.stripe.android.camera.framework.util.g_2.Q(dismissResId, Arrays.copyOf(dismissArgs, dismissArgs.length), composer) : dismissResource.getString();
               Function0 onConfirm = dialog.onConfirm;
               Function0 onDismiss = dialog.onDismiss;
               // ConfirmationDialog is called on every invoke whether or not dialog.shown is set;
               // the shown flag is only passed through as the first argument.
               LayoutComposablesKt.ConfirmationDialog(dialog.shown, title, message, confirmText, dismissText, dialog.properties, onConfirm, onDismiss, composer, 0);
               composer.N();
               // quaternary must be an Integer and tertiary a SnackbarHostState, otherwise the casts here
               // throw.
               Integer index = (Integer) quaternary;
               // i_2.r gets the host state, the index, the style and the secondary MutableState in
               // that order, after the dialog call on every invoke.
               com.adobe.marketing.mobile.internal.util.i_2.r((SnackbarHostState) tertiary, index, (SnackbarStyle) quinary, (androidx.compose.runtime.MutableState) secondary, composer, 0);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) o1;
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.w()) {
               composer.D();
            } else {
               Modifier.Companion companion = Modifier.H0;
               float horizontalPadding = AppDimens.horizontalPadding;
               Modifier modifier = androidx.compose.foundation.layout.q_2.g(companion, horizontalPadding, 0.0F, horizontalPadding, AppDimens.bottomPadding, 2);
               androidx.compose.ui.h_2.a.getClass();
               // horizontalAlignment feeds both the column measure policy and CaptionText's
               // alignment argument, so changing it affects both.
               androidx.compose.ui.k_2 horizontalAlignment = androidx.compose.ui.e_2.o;
               androidx.compose.foundation.layout.l_2.a.getClass();
               ColumnMeasurePolicy policy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.l_2.d, horizontalAlignment, composer, 48);
               androidx.compose.runtime.b2_2 runtimeMarker = androidx.compose.runtime.q_2.a;
               int keyHash = Long.hashCode(composer.E());
               u2_2 localMap = composer.I();
               Modifier materialized = androidx.compose.ui.q_2.c(composer, modifier);
               androidx.compose.ui.node.o_2.J0.getClass();
               Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
               if (composer.y() == null) {
                  ComposeUtils.reportMissingApplier();
                  throw null;
               }

               composer.v();
               if (composer.o()) {
                  composer.A(nodeFactory);
               } else {
                  composer.K();
               }

               android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
               android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
               android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i);
               android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
               android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4);
               androidx.compose.foundation.layout.g0_2 columnScope = androidx.compose.foundation.layout.g0_2.a;
               // Inside the column the order is the heading from primary, the caller's content,
               // the button labelled secondary with tertiary as its click, then the optional
               // caption.
               LayoutComposablesKt.HeadingText((String) primary, null, composer, 0);
               Integer changed = 0;
               ((ComposableContent) content).invoke(composer, changed);
               ButtonComposables.ButtonContent(null, (String) secondary, null, null, 0L, null, null, null, (Function0) tertiary, false, false, 0L, null, null, null, null, false, composer, 0, 0, 130813);
               composer.W(-899631273);
               String caption = (String) quaternary;
               // isBlank treats empty and whitespace-only text alike, so a caption of "" or "   "
               // draws nothing. The W/N pair around it runs either way.
               if (!StringsKt.isBlank(caption)) {
                  ButtonComposables.CaptionText(null, caption, 0L, null, null, 0L, 0L, 0L, 0, horizontalAlignment, false, (Function0) quinary, composer, 805306368, 0, 1533);
               }

               composer.N();
               composer.T();
            }

            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer) o1;
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.w()) {
               composer.D();
            } else {
               HomeScreenViewState state = (HomeScreenViewState) primary;
               // The outcomes are exclusive: showInbox wins first, then hideActions suppresses
               // everything else, and only then does isSignedIn pick rewards over the sign-up row.
               // Example: showInbox and hideActions both true still show the inbox button.
               boolean showInbox = state.showInbox;
               if (showInbox) {
                  composer.W(1766212583);
                  composer.W(-358660948);
                  HomeBannerState bannerState = (HomeBannerState) secondary;
                  // A new CartRefreshAction(bannerState, 1) is made and passed to composer.O only
                  // when composer.V(bannerState) is true or composer.g() returns o_2.b. Otherwise
                  // the object from g() is used as the click.
                  boolean bannerChanged = composer.V(bannerState);
                  Object onInboxRemembered = composer.g();
                  if (bannerChanged || onInboxRemembered == androidx.compose.runtime.o_2.b) {
                     onInboxRemembered = new CartRefreshAction(bannerState, 1);
                     composer.O(onInboxRemembered);
                  }

                  Function0 onInboxClick = (Function0) onInboxRemembered;
                  composer.N();
                  // The same unreadCount goes both to InboxButton and to k0_2.d, along with a new
                  // InboxIconViewLogger built from quaternary and state.
                  int unreadCount = state.unreadCount;
                  NavBarKt.InboxButton(unreadCount, onInboxClick, composer, 0, 0);
                  androidx.compose.runtime.k0_2.d(composer, unreadCount, new InboxIconViewLogger((NavigationAnalytics) quaternary, state, null));
                  composer.N();
               } else if (!state.hideActions) {
                  composer.W(1766874154);
                  if (state.isSignedIn) {
                     composer.W(1766940308);
                     composer.W(-358637306);
                     OpenRewardsScreenFunction openRewards = (OpenRewardsScreenFunction) tertiary;
                     // Rewards follow the same pattern: ActionDelegate(openRewards, 0) is rebuilt
                     // only when composer.V(openRewards) is true or g() returns o_2.b.
                     boolean rewardsChanged = composer.V(openRewards);
                     Object onRewardsRemembered = composer.g();
                     if (rewardsChanged || onRewardsRemembered == androidx.compose.runtime.o_2.b) {
                        onRewardsRemembered = new ActionDelegate(openRewards, 0);
                        composer.O(onRewardsRemembered);
                     }

                     Function0 onRewardsClick = (Function0) onRewardsRemembered;
                     composer.N();
                     NavBarKt.RewardsButton(state.rewardsBadge, onRewardsClick, composer, 0, 0);
                     composer.N();
                  } else {
                     // Signed-out users get a row of the sign-up link, the or label and the
                     // sign-in link, with Spacers.addHeightSpacerC between each. Only the two
                     // links are clickable, and they carry the test tags join_now_button and
                     // sign_in_button.
                     composer.W(1767324770);
                     androidx.compose.ui.h_2.a.getClass();
                     androidx.compose.ui.l_2 verticalAlignment = androidx.compose.ui.e_2.l;
                     Modifier.Companion companion = Modifier.H0;
                     DimensionUnitsCompanion dimensionUnits = DimensionUnits.companion;
                     Modifier modifier = androidx.compose.foundation.layout.q_2.w(companion, 0.0F, 0.0F, 10, 0.0F, 11);
                     androidx.compose.foundation.layout.l_2.a.getClass();
                     RowMeasurePolicy policy = androidx.compose.foundation.layout.f2_2.a(androidx.compose.foundation.layout.l_2.b, verticalAlignment, composer, 48);
                     androidx.compose.runtime.b2_2 runtimeMarker = androidx.compose.runtime.q_2.a;
                     int keyHash = Long.hashCode(composer.E());
                     u2_2 localMap = composer.I();
                     Modifier materialized = androidx.compose.ui.q_2.c(composer, modifier);
                     androidx.compose.ui.node.o_2.J0.getClass();
                     Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
                     if (composer.y() == null) {
                        ComposeUtils.reportMissingApplier();
                        throw null;
                     }

                     composer.v();
                     if (composer.o()) {
                        composer.A(nodeFactory);
                     } else {
                        composer.K();
                     }

                     android.support.v4.media.session.b_2.P(composer, policy, androidx.compose.ui.node.n_2.g_4);
                     android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
                     android.support.v4.media.session.b_2.P(composer, keyHash, androidx.compose.ui.node.n_2.i);
                     android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
                     android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4);
                     androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
                     String signUpText = com.stripe.android.camera.framework.util.g_2.R(composer, com.telneto.bread.R.string.appbar_sign_up);
                     // All three texts use TextUnits.textSizeOf(13). The links share accentColor
                     // and fontWeight, while the or label uses mutedColor and no weight.
                     long signUpSize = TextUnits.textSizeOf(13);
                     long accentColor = ColorParser.accentColor;
                     androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.fontFamily;
                     androidx.compose.ui.text.font.k0_2.b.getClass();
                     androidx.compose.ui.text.font.k0_2 fontWeight = androidx.compose.ui.text.font.k0_2.p;
                     composer.W(1020918968);
                     HomeActivityClickAction signUpAction = (HomeActivityClickAction) quinary;
                     boolean signUpChanged = composer.V(signUpAction);
                     Object onSignUpRemembered = composer.g();
                     if (signUpChanged || onSignUpRemembered == androidx.compose.runtime.o_2.b) {
                        // The second CartRefreshAction argument differs per call site: 1 for the
                        // inbox, 2 for sign-up and 3 for sign-in, with the click action as the
                        // first.
                        onSignUpRemembered = new CartRefreshAction(signUpAction, 2);
                        composer.O(onSignUpRemembered);
                     }

                     Function0 onSignUpClick = (Function0) onSignUpRemembered;
                     composer.N();
                     x9_2.b(signUpText, ModifierExtensionsKt.withTestTag(ModifierExtensionsKt.clickableWithInteraction(companion, false, onSignUpClick, composer, 6, 3), "join_now_button"), accentColor, signUpSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130960);
                     Spacers.addHeightSpacerC(composer, 0);
                     String orText = com.stripe.android.camera.framework.util.g_2.R(composer, com.telneto.bread.R.string.or);
                     long orSize = TextUnits.textSizeOf(13);
                     x9_2.b(orText, null, ColorParser.mutedColor, orSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                     Spacers.addHeightSpacerC(composer, 0);
                     String signInText = com.stripe.android.camera.framework.util.g_2.R(composer, com.telneto.bread.R.string.appbar_sign_in);
                     long signInSize = TextUnits.textSizeOf(13);
                     composer.W(1020959162);
                     HomeActivityClickAction signInAction = (HomeActivityClickAction) content;
                     boolean signInChanged = composer.V(signInAction);
                     Object onSignInRemembered = composer.g();
                     if (signInChanged || onSignInRemembered == androidx.compose.runtime.o_2.b) {
                        onSignInRemembered = new CartRefreshAction(signInAction, 3);
                        composer.O(onSignInRemembered);
                     }

                     Function0 onSignInClick = (Function0) onSignInRemembered;
                     composer.N();
                     x9_2.b(signInText, ModifierExtensionsKt.withTestTag(ModifierExtensionsKt.clickableWithInteraction(companion, false, onSignInClick, composer, 6, 3), "sign_in_button"), accentColor, signInSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130960);
                     composer.T();
                     composer.N();
                  }

                  composer.N();
               } else {
                  // With hideActions set and showInbox false, only this W/N pair runs and no
                  // action is drawn.
                  composer.W(1769588979);
                  composer.N();
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) o1;
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.w()) {
               composer.D();
            } else {
               float horizontal = 16;
               DimensionUnitsCompanion dimensionUnits = DimensionUnits.companion;
               float vertical = 2;
               // Padding is passed as w1_2(16, 2, 16, 2), with the horizontal 16 in the first and
               // third slots and the vertical 2 in the second and fourth.
               androidx.compose.foundation.layout.w1_2 padding = new androidx.compose.foundation.layout.w1_2(horizontal, vertical, horizontal, vertical);
               Modifier modifier = androidx.compose.foundation.layout.m2_2.d(androidx.compose.foundation.d0_2.d(Modifier.H0, ColorParser.surfaceColor, androidx.compose.ui.graphics.q1_2.a), 1.0F);
               // The item builder gets primary, quaternary, quinary, secondary and content, plus
               // 6. tertiary is not part of it and goes to b_2.d as its LazyListState argument,
               // next to padding.
               androidx.compose.foundation.gestures.l2_2 itemsContent = new androidx.compose.foundation.gestures.l2_2((androidx.compose.runtime.MutableState) primary, (ProductGridViewState) quaternary, (kotlinx.coroutines.CoroutineScope) quinary, (androidx.compose.runtime.MutableState) secondary, (LazyListState) content, 6);
               android.support.v4.media.session.b_2.d(modifier, (LazyListState) tertiary, padding, null, null, null, false, null, itemsContent, composer, 384, 504);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
