/*
 * Passes flow emissions to a HomeViewModel as calls to refreshRewardsCard, with the kind fixed at
 * construction deciding whether only ChoseReward values or every value trigger a refresh. emit
 * never suspends: every path returns Unit.INSTANCE directly and no emitted value is kept.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.features.cart.rewards.ChoseReward;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class HomeEmitter implements FlowCollector {
    public final int kind;
    public final HomeViewModel owner;

    public HomeEmitter(HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.owner = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Kind 0 reacts only to chosen rewards; any other kind refreshes on every emission
        switch (this.kind) {
            case 0:
                if (obj instanceof ChoseReward) {
                    this.owner.refreshRewardsCard();
                }
                return Unit.INSTANCE;
            default:
                this.owner.refreshRewardsCard();
                return Unit.INSTANCE;
        }
    }
}
