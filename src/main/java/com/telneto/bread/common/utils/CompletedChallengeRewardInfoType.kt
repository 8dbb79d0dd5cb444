/*
 * Gson type token for a mutable string-keyed map of confirmation savings cards, read from
 * preferences.
 */
package com.telneto.bread.common.utils

import com.google.gson.reflect.TypeToken
import com.telneto.bread.common.models.ChallengeContent

class CompletedChallengeRewardInfoType :
    TypeToken<MutableMap<String, ChallengeContent.ConfirmationSavingsCard>>()
