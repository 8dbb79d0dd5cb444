package com.telneto.bread.common.models

/**
 * The progress bar configuration for a challenge
 */
class ChallengeProgressBar(var iconImageKey: String?, var style: String?)
