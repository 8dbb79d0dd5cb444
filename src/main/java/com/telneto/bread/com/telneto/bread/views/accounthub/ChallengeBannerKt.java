/*
 * Draws the account hub's challenge banner: a full-width clickable card holding a row with a
 * trophy icon, a count badge laid over that icon, and a styled description. ChallengeBanner takes
 * the active challenge count and an onClick callback. The count feeds both the badge digits and
 * the description sentence. onClick is wrapped in an IndexedCallback that is reused across calls
 * while onClick is unchanged. Every nested layout is emitted with the same fixed sequence of
 * composer calls. When both inputs are reported unchanged, the layout branch is not run; either
 * way, the arguments end up on the scope returned by z().
 */
package com.telneto.bread.com.telneto.bread.views.accounthub;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.a0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.l_2$h;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.j0_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.layout.l1_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.w_2;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.com.telneto.bread.features.checkout.ComposableWrapper;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import callbacks.IndexedCallback;
import common.ComposeHelpers;
import app.orderui.ComposeUtils;
import dimension.Dimension;
import dimension.DimensionCompanion;
import app.text.style.TextStyleDefaults;
import androidx.compose.ui.text.AnnotatedString.Builder;
import text.SpanStyleData;
import text.StyledString;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import push.TextUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ChallengeBannerKt {

    /**
     * The count is shown as digits in the badge and, for 1 to 5, as a word in the description.
     * $changed carries the caller's bits and is passed on unmodified at the end.
     */
    public static final void ChallengeBanner(int activeChallengesCount, Function0 onClick,
            androidx.compose.runtime.Composer $composer, int $changed) {
        androidx.compose.runtime.Composer composer = $composer.t(-428984363);
        // Adds one bit per argument: 4 when composer.j(count) is true, else 2; then 32 when
        // composer.m(onClick) is true, else 16. With $changed 0 and both calls false, dirty is 2 |
        // 16 = 18.
        int dirty = $changed | (composer.j(activeChallengesCount) ? 4 : 2) | (composer.m(onClick) ? 32 : 16);
        // 0x5b is 91, covering bits 1, 2, 8, 16 and 64. The test holds only with 2 and 16 set and
        // 1, 8 and 64 clear. So dirty 18 can take this branch, while 20 (count bit 4 plus 16)
        // masks to 16 and builds the layout.
        if ((dirty & 0x5b) == 18 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = w_2.H0;
            // The card's modifier chain runs fill width, padding, clipped, background, then the
            // clickable step below; each step wraps the one before it, so reordering changes what
            // each covers.
            w_2 fillWidth = m2_2.d(companion, 1.0F);
            float horizontalPadding = AppDimens.standardPadding;
            // horizontalPadding fills three of the four value slots, and the remaining slot is 0.
            w_2 padded = androidx.compose.foundation.layout.q_2.w(fillWidth, horizontalPadding, 0.0F,
                    horizontalPadding, horizontalPadding, 2);
            // smallSpacing (8) feeds both the card's shape and the description's padding, so
            // changing it moves both.
            float smallSpacing = 8;
            DimensionCompanion dpCompanion = Dimension.Companion;
            w_2 clipped = androidx.compose.ui.draw.m_2.b(padded,
                    androidx.compose.foundation.shape.f_2.b(smallSpacing));
            long cardColor = ColorParser.cardBackgroundColor;
            Shape backgroundShape = q1_2.a;
            w_2 background = d0_2.d(clipped, cardColor, backgroundShape);
            composer.W(877075768);
            // 0x70 covers bits 16, 32 and 64. The result is 32 only when 32 is set and 16 and 64
            // are clear, which the 32-or-16 choice above gives when composer.m(onClick) was true.
            boolean clickChanged = (dirty & 0x70) == 32;
            Object remembered = composer.g();
            // Reuse the remembered click callback unless onClick changed.
            remember: {
                // The stored object is kept only when onClick did not change and composer.g()
                // returned something other than o_2.b. In every other case, a fresh
                // IndexedCallback is built.
                if (!clickChanged) {
                    androidx.compose.runtime.Composer.a.getClass();
                    if (remembered != androidx.compose.runtime.o_2.b) {
                        break remember;
                    }
                }
                remembered = new IndexedCallback(8, onClick);
                composer.O(remembered);
            }
            // The cast relies on the kept value having been put there by this block.
            Function0 clickCallback = (Function0) remembered;
            composer.N();
            // The click handler covers the whole card, including the "Learn more below" span,
            // which gets only its own color and weight and no handler of its own.
            w_2 clickable = ModifierExtensionsKt.clickableWithInteraction(background, false, clickCallback,
                    composer, 0, 3);
            androidx.compose.foundation.layout.l_2.a.getClass();
            l_2$h arrangement = androidx.compose.foundation.layout.l_2.b;
            androidx.compose.ui.h_2.a.getClass();
            RowMeasurePolicy rowPolicy = f2_2.a(arrangement, androidx.compose.ui.e_2.k, composer, 0);
            b2_2 localMapKey = androidx.compose.runtime.q_2.a;
            // The key hash, locals and materialized modifier are read before v() and written
            // afterwards with b_2.P. Each nested box repeats this same sequence.
            int rowKeyHash = Long.hashCode(composer.E());
            u2_2 rowLocals = composer.I();
            w_2 rowModifier = androidx.compose.ui.q_2.c(composer, clickable);
            androidx.compose.ui.node.o_2.J0.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            // If composerMissing returns, throw null still raises a NullPointerException, so
            // nothing below runs while y() is null.
            if (composer.y() == null) {
                ComposeUtils.composerMissing();
                throw null;
            }
            composer.v();
            // Both paths, A(nodeFactory) and K(), continue with the same writes below.
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            // The four setters are fetched once here and reused by every nested box, so the write
            // order stays measure policy, locals, key hash, then modifier.
            n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy);
            n_2$g setLocals = androidx.compose.ui.node.n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, rowLocals, setLocals);
            Integer rowKey = rowKeyHash;
            n_2$b setKeyHash = androidx.compose.ui.node.n_2.i;
            android.support.v4.media.session.b_2.P(composer, rowKey, setKeyHash);
            n_2$a applyKeyHash = androidx.compose.ui.node.n_2.j;
            android.support.v4.media.session.b_2.K(composer, applyKeyHash);
            n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, rowModifier, setModifier);
            i2_2 rowScope = i2_2.a;

            // Trophy icon box
            float iconPadding = 10;
            // iconPadding (10) fills three of the four value slots, with 0 in the third.
            w_2 iconBoxModifier = androidx.compose.foundation.layout.q_2.w(companion, iconPadding, iconPadding,
                    0.0F, iconPadding, 4);
            androidx.compose.ui.m_2 boxAlignment = androidx.compose.ui.e_2.b;
            // boxAlignment with false is shared by the icon box, the badge offset box and the
            // badge box.
            l1_2 iconBoxPolicy = androidx.compose.foundation.layout.w_2.d(boxAlignment, false);
            int iconBoxKeyHash = Long.hashCode(composer.E());
            u2_2 iconBoxLocals = composer.I();
            w_2 iconBoxMaterialized = androidx.compose.ui.q_2.c(composer, iconBoxModifier);
            if (composer.y() == null) {
                ComposeUtils.composerMissing();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, iconBoxPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, iconBoxLocals, setLocals);
            // a_2.p receives the same key hash, setKeyHash and applyKeyHash that the row passes to
            // P and K in two separate calls.
            kotlin.collections.unsigned.a_2.p(iconBoxKeyHash, composer, setKeyHash, composer, applyKeyHash);
            android.support.v4.media.session.b_2.P(composer, iconBoxMaterialized, setModifier);
            a0_2 boxScope = a0_2.a;
            // The trophy drawable is painted with a ColorFilter built from ColorParser.iconTint.
            // It is emitted before the badge offset box, which opens inside this same icon box, so
            // the badge sits over the icon.
            androidx.compose.foundation.i2_2.a(RecoveryUiKt.painterResource(R.drawable.trophy_icon,
                    composer, 0), "",
                    m2_2.l(androidx.compose.foundation.layout.q_2.g(companion, 1, 0.0F, 0.0F, 0.0F, 14), 34), null,
                    null, 0.0F, ColorFilter.a_2.a(ColorFilter.Companion, ColorParser.iconTint), composer,
                    androidx.compose.ui.graphics.painter.b_2.$stable | 0x1b0, 56);

            // Badge showing the number of active challenges
            w_2 badgeOffset = androidx.compose.foundation.layout.q_2.g(companion, 0.0F, 7, 0.0F, 0.0F, 13);
            l1_2 badgeOffsetPolicy = androidx.compose.foundation.layout.w_2.d(boxAlignment, false);
            int badgeOffsetKeyHash = Long.hashCode(composer.E());
            u2_2 badgeOffsetLocals = composer.I();
            w_2 badgeOffsetMaterialized = androidx.compose.ui.q_2.c(composer, badgeOffset);
            if (composer.y() == null) {
                ComposeUtils.composerMissing();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, badgeOffsetPolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, badgeOffsetLocals, setLocals);
            kotlin.collections.unsigned.a_2.p(badgeOffsetKeyHash, composer, setKeyHash, composer, applyKeyHash);
            android.support.v4.media.session.b_2.P(composer, badgeOffsetMaterialized, setModifier);
            // The badge reuses backgroundShape from the card fill, with badgeBorderColor as its
            // color.
            w_2 badgeModifier = d0_2.d(androidx.compose.ui.draw.m_2.b(m2_2.l(companion, 16),
                    androidx.compose.foundation.shape.f_2.a), ColorParser.badgeBorderColor, backgroundShape);
            l1_2 badgePolicy = androidx.compose.foundation.layout.w_2.d(boxAlignment, false);
            int badgeKeyHash = Long.hashCode(composer.E());
            u2_2 badgeLocals = composer.I();
            w_2 badgeMaterialized = androidx.compose.ui.q_2.c(composer, badgeModifier);
            if (composer.y() == null) {
                ComposeUtils.composerMissing();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, badgePolicy, setMeasurePolicy);
            android.support.v4.media.session.b_2.P(composer, badgeLocals, setLocals);
            kotlin.collections.unsigned.a_2.p(badgeKeyHash, composer, setKeyHash, composer, applyKeyHash);
            android.support.v4.media.session.b_2.P(composer, badgeMaterialized, setModifier);
            // The count text is placed in the badge with boxScope.a and e_2.f.
            w_2 countModifier = m2_2.r(boxScope.a(companion, androidx.compose.ui.e_2.f), null, 1);
            // The badge always shows plain digits, e.g. 12 as "12" and 0 as "0", unlike the
            // description, which uses words for 1 to 5.
            String countText = String.valueOf(activeChallengesCount);
            long countFontSize = TextUnits.sp(12);
            Color.a.getClass();
            ComposeHelpers.SimpleText(countModifier, countText, countFontSize, Color.d, null, null, 0, 0L, null, 0L,
                    composer, 3456, 1008);
            // These three T() calls match the icon box, badge offset box and badge box opened
            // above, so only the row is left open for the description.
            composer.T();
            composer.T();
            composer.T();

            // Description text, e.g. "You have two challenges in progress."
            String challengeText = j0_2.n(1 <= activeChallengesCount && activeChallengesCount < 6
                    ? (new String[]{"one", "two", "three", "four", "five"})[activeChallengesCount - 1]
                    : String.valueOf(activeChallengesCount), " challenge", activeChallengesCount > 1 ? "s" : "");
            // Three spans are appended in order: body text, the link-styled "Learn more below",
            // and body text again. The newline after the first sentence starts the second part on
            // its own line.
            Builder builder = new Builder((Object) null);
            long bodyColor = ColorParser.bodyTextColor;
            androidx.compose.ui.text.font.w_2 fontFamily = AppTypography.sequelSansFamily;
            // Each pushStyle is ended by pop in a finally block, so a failing append still leaves
            // no style open around the spans that follow.
            int bodyStyle = builder.pushStyle(new SpanStyleData(bodyColor, 0L, null, null, null, fontFamily, null,
                    0L, null, null, null, 0L, null, null, 65502));
            try {
                builder.append("You have " + challengeText + " in progress.\n");
                Unit unit = Unit.INSTANCE;
            } finally {
                builder.pop(bodyStyle);
            }
            long linkColor = ColorParser.linkTextColor;
            k0_2.b.getClass();
            k0_2 linkWeight = k0_2.h;
            // This span differs from the two body spans only in linkColor and linkWeight; its font
            // family is the same.
            int linkStyle = builder.pushStyle(new SpanStyleData(linkColor, 0L, linkWeight, null, null, fontFamily,
                    null, 0L, null, null, null, 0L, null, null, 65498));
            try {
                builder.append("Learn more below");
            } finally {
                builder.pop(linkStyle);
            }
            // The trailing span repeats the first span's color and font family, so the sentence
            // returns to body styling after the link text.
            int trailingStyle = builder.pushStyle(new SpanStyleData(bodyColor, 0L, null, null, null, fontFamily,
                    null, 0L, null, null, null, 0L, null, null, 65502));
            try {
                builder.append(" to earn a special reward!");
            } finally {
                builder.pop(trailingStyle);
            }
            StyledString description = builder.build();
            TextStyleDefaults.Companion.getClass();
            int textAlign = TextStyleDefaults.defaultIndex;
            // The description's padding reuses smallSpacing for two of its slots, the same 8 used
            // for the card's shape.
            w_2 descriptionPadding = androidx.compose.foundation.layout.q_2.w(companion, smallSpacing, smallSpacing,
                    0.0F, 0.0F, 12);
            long descriptionFontSize = TextUnits.sp(14);
            long descriptionLineHeight = TextUnits.sp(20);
            x9_2.c(description, descriptionPadding, 0L, descriptionFontSize, null, null, 0L,
                    new TextStyleDefaults(textAlign), descriptionLineHeight, 0, false, 0, 0, null, null, null,
                    composer, 3120, 6, 260596);
            // This last T() matches the row opened before the icon box, ending the layout.
            composer.T();
        }
        // z() is read after both branches, so the arguments are assigned even when the layout
        // branch did not run. The original $changed, not dirty, goes into the ComposableWrapper
        // with the count and onClick.
        b3_2 scope = composer.z();
        if (scope != null) {
            scope.d = new ComposableWrapper(activeChallengesCount, onClick, $changed);
        }
    }
}
