package com.telneto.bread.views.accounthub

/** What the rewards card's reward-store link runs. */
typealias RewardStoreCtaTapAction = () -> Unit
