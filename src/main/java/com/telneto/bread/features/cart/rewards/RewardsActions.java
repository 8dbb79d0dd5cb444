/*
 * Contract for the cart's reward handling: adding rewards and removing them by id, filtering
 * challenges, sorting pending challenges, selecting CartRewardData with an enabled flag, and
 * exposing the rewards modal state, success callback and screen handlers.
 */
package com.telneto.bread.features.cart.rewards;

import com.telneto.bread.common.models.Challenge;
import com.telneto.bread.common.models.PendingChallenge;
import com.telneto.bread.common.models.Reward;
import com.telneto.bread.common.models.RewardsInformation;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.rewards.RewardsChoiceModalData;

public interface RewardsActions {
    void addReward(Reward reward);

    /**
     * This is a Kotlin suspend function seen from Java: it returns either its result or the
     * coroutine-suspended marker, and it resumes through the given continuation.
     */
    Object awaitResult(Function1<? super Boolean, Unit> onResult, Continuation<? super Unit> continuation);

    List<?> filterRewards(List<Challenge> rewards);

    Function1 getOnSuccess();

    RewardsChoiceModalData getRewardsState();

    void removeReward(String rewardId);

    void setRewardsInformation(RewardsInformation rewardsInformation);

    List<?> sortRewards(List<PendingChallenge> rewards);

    List<CartRewardData> selectRewards(List<Reward> rewards, boolean enabled);

    /** Hands the screen's reward handlers to {@code configure}, which sets them. */
    void setCallbacks(Function1<? super RewardsCallbacks, Unit> configure);

    void updateRewardsMap(String rewardId, Map<String, String> rewardsMap);
}
