package com.telneto.bread.common.composables.layout.modals;

import androidx.compose.runtime.n2_2;

import app.orderui.ComposeUtils;

/**
 * Singleton holding the current reward-modal visibility and info.
 */
public final class RewardModalState {

    public static final RewardModalState INSTANCE = new RewardModalState();

    /**
     * Starts FALSE. info may be null, in which case rewardModalContent uses its defaults.
     */
    public static final n2_2 visible = ComposeUtils.mutableStateOf(Boolean.FALSE);

    public static ModalHeader info;

    private RewardModalState() {
    }

    /** Hides the reward modal. */
    public final void close() {
        visible.setValue(Boolean.FALSE);
    }
}
