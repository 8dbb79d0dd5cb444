package com.telneto.bread.com.telneto.bread.features.home.rewards

import com.telneto.bread.common.extensions.StringResource

/** What a challenge card shows above its content: the badge, when the challenge has one. */
data class ChallengeCardData(
    val badge: StringResource? = null,
)
