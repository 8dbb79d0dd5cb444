package com.telneto.bread.common.composables.layout.modals;

import androidx.compose.runtime.p_2;
import androidx.compose.ui.text.font.FontFamily;

import com.telneto.bread.common.extensions.StringResource;

import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Keeps the arguments of RewardModal.showRewardModal so a recomposition can repeat the call. */
public final class RewardModalRestart implements Function2 {
    private final StringResource title;
    private final StringResource description;
    private final boolean visible;
    private final int imageResId;
    private final long backgroundColor;
    private final long titleColor;
    private final long messageTextColor;
    private final FontFamily fontFamily;
    private final CloseModalReference2 onClose;
    private final int changed;

    public RewardModalRestart(StringResource title, StringResource description, boolean visible, int imageResId,
            long backgroundColor, long titleColor, long messageTextColor, FontFamily fontFamily,
            CloseModalReference2 onClose, int changed) {
        this.title = title;
        this.description = description;
        this.visible = visible;
        this.imageResId = imageResId;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.messageTextColor = messageTextColor;
        this.fontFamily = fontFamily;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        RewardModal.showRewardModal(title, description, visible, imageResId, backgroundColor, titleColor,
                messageTextColor, fontFamily, onClose, (p_2) composer, ComposeUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
