/*
 * Rewards list item for an error, wrapping optional snackbar data.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.composables.managers.SnackbarData2

data class ErrorState(val data: SnackbarData2?): RewardItem {
    override fun toString(): String = "Error(data=$data)"
}
