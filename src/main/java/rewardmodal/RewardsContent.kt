package rewardmodal

import app.rewards.RewardsChoiceModalData

/**
 * What the reward modal shows: the reward choices it draws and the close action of its close
 * button.
 */
class RewardsContent(
    val data: RewardsChoiceModalData,
    val onClose: () -> Unit,
)
