package app.rewards

import androidx.compose.runtime.Composable
import rewardmodal.RewardsContent

/**
 * The reward modal's body: the reward choices of [content], drawn in place (the caller sizes it).
 */
@Composable
fun RewardModal(content: RewardsContent) {
    rewardModalContent(content.data)
}

/** [rewardModalContent] in the compiled form Java lists call (this file's class is RewardModalKt): the composer, flags and defaults mask (bit 1: modifier). */
fun rewardModalContent(data: RewardsChoiceModalData, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer?, changed: Int, defaults: Int) =
    rewardModalContent(data, if ((defaults and 2) != 0 || modifier == null) androidx.compose.ui.Modifier else modifier)
