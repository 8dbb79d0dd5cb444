/*
 * Shows the reward modal as a window driven by RewardModalState. rewardModalContent reads
 * RewardModalState.info and visible, fills any missing title, description, image, colors or font
 * with fixed defaults, and calls showRewardModal. showRewardModal emits nothing while visible is
 * false. Otherwise it resolves the strings, remembers a MutableTransitionState that starts false
 * and targets true, computes a slide distance below the screen, and hands ModalAnimatedContent to
 * h_2.a. Both methods register restart lambdas in the scope returned by z(), so they can run again
 * with the same arguments.
 */
package com.telneto.bread.common.composables.layout.modals;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.o4_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.m4_2;

import com.telneto.bread.R;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsScreenRouter;
import com.telneto.bread.common.extensions.StringResource;

import composelambda.ComposableLambdaFactory;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

/** Composables that show the reward modal dialog. */
public abstract class RewardModal {

    /**
     * rewardImageContentDescription and containerColor carry colors: rewardModalContent passes the
     * background color and the title color in them, and they reach ModalAnimatedContent's
     * backgroundColor and titleColor.
     */
    public static final void showRewardModal(StringResource title, StringResource description, boolean visible,
            int imageResId, long rewardImageContentDescription, long containerColor, long messageTextColor,
            androidx.compose.ui.text.font.FontFamily fontWeight, CloseModalReference2 onRewardModalClose,
            androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer restartComposer = composer.t(476415834);
        // Everything below, including the remembered transition state, runs only while visible is
        // true.
        if (visible) {
            Context context = (Context) restartComposer.Z(AndroidCompositionLocals_androidKt.b_5);
            String titleText = coil.util.k_2.R(title, context);
            String descriptionText = coil.util.k_2.R(description, context);
            Configuration configuration = (Configuration) restartComposer.Z(AndroidCompositionLocals_androidKt.a_7);
            restartComposer.W(1787026659);
            // The MutableTransitionState is created only when g returns the o_2.b marker and is
            // reused afterwards; it starts at false so that the true target set below differs from
            // its first state.
            Object remembered = restartComposer.g();
            androidx.compose.runtime.Composer.a.getClass();
            if (remembered == androidx.compose.runtime.o_2.b) {
                remembered = new MutableTransitionState(Boolean.FALSE);
                restartComposer.O(remembered);
            }
            MutableTransitionState transitionState = (MutableTransitionState) remembered;
            restartComposer.N();
            // Set on every pass while visible; the target stays true throughout.
            transitionState.setTargetState(Boolean.TRUE);
            float screenHeight = configuration.screenHeightDp;
            o4_2 localDensity = m4_2.h;
            // Slide distance is screenHeightDp plus 260 and then 30, each scaled by the density:
            // height 800 and density 2 give 800 + 520 = 1320, then 1320 + 60 = 1380.
            float belowScreen = ((androidx.compose.ui.unit.Density) restartComposer.Z(localDensity)).getDensity() * 260 + screenHeight;
            float slideOffset = ((androidx.compose.ui.unit.Density) restartComposer.Z(localDensity)).getDensity() * 30 + belowScreen;
            // The window's first argument wraps RewardModalState.INSTANCE, while the animated
            // content gets onRewardModalClose; these are two separate CloseModalReference2
            // objects.
            androidx.compose.ui.window.h_2.a(new CloseModalReference2(RewardModalState.INSTANCE),
                    new androidx.compose.ui.window.g0_2(4),
                    ComposableLambdaFactory.composableLambda(-1836110580,
                            new ModalAnimatedContent(transitionState, onRewardModalClose, slideOffset,
                                    rewardImageContentDescription, titleText, containerColor, fontWeight,
                                    descriptionText, messageTextColor, imageResId),
                            restartComposer),
                    restartComposer, 438, 0);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            // ModalTitleLambda captures every argument. Any new parameter must be added here as
            // well.
            scope.d = new ModalTitleLambda(title, description, visible, imageResId, rewardImageContentDescription,
                    containerColor, messageTextColor, fontWeight, onRewardModalClose, changed);
        }
    }

    /**
     * Renders the reward modal from the current {@link RewardModalState}.
     */
    public static final void rewardModalContent(androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer restartComposer = composer.t(722467071);
        // Skips only when changed is 0 and w() is true; any nonzero changed value runs the body.
        if (changed == 0 && restartComposer.w()) {
            restartComposer.D();
        } else {
            RewardModalState modalState = RewardModalState.INSTANCE;
            modalState.getClass();
            // info is read again for each field, and with info null every field takes its default.
            ModalHeader titleInfo = RewardModalState.info;
            StringResource title;
            // Title and description fall back to StringResource objects built from empty strings
            // when info or the getter's result is null.
            if (titleInfo == null || (title = titleInfo.getTitle()) == null) {
                title = new StringResource("");
            }
            ModalHeader descriptionInfo = RewardModalState.info;
            StringResource description;
            if (descriptionInfo == null || (description = descriptionInfo.getDescription()) == null) {
                description = new StringResource("");
            }
            // Reading the visible state here ties this composable to later writes, such as
            // RewardModalState.close.
            boolean visible = (Boolean) RewardModalState.visible.getValue();
            ModalHeader imageInfo = RewardModalState.info;
            Integer image;
            int imageResId;
            if (imageInfo != null && (image = imageInfo.getImageResId()) != null) {
                imageResId = image;
            } else {
                // R.drawable.ic_reward is used when info or its image id is null.
                imageResId = R.drawable.ic_reward;
            }
            ModalHeader backgroundInfo = RewardModalState.info;
            // For the three colors, only a null info selects the ColorParser default; the getter's
            // result is used as is.
            long rewardImageContentDescription = backgroundInfo != null ? backgroundInfo.getBackgroundColor()
                    : ColorParser.rewardBackgroundColor;
            ModalHeader titleColorInfo = RewardModalState.info;
            long containerColor = titleColorInfo != null ? titleColorInfo.getTitleColor() : ColorParser.rewardTitleColor;
            ModalHeader messageColorInfo = RewardModalState.info;
            long messageTextColor = messageColorInfo != null ? messageColorInfo.getDescriptionColor()
                    : ColorParser.rewardMessageColor;
            ModalHeader fontInfo = RewardModalState.info;
            androidx.compose.ui.text.font.FontFamily fontWeight;
            if (fontInfo == null || (fontWeight = fontInfo.getTitleFont()) == null) {
                // AppTypography.ringsideFamily is the fallback when info or its title font is
                // null.
                fontWeight = AppTypography.ringsideFamily;
            }
            // A new CloseModalReference2 around the state singleton is built on each pass and
            // passed as onRewardModalClose, with 72 as the flags.
            showRewardModal(title, description, visible, imageResId, rewardImageContentDescription, containerColor,
                    messageTextColor, fontWeight, new CloseModalReference2(modalState), restartComposer, 72);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            // Registers PointsScreenRouter, built from changed and 27, as this method's restart
            // lambda.
            scope.d = new PointsScreenRouter(changed, 27);
        }
    }
}
