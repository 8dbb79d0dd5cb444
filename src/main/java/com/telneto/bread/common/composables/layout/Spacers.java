/*
 * Emits spacing for Compose layouts: fixed gaps sized from AppDimens, gaps of a given size, and a
 * raised-dot separator drawn as text between two small gaps. Each composable method calls t with
 * its own key and decides from changed whether to build through w_2.a or call D. If z() then
 * returns a scope, the method sets its d field to an object that can repeat the call: a
 * PointsScreenRouter for fixed gaps, a SpacerLambda for sized ones and a DotSpacerLambda for the
 * dot. The other methods only forward to a spacer here or in SpacerComposablesKt, several of them
 * under different names.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.w_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.ui.Modifier;
import com.telneto.bread.R;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsScreenRouter;
import com.stripe.android.camera.framework.util.AppUtilsKt;
import app.ui.typography.AppDimens;

public abstract class Spacers {

    /**
     * Fixed spacers have no argument slots. The body is skipped only when changed is exactly 0 and
     * w() is true, so any nonzero changed, bit 0 included, builds the spacer. Methods named for
     * height pass m2_2.o, methods named for width pass m2_2.e, and each passes flags 6.
     */
    public static final void addHeightSpacerXXXLarge(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-797096247);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.o(Modifier.H0, AppDimens.spacingXXXLarge), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            // The fixed spacers pass PointsScreenRouter their changed and a second integer from 15
            // to 23, with no integer repeated among them.
            scope.d = new PointsScreenRouter(changed, 23);
        }
    }

    public static final void addWidthSpacerXXLarge(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-525780489);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.e(Modifier.H0, AppDimens.spacingXXLarge), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 21);
        }
    }

    public static final void addHeightSpacerSmall(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-865065859);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.o(Modifier.H0, AppDimens.spacingSmall), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 22);
        }
    }

    /**
     * The small spacers under the names compiled callers use for them (addWidthSpacerC/D between the lines of a
     * column, addHeightSpacerC between an icon and its text in a row).
     */
    public static final void addWidthSpacerD(Composer composer, final int changed) {
        // This, addWidthSpacerC and ItemSpacer all reach addHeightSpacerSmall with the caller's
        // changed, so each registers the PointsScreenRouter with 22.
        addHeightSpacerSmall(composer, changed);
    }

    public static final void addWidthSpacerC(Composer composer, final int changed) {
        addHeightSpacerSmall(composer, changed);
    }

    public static final void addHeightSpacerC(Composer composer, final int changed) {
        // This reaches addWidthSpacerSmall, so its repeat object carries 19.
        addWidthSpacerSmall(composer, changed);
    }

    public static final void addWidthSpacerSmall(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-1352665941);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.e(Modifier.H0, AppDimens.spacingSmall), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 19);
        }
    }

    /**
     * The size slot is mask 0xE. Only when the caller left it empty does h(size) pick 4 or 2.
     */
    public static final void addWidthSpacer(final float size, Composer composer, final int changed) {
        final Composer startedComposer = composer.t(132397725);
        int dirty;
        if ((changed & 0xE) == 0x0) {
            dirty = (changed | (startedComposer.h(size) ? 4 : 2));
        }
        else {
            dirty = changed;
        }
        // With changed 0, dirty is 4 when h is true, and 4 & 0xB is 0, so the spacer is built.
        // When h is false, dirty is 2, which leaves the choice to w(). Changed 1 gives dirty 3,
        // which always builds.
        if ((dirty & 0xB) != 0x2 || !startedComposer.w()) {
            w_2.a(m2_2.e(Modifier.H0, size), startedComposer, 0);
        }
        else {
            startedComposer.D();
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            // Mode 1 routes the repeat to addWidthSpacer, with the caller's changed rather than
            // dirty.
            scope.d = new SpacerLambda(size, changed, 1);
        }
    }

    public static final void addHeightSpacerLarge(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(1901046164);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.o(Modifier.H0, AppDimens.spacingLarge), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 18);
        }
    }

    public static final void addWidthSpacerXLarge(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(676236899);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.e(Modifier.H0, AppDimens.spacingXLarge), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 16);
        }
    }

    /**
     * The dot is the raised_dot_spacer string drawn by x9_2.b in color, with a small height spacer
     * called with changed 0 on each side.
     */
    public static final void addRaisedDot(final long color, Composer composer, final int changed) {
        final Composer startedComposer = composer.t(194170356);
        // There is no slot test here. The color check always runs, and its 4 or 2 is ORed over
        // whatever the caller put in changed.
        final int dirty = changed | (startedComposer.k(color) ? 4 : 2);
        if ((dirty & 0xB) != 0x2 || !startedComposer.w()) {
            addHeightSpacerSmall(startedComposer, 0);
            // dirty << 6 & 0x380 moves the color slot into the third slot of x9_2.b, so dirty 4
            // becomes 0x100 and dirty 2 becomes 0x80.
            x9_2.b(com.stripe.android.camera.framework.util.g_2.R(startedComposer, R.string.raised_dot_spacer), null, color, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, dirty << 6 & 0x380, 0, 131066);
            addHeightSpacerSmall(startedComposer, 0);
        }
        else {
            startedComposer.D();
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            // DotSpacerLambda stores only color, so a repeat passes
            // ComposeUtils.updateChangedFlags(0x1) in place of the changed given here.
            scope.d = new DotSpacerLambda(color, changed);
        }
    }

    public static final void addHeightSpacerMedium(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-1072558615);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.o(Modifier.H0, AppDimens.spacingMedium), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 20);
        }
    }

    public static final void addWidthSpacerMedium(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-150648553);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.e(Modifier.H0, AppDimens.spacingMedium), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 17);
        }
    }

    public static final void addWidthSpacerLarge(Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-71576702);
        if (changed == 0 && startedComposer.w()) {
            startedComposer.D();
        }
        else {
            w_2.a(m2_2.e(Modifier.H0, AppDimens.spacingLarge), startedComposer, 6);
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new PointsScreenRouter(changed, 15);
        }
    }

    /**
     * This uses the same slot logic and worked cases as addWidthSpacer, but builds with m2_2.o and
     * registers SpacerLambda mode 0.
     */
    public static final void addHeightSpacer(final float size, Composer composer, final int changed) {
        final Composer startedComposer = composer.t(-1859438342);
        int dirty;
        if ((changed & 0xE) == 0x0) {
            dirty = (changed | (startedComposer.h(size) ? 4 : 2));
        }
        else {
            dirty = changed;
        }
        if ((dirty & 0xB) != 0x2 || !startedComposer.w()) {
            w_2.a(m2_2.o(Modifier.H0, size), startedComposer, 0);
        }
        else {
            startedComposer.D();
        }
        final b3_2 scope = startedComposer.z();
        if (scope != null) {
            scope.d = new SpacerLambda(size, changed, 0);
        }
    }

    /** A vertical spacer of the given size (addHeightSpacer under the name compiled callers use). */
    public static final void addVerticalSpacer(final float size, Composer composer, final int changed) {
        addHeightSpacer(size, composer, changed);
    }

    /** The small vertical gap between the parts of a list item. */
    public static final void ItemSpacer(Composer composer, final int changed) {
        addHeightSpacerSmall(composer, changed);
    }

    /** The gap below a list item. */
    public static final void BottomSpacer(Composer composer, final int changed) {
        addHeightSpacerMedium(composer, changed);
    }

    /**
     * The gaps source-level sections put between their blocks: compact 8 dp, content 16 dp,
     * section 24 dp.
     */
    public static final void CompactGap() {
        SpacerComposablesKt.VerticalSpacerSmall();
    }

    public static final void ContentGap() {
        SpacerComposablesKt.VerticalSpacerMedium();
    }

    public static final void SectionGap() {
        SpacerComposablesKt.VerticalSpacerLarge();
    }

    /**
     * The gaps the annual-plan card puts between its rows, at source level: the height spacers G
     * (16 dp) and B (2 dp); the compiled callers' G is the medium (16 dp) height spacer.
     */
    public static final void addHeightSpacerG() {
        SpacerComposablesKt.addHeightSpacerG();
    }

    public static final void addHeightSpacerG(Composer composer, final int changed) {
        // This is the composable overload. The overload of the same name with no arguments
        // delegates to SpacerComposablesKt instead, so which one runs depends on whether the
        // caller passes a Composer.
        addHeightSpacerMedium(composer, changed);
    }

    /** The 8 dp height spacer D at source level, as the banners call it. */
    public static final void addHeightSpacerD() {
        SpacerComposablesKt.addHeightSpacerD();
    }

    /**
     * This takes no Composer, so unlike the composable methods above it makes no t or z call and
     * registers no repeat object. It only calls SpacerComposablesKt.addHeightSpacerB.
     */
    public static final void addSpacerB() {
        SpacerComposablesKt.addHeightSpacerB();
    }
}
