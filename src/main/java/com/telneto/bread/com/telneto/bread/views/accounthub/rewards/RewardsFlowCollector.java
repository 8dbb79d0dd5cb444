/*
 * Feeds flow emissions into a RewardsViewModel, and the kind field chooses how each value is read.
 * Kind 0 takes emitted ChoseReward values and pushes their rewards and cart rewards into the view
 * model. Any other kind treats the emission as a bare signal: it reloads the shared RewardsModel
 * information and pairs it with the cart provider's selection. The collector holds no state beyond
 * its two final fields.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards;

import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.features.cart.rewards.ChoseReward;
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel;
import com.telneto.bread.network.models.RewardsModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RewardsFlowCollector implements FlowCollector {
    public final int kind;
    public final RewardsViewModel viewModel;

    public RewardsFlowCollector(RewardsViewModel rewardsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = rewardsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        RewardsViewModel rewardsViewModel = this.viewModel;
        switch (kind) {
            case 0:
                ChoseReward choseReward = (ChoseReward) obj;
                // A null emission fails the instanceof test and skips the update, while a non-null
                // value of another type throws at the cast above.
                if (choseReward instanceof ChoseReward) {
                    rewardsViewModel.updateState(choseReward.getRewards(), (java.util.List) choseReward.getCartRewards());
                }
                return Unit.INSTANCE;
            default:
                // The value is only a trigger, and it must be Unit or null, since any other type
                // fails this cast.
                Unit unit = (Unit) obj;
                RewardsInformation information = RewardsModel.INSTANCE.getInformation();
                // With no information loaded yet nothing is updated, so the view model keeps its
                // previous state.
                if (information != null) {
                    RewardsCartViewModel rewardsCartViewModel = rewardsViewModel.getCartRewardsProvider();
                    // The rewards selected by the cart provider become the second argument of the
                    // new state, next to the freshly read information.
                    rewardsViewModel.updateState(information, rewardsCartViewModel.selectRewards(information.getRewards(), false));
                }
                return Unit.INSTANCE;
        }
    }
}
