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
