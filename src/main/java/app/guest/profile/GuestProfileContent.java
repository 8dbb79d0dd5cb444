/*
 * Builds a profile and settings screen with Jetpack Compose: a green back header, a box holding an
 * image and a column with a headline, a join button and a sign-in text, then a security and
 * privacy row and a bottom spacer. ProfileSettingsContent emits that layout and calls
 * SecurityPrivacyRow for the row. SurfaceSection wraps the same four callbacks in one composable
 * lambda handed to SnackbarLayouts.ContentBox inside a box. Each function packs per-argument bits
 * into an int, tests them against a fixed pattern to choose between the D() branch and emitting
 * its body, and then registers a restart lambda holding its arguments.
 */
package app.guest.profile;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.a0_2;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.text.contextmenu.provider.f_2;
import androidx.compose.material.c4_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.l1_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.w_2;

import app.orderui.ComposeUtils;
import app.text.style.TextStyleDefaults;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

import com.telneto.bread.R;
import com.telneto.bread.com.telneto.bread.features.checkout.ProfileSettingsLambda;
import com.telneto.bread.common.composables.layout.ButtonComposables;
import com.telneto.bread.common.composables.layout.CafeColorStyle;
import com.telneto.bread.common.composables.layout.ClickCallbackLambda;
import com.telneto.bread.common.composables.layout.NavBarKt;
import com.telneto.bread.common.composables.layout.SnackbarLayouts;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.CallbackAction;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;
import com.stripe.android.camera.framework.util.g_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambdaFactory;
import layoutvalues.LayoutValue;
import layoutvalues.LayoutValues;
import push.TextUnits;
import runtimechecks.ComposeErrors;

/**
 * Serves only as a holder for three static composables; nothing here keeps state, so every value
 * comes from arguments, resources or shared style constants.
 */
