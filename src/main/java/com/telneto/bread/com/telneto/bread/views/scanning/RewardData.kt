/*
 * Holds a title, a body and a list of reward states whose entries may be null.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RewardState as Rewards

data class RewardData(val title: String, val body: String, val rewards: List<Rewards?>)
