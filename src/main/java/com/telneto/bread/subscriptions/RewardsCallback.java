/*
 * Turns the outcome of a rewards request into a plain list of rewards for one handler, so the
 * caller never deals with an error or a null. Failures are logged and delivered as an empty list.
 * A missing response, or a response without rewards, also becomes an empty list.
 */
package com.telneto.bread.subscriptions;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.Reward;
import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import logging.Logger;

public final class RewardsCallback implements RetrofitTaskCallback<RewardsInformation> {
    public final Function1<? super List<Reward>, Unit> rewardsHandler;

    public RewardsCallback(Function1<? super List<Reward>, Unit> rewardsHandler) {
        this.rewardsHandler = rewardsHandler;
    }

    @Override
    public final void onException(TelnetoException entity) {
        // The exception is logged and then swallowed, and the handler still runs with an empty
        // list, so a caller cannot tell a failed request from having no rewards.
        Logger.DEFAULT.d(entity);
        this.rewardsHandler.invoke(CollectionsKt.emptyList());
    }

    @Override
    public final void onSuccess(RewardsInformation entity) {
        RewardsInformation it = entity;
        // Example: a null response and a response whose getRewards() is null both end as an empty
        // list, and a real list passes through as is.
        List<Reward> rewards = it != null ? it.getRewards() : null;
        if (rewards == null) {
            rewards = CollectionsKt.emptyList();
        }
        this.rewardsHandler.invoke(rewards);
    }
}
