package com.telneto.bread.common.models

/**
 * The expiration configuration for a challenge
 */
class ChallengeExpiration(var messageLater: String?, var messageSoon: String?, var type: String?)