public abstract class GuestProfileContent {
    /**
     * Takes the caller's flags first, then the composer, then four callbacks. onBackClick goes to
     * the header, onJoinClick to the button, onSignInClick to the sign-in text through a
     * remembered wrapper, and onSecurityClick to SecurityPrivacyRow, each with its bits shifted
     * into the slot the callee expects.
     */
    public static final void ProfileSettingsContent(int changedFlags, Composer parentComposer, Function0 onBackClick,
            Function0 onJoinClick, Function0 onSignInClick, Function1 onSecurityClick) {
        Composer composer = parentComposer.t(-1353183256);
        // Packs one 3-bit slot per callback above bit 0: onBackClick in bits 1-3, onJoinClick in
        // 4-6, onSignInClick in 7-9 and onSecurityClick in 10-12. Each slot gets 4 or 2, shifted
        // into place, from the m() result, ORed over whatever the caller already set.
        int dirty = changedFlags | (composer.m(onBackClick) ? 4 : 2) | (composer.m(onJoinClick) ? 32 : 16)
                | (composer.m(onSignInClick) ? 256 : 128) | (composer.m(onSecurityClick) ? 2048 : 1024);
        // Mask 0x16db keeps bit 0 plus the lowest and highest bit of each slot, and 1170 sets only
        // each slot's lowest bit, so a match needs bit 0 clear and every slot reading 2. Example:
        // if onJoinClick yields 32 instead of 16, bit 4 is missing, the masked value is 1154, and
        // the layout is emitted.
        if ((dirty & 0x16db) == 1170 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = w_2.H0;
            l_2.a.getClass();
            l_2$i verticalArrangement = l_2.d;
            h_2.a.getClass();
            k_2 centerHorizontally = e_2.n;
            ColumnMeasurePolicy policy = e0_2.a(verticalArrangement, centerHorizontally, composer, 0);
            b2_2 runtimeMarker = q_2.a;
            int keyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            w_2 materialized = androidx.compose.ui.q_2.c(composer, companion);
            o_2.J0.getClass();
            // This one constructor is reused by all four node blocks in this method, so the outer
            // column, the box, the content column and the header row are all built from the same
            // factory.
            Function0 constructor = n_2.b_5;
            // Each layout node is emitted the same way: check the applier, create or reuse the node,
            // then set its measure policy, composition locals, key hash and modifier.
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            // The four setters are fetched once here and reused by the box, content column and
            // header row blocks below, which keeps the setter order identical in every block.
            n_2$e setMeasurePolicy = n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, policy, setMeasurePolicy);
            n_2$g setLocalMap = n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, localMap, setLocalMap);
            Integer boxedKeyHash = keyHash;
            n_2$b setKeyHash = n_2.i;
            android.support.v4.media.session.b_2.P(composer, boxedKeyHash, setKeyHash);
            n_2$a initNode = n_2.j;
            android.support.v4.media.session.b_2.K(composer, initNode);
            n_2$f setModifier = n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, materialized, setModifier);
            g0_2 columnScope = g0_2.a;
            CafeColorStyle colorStyle = CafeColorStyle.Green;
            String title = g_2.R(composer, R.string.profile_and_settings);
            // Shifting dirty left by six moves each callback slot up two slots, so one mask cuts
            // out a callee slot. Example: onBackClick's bits 1-3 land in bits 7-9, which & 0x380
            // keeps for BackHeader's third argument, and 0xc00 then sets bits 10 and 11 in the
            // slot of its fourth argument, colorStyle.
            int shiftedDirty = dirty << 6;
            NavBarKt.BackHeader(title, null, onBackClick, colorStyle, false, null, null, composer,
                    shiftedDirty & 0x380 | 0xc00, 114);
            w_2 boxModifier = m2_2.d(companion, 1.0F);
            l1_2 boxPolicy = androidx.compose.foundation.layout.w_2.d(e_2.b, false);
            int boxKeyHash = Long.hashCode(composer.E());
            u2_2 boxLocalMap = composer.I();
            w_2 boxMaterialized = androidx.compose.ui.q_2.c(composer, boxModifier);
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, boxPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, boxLocalMap, setLocalMap);
            android.support.v4.media.session.b_2.P(composer, boxKeyHash, setKeyHash);
            android.support.v4.media.session.b_2.K(composer, initNode);
            android.support.v4.media.session.b_2.P(composer, boxMaterialized, setModifier);
            a0_2 boxScope = a0_2.a;
            // The image takes no callback, so its flags (painterStable ORed with 0x61b0, plus 104)
            // are constants that do not depend on dirty.
            androidx.compose.ui.graphics.painter.b_2 burstPainter = RecoveryUiKt.painterResource(R.drawable.guest_burst,
                    composer, 0);
            LayoutValue layoutValue = LayoutValues.DEFAULT;
            w_2 imageModifier = m2_2.d(m2_2.g(companion, 0.0F, 350, 1), 1.0F);
            ContentScale.Companion_2.getClass();
            ContentScale scale = ContentScale.Companion.b();
            int painterStable = androidx.compose.ui.graphics.painter.b_2.$stable;
            i2_2.a(burstPainter, null, imageModifier, null, scale, 0.0F, null, composer, painterStable | 0x61b0, 104);
            // The content column's modifier is built from the q_2.w call with 70 and the m2_2.p
            // call with 290, then placed inside the box through boxScope.a with e_2.c; it is the
            // third of the four node blocks.
            w_2 contentModifier = boxScope.a(
                    m2_2.p(androidx.compose.foundation.layout.q_2.w(companion, 0.0F, 70, 0.0F, 0.0F, 13), 290),
                    e_2.c);
            ColumnMeasurePolicy contentPolicy = e0_2.a(verticalArrangement, centerHorizontally, composer, 0);
            int contentKeyHash = Long.hashCode(composer.E());
            u2_2 contentLocalMap = composer.I();
            w_2 contentMaterialized = androidx.compose.ui.q_2.c(composer, contentModifier);
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, contentPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, contentLocalMap, setLocalMap);
            android.support.v4.media.session.b_2.P(composer, contentKeyHash, setKeyHash);
            android.support.v4.media.session.b_2.K(composer, initNode);
            android.support.v4.media.session.b_2.P(composer, contentMaterialized, setModifier);
            // endAlignment is applied through columnScope.b to the header row, the join button and
            // the sign-in text, so all three share one alignment within their column.
            k_2 endAlignment = e_2.o;
            w_2 headerModifier = columnScope.b(companion, endAlignment);
            RowMeasurePolicy headerRowPolicy = f2_2.a(l_2.b, e_2.k, composer, 0);
            int headerKeyHash = Long.hashCode(composer.E());
            u2_2 headerLocalMap = composer.I();
            w_2 headerMaterialized = androidx.compose.ui.q_2.c(composer, headerModifier);
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, headerRowPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, headerLocalMap, setLocalMap);
            android.support.v4.media.session.b_2.P(composer, headerKeyHash, setKeyHash);
            android.support.v4.media.session.b_2.K(composer, initNode);
            android.support.v4.media.session.b_2.P(composer, headerMaterialized, setModifier);
            androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
            // The headline uses a 30 sp font on a 36 sp line height with championFamily and
            // k0_2.e. The sign-in text below reuses the family and textAlign but drops to 13 sp on
            // 13 sp with k0_2.f.
            String imageHeader = g_2.R(composer, R.string.profile_and_settings_image_header);
            w_2 headerTextModifier = ModifierExtensionsKt.withTestTag(companion, "gps_image_text");
            androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.championFamily;
            TextStyleDefaults.Companion.getClass();
            int textAlign = TextStyleDefaults.Headline;
            long headerLineHeight = TextUnits.sp(36);
            long headerFontSize = TextUnits.sp(30);
            long headerColor = ColorParser.titleColor;
            k0_2.b.getClass();
            x9_2.b(imageHeader, headerTextModifier, headerColor, headerFontSize, null, k0_2.e, fontFamily, 0L, null,
                    new TextStyleDefaults(textAlign), headerLineHeight, 0, false, 0, 0, null, null, composer,
                    199680, 6, 129424);
            // First of four T() calls, one for each node block in this method; coming right after
            // the headline text, it pairs with the header row block.
            composer.T();
            // shiftedDirty & 0x1c00 takes bits 10-12, which came from dirty bits 4-6 (the
            // onJoinClick slot), and places them in the button's fourth-argument slot, the
            // position of onJoinClick in this call.
            ButtonComposables.ButtonWithStyle(androidx.compose.foundation.layout.q_2.w(
                    columnScope.b(m2_2.o(ModifierExtensionsKt.withTestTag(companion, "gps_join_now"), 200), endAlignment),
                    0.0F, 6, 0.0F, 0.0F, 13), g_2.R(composer, R.string.join_cyrerix), null, onJoinClick, false, false,
                    null, null, null, null, false, null, composer, shiftedDirty & 0x1c00, 0, 4084);
            String signInText = g_2.R(composer, R.string.sign_in);
            // Tagged gps_sign_in, this modifier passes 14 to q_2.w where the join button passes 6,
            // and it gets its click handling only after the remembered wrapper is resolved.
            w_2 signInModifier = androidx.compose.foundation.layout.q_2.w(
                    columnScope.b(ModifierExtensionsKt.withTestTag(companion, "gps_sign_in"), endAlignment), 0.0F, 14,
                    0.0F, 0.0F, 13);
            // W(403454711) and N() bracket the read-or-store sequence for the sign-in wrapper and
            // must stay paired around it.
            composer.W(403454711);
            // Bits 7-9 are the onSignInClick slot, and 256 is the 4 from m() shifted into place,
            // so signInChanged is 1 only in that case and 0 for 128 or any other slot value.
            int signInChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object remembered = composer.g();
            // Reuse the remembered click callback unless the sign-in callback changed.
            rememberBlock: {
                // Rebuilding is skipped only when signInChanged is 0 and the stored value is not
                // the o_2.b marker. On a first pass or with a new callback, a CallbackAction(29,
                // onSignInClick) is created and written back through O().
                if (signInChanged == 0) {
                    Composer.a.getClass();
                    if (remembered != androidx.compose.runtime.o_2.b) {
                        break rememberBlock;
                    }
                }
                remembered = new CallbackAction(29, onSignInClick);
                composer.O(remembered);
            }
            // The cast relies on this position holding a Function0; the only value this code
            // writes here is a CallbackAction.
            Function0 signInClick = (Function0) remembered;
            composer.N();
            // The click handler given here is signInClick, the remembered wrapper, not
            // onSignInClick itself.
            w_2 signInClickable = ModifierExtensionsKt.clickableWithInteraction(signInModifier, false, signInClick,
                    composer, 0, 3);
            long signInLineHeight = TextUnits.sp(13);
            long signInFontSize = TextUnits.sp(13);
            x9_2.b(signInText, signInClickable, ColorParser.signInColor, signInFontSize, null, k0_2.f, fontFamily, 0L,
                    null, new TextStyleDefaults(textAlign), signInLineHeight, 0, false, 0, 0, null, null, composer,
                    199680, 6, 129424);
            // These two T() calls pair with the content column and box blocks, closing them
            // innermost first before the security row is emitted.
            composer.T();
            composer.T();
            // 0xe & dirty >> 9 moves the onSecurityClick slot from bits 10-12 to bits 1-3, the
            // callee's onClick slot. 0x6000 fills bits 13 and 14 so the callee does not query its
            // tag slot, and painterStable << 3 is shifted into the icon's range. The title and
            // description slots stay 0, so the callee queries them itself.
            SecurityPrivacyRow(onSecurityClick,
                    RecoveryUiKt.painterResource(R.drawable.security_preferences, composer, 0),
                    g_2.R(composer, R.string.security_and_privacy), g_2.R(composer, R.string.security_and_privacy_desc),
                    composer, 0xe & dirty >> 9 | 0x6000 | painterStable << 3);
            androidx.compose.foundation.layout.q_2.d(composer, columnScope.c(companion, 1.0F, true));
            com.adobe.marketing.mobile.internal.util.i_2.n(composer, 0);
            // The spacer sized by AppDimens.verticalSpacer is the last child emitted before the
            // outer column's own T().
            Spacers.addVerticalSpacer(AppDimens.verticalSpacer, composer, 0);
            // The fourth T(), pairing with the outer column block opened first.
            composer.T();
        }
        // Runs on both branches, so the restart lambda is set even when the D() branch was taken.
        // It receives changedFlags rather than dirty, with the four callbacks in parameter order.
        b3_2 restartScope = composer.z();
        if (restartScope != null) {
            restartScope.d = new ProfileSettingsRestartLambda(onBackClick, onJoinClick, onSignInClick, onSecurityClick,
                    changedFlags);
        }
    }

    /**
     * Takes the same four callbacks as ProfileSettingsContent but does not forward them one by
     * one; all of them travel inside a single ProfileSettingsLambda.
     */
    public static final void SurfaceSection(int changedFlags, Composer parentComposer, Function0 onBackClick,
            Function0 onJoinClick, Function0 onSignInClick, Function1 onSecurityClick) {
        Composer composer = parentComposer.t(1901766297);
        // Slots here follow a different order from the parameter list: onBackClick in bits 1-3,
        // onSecurityClick in 4-6, onJoinClick in 7-9 and onSignInClick in 10-12. The same 0x16db
        // and 1170 test applies, so every slot must read 2 for the D() branch.
        if ((((composer.m(onBackClick) ? 4 : 2) | changedFlags | (composer.m(onSecurityClick) ? 32 : 16)
                | (composer.m(onJoinClick) ? 256 : 128) | (composer.m(onSignInClick) ? 2048 : 1024)) & 0x16db) == 1170
                && composer.w()) {
            composer.D();
        } else {
            // Emits a single box node using the policy from e_2.b, whose only child is the
            // ContentBox call.
            w_2 boxModifier = m2_2.d(w_2.H0, 1.0F);
            h_2.a.getClass();
            l1_2 boxPolicy = androidx.compose.foundation.layout.w_2.d(e_2.b, false);
            b2_2 runtimeMarker = q_2.a;
            int keyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            w_2 materialized = androidx.compose.ui.q_2.c(composer, boxModifier);
            o_2.J0.getClass();
            Function0 constructor = n_2.b_5;
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, boxPolicy, n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, n_2.f_3);
            android.support.v4.media.session.b_2.P(composer, keyHash, n_2.i);
            android.support.v4.media.session.b_2.K(composer, n_2.j);
            android.support.v4.media.session.b_2.P(composer, materialized, n_2.d_4);
            a0_2 boxScope = a0_2.a;
            // The callbacks go into ProfileSettingsLambda with 10, wrapped by composableLambda
            // under key -617203693. Flags 384 set bits 7 and 8, the third argument's slot, which
            // holds this lambda, and 123 is passed as the final value.
            SnackbarLayouts.ContentBox(null, 0L, ComposableLambdaFactory.composableLambda(-617203693,
                    new ProfileSettingsLambda(10, onBackClick, onJoinClick, onSignInClick, onSecurityClick), composer),
                    null, null, null, false, composer, 384, 123);
            composer.T();
        }
        b3_2 restartScope = composer.z();
        if (restartScope != null) {
            // The callbacks are passed in slot order (back, security, join, sign-in), unlike
            // ProfileSettingsContent, which uses its parameter order; both store changedFlags
            // rather than the computed bits.
            restartScope.d = new ProfileSettingsRestartLambda(onBackClick, onSecurityClick, onJoinClick, onSignInClick,
                    changedFlags);
        }
    }

    /**
     * Emits a padded, tagged column holding one clickable row: an icon, a text column with title
     * and description, and a trailing green_forward icon, followed by a g_2.l element. Callers
     * decide which slots this function queries by prefilling bits in changedFlags.
     */
    public static final void SecurityPrivacyRow(Function1 onClick, androidx.compose.ui.graphics.painter.b_2 icon,
            String title, String description, Composer parentComposer, int changedFlags) {
        Composer composer = parentComposer.t(395567559);
        int dirty;
        // Each slot is queried only when the caller left its bits zero; a caller that already
        // filled a slot, as ProfileSettingsContent does for onClick and the tag, keeps its bits.
        // onClick is tested with m(), while icon, title and description are tested with V().
        if ((changedFlags & 0xe) == 0) {
            dirty = (composer.m(onClick) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x70) == 0) {
            dirty |= composer.V(icon) ? 32 : 16;
        }
        if ((changedFlags & 0x380) == 0) {
            dirty |= composer.V(title) ? 256 : 128;
        }
        if ((changedFlags & 0x1c00) == 0) {
            dirty |= composer.V(description) ? 2048 : 1024;
        }
        // The fifth slot, bits 13-15, belongs to the test tag string rather than to a parameter,
        // and gets 16384 or 8192 from V() when the caller left it zero. 0x30000 always sets bits
        // 16 and 17 in a sixth slot.
        int dirtyWithTag = ((0xe000 & changedFlags) == 0
                ? dirty | (composer.V("gps_security_privacy_row") ? 16384 : 8192)
                : dirty) | 0x30000;
        // 0x5b6db masks bit 0 and the lowest and highest bit of six slots, and 74898 sets only the
        // lowest ones (bits 1, 4, 7, 10, 13, 16). The forced 0x30000 passes, because bit 16 is set
        // and bit 18 clear, and ProfileSettingsContent's 0x6000 passes as well, so the result
        // rests on the onClick, icon, title and description slots.
        if ((0x5b6db & dirtyWithTag) == 74898 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = w_2.H0;
            float verticalPadding = AppDimens.rowVerticalPadding;
            // The tag here must match the string queried into the fifth slot above; the padding
            // comes from AppDimens.rowHorizontalPadding and rowVerticalPadding.
            w_2 rowModifier = ModifierExtensionsKt.withTestTag(
                    androidx.compose.foundation.layout.q_2.t(companion, AppDimens.rowHorizontalPadding, verticalPadding),
                    "gps_security_privacy_row");
            l_2.a.getClass();
            l_2$i verticalArrangement = l_2.d;
            h_2.a.getClass();
            k_2 centerHorizontally = e_2.n;
            ColumnMeasurePolicy policy = e0_2.a(verticalArrangement, centerHorizontally, composer, 0);
            b2_2 runtimeMarker = q_2.a;
            int keyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            w_2 materialized = androidx.compose.ui.q_2.c(composer, rowModifier);
            o_2.J0.getClass();
            Function0 constructor = n_2.b_5;
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            n_2$e setMeasurePolicy = n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, policy, setMeasurePolicy);
            n_2$g setLocalMap = n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, localMap, setLocalMap);
            Integer boxedKeyHash = keyHash;
            n_2$b setKeyHash = n_2.i;
            android.support.v4.media.session.b_2.P(composer, boxedKeyHash, setKeyHash);
            n_2$a initNode = n_2.j;
            android.support.v4.media.session.b_2.K(composer, initNode);
            n_2$f setModifier = n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, materialized, setModifier);
            g0_2 columnScope = g0_2.a;
            // onClick is a Function1, so it is wrapped in ClickCallbackLambda(2, onClick). A new
            // wrapper is built on every pass because it is not remembered the way the sign-in
            // wrapper is.
            w_2 clickableRow = ModifierExtensionsKt.clickableWithInteraction(m2_2.d(companion, 1.0F), false,
                    new ClickCallbackLambda(2, onClick), composer, 6, 3);
            androidx.compose.ui.l_2 centerVertically = e_2.l;
            // The row passes 48 (bits 4 and 5) with l_2.b and e_2.l, while every column in this
            // file passes 0.
            RowMeasurePolicy rowPolicy = f2_2.a(l_2.b, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.E());
            u2_2 rowLocalMap = composer.I();
            w_2 rowMaterialized = androidx.compose.ui.q_2.c(composer, clickableRow);
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, rowLocalMap, setLocalMap);
            android.support.v4.media.session.b_2.P(composer, rowKeyHash, setKeyHash);
            android.support.v4.media.session.b_2.K(composer, initNode);
            android.support.v4.media.session.b_2.P(composer, rowMaterialized, setModifier);
            androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
            float iconSize = AppDimens.iconSize;
            w_2 iconModifier = androidx.compose.foundation.layout.q_2.s(companion, iconSize);
            long iconTint = ColorParser.iconTint;
            // iconFlags ORs painterStable with 0x30. The leading icon also gets the icon slot
            // moved from bits 4-6 to 1-3 by >> 3 & 0xe, while the trailing icon, built from a
            // fresh painterResource, gets iconFlags alone.
            int iconFlags = androidx.compose.ui.graphics.painter.b_2.$stable | 0x30;
            c4_2.a(icon, null, iconModifier, iconTint, composer, iconFlags | dirtyWithTag >> 3 & 0xe, 0);
            LayoutValue layoutValue = LayoutValues.DEFAULT;
            // The text column, given 255 through m2_2.p, holds the title and description and is
            // closed by the first of the three T() calls that follow.
            w_2 textColumnModifier = m2_2.p(companion, 255);
            ColumnMeasurePolicy textColumnPolicy = e0_2.a(verticalArrangement, centerHorizontally, composer, 0);
            int textKeyHash = Long.hashCode(composer.E());
            u2_2 textLocalMap = composer.I();
            w_2 textMaterialized = androidx.compose.ui.q_2.c(composer, textColumnModifier);
            if (composer.y() == null) {
                ComposeErrors.throwInvalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, textColumnPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, textLocalMap, setLocalMap);
            android.support.v4.media.session.b_2.P(composer, textKeyHash, setKeyHash);
            android.support.v4.media.session.b_2.K(composer, initNode);
            android.support.v4.media.session.b_2.P(composer, textMaterialized, setModifier);
            long titleFontSize = TextUnits.sp(15);
            long titleColor = ColorParser.rowTitleColor;
            // Title takes its flags first: >> 6 & 0xe moves the title slot from bits 7-9 to 1-3,
            // 0x180 sets bits 7 and 8, and 18 and 15 sp are passed with rowTitleColor. Description
            // gets its slot moved down from bits 10-12 by >> 9 & 0xe.
            ComposeUtils.Title(dirtyWithTag >> 6 & 0xe | 0x180, 18, titleFontSize, titleColor, composer, null, null,
                    title);
            ComposeUtils.Description(description, ColorParser.descriptionColor, 0L, 0L, composer,
                    dirtyWithTag >> 9 & 0xe, 12);
            composer.T();
            w_2 forwardModifier = androidx.compose.foundation.layout.q_2.s(companion, iconSize);
            // The trailing icon is tinted with titleColor, the same rowTitleColor as the title,
            // not the iconTint used by the leading icon.
            c4_2.a(RecoveryUiKt.painterResource(R.drawable.green_forward, composer, 0), null, forwardModifier,
                    titleColor, composer, iconFlags, 0);
            // Closes the row and then the outer column, so the g_2.l element built with m2_2.o and
            // 1 is emitted after both.
            composer.T();
            composer.T();
            com.adobe.marketing.mobile.internal.util.g_2.l(m2_2.o(companion, 1), 0L, composer, 6, 2);
        }
        b3_2 restartScope = composer.z();
        if (restartScope != null) {
            // As in the other two functions, the caller's changedFlags is stored here with the
            // four arguments and 14, not dirtyWithTag.
            restartScope.d = new f_2(onClick, icon, title, description, changedFlags, 14);
        }
    }
}
