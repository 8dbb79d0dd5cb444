/*
 * Data class wrapping one pending reward, with generated equality and copy.
 */
package com.telneto.bread.views.menu.viewmodels

import com.telneto.bread.common.models.Reward

data class ShowRewardSpecificCategory(val pendingReward: Reward)
