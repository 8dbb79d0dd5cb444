/*
 * Item content for a lazy list: for each index it shows either a reward card or a visit progress
 * bar. It first folds the scope and index into a dirty mask from the incoming changed bits. If
 * composer.M rejects that mask, it only calls D. Otherwise it looks up rewards[index] and checks
 * the index against the currentBasket list. The last basket position, when the banner does not
 * hide progress, gets the progress bar; every other position gets a RewardCard. The layoutScope
 * captured at construction positions the bar.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.features.cart.rewards.CartRewardData;
import com.telneto.bread.features.cart.rewards.RewardsComponentsKt;
import com.telneto.bread.features.home.UserRewardsBanner;

import app.ui.typography.AppDimens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RewardsListItemContent implements Function4 {
    public final List rewards;
    public final List currentBasket;
    public final UserRewardsBanner banner;
    public final g0_2 layoutScope;

    public RewardsListItemContent(List rewards, List currentBasket, UserRewardsBanner banner, g0_2 layoutScope) {
        this.rewards = rewards;
        this.currentBasket = currentBasket;
        this.banner = banner;
        this.layoutScope = layoutScope;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        LazyItemScope $this$items = (LazyItemScope)p0;
        int index = ((Number)p1).intValue();
        Composer composer = (Composer)p2;
        int changed = ((Number)p3).intValue();
        // Track which inputs changed so the item can be skipped when none did.
        int $dirty;
        // Scope bits are added only when the caller left bits 6 unset: 4 if V reports the scope, 2
        // otherwise.
        if ((changed & 6) == 0) {
            $dirty = (composer.V($this$items) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        // In the same way, the index bits get 32 or 16 from j(index), but only when the 0x30 bits
        // of changed are clear.
        if ((changed & 0x30) == 0) {
            $dirty |= composer.j(index) ? 32 : 16;
        }
        boolean multipleItems = true;
        if (composer.M($dirty & 1, ($dirty & 0x93) != 146)) {
            // The reward is read before the branch is chosen, so rewards must have an entry at
            // every index the list asks for, even at the position that shows the progress bar.
            CartRewardData reward = (CartRewardData)this.rewards.get(index);
            // Every path that calls W calls N once for it: this outer call is closed after the
            // inner branch ends, and each inner branch opens and closes its own pair.
            composer.W(-1367561087);
            List basket = this.currentBasket;
            UserRewardsBanner rewardsBanner;
            // The progress slot is the last index of currentBasket, not of rewards; for example,
            // with 3 basket entries, index 2 shows the bar when hideProgress is false.
            if (index == basket.size() - 1 && !(rewardsBanner = this.banner).hideProgress) {
                composer.W(-1367512325);
                // With one entry or an empty basket, multipleItems becomes false, which selects
                // the fraction 1 and alignment e_2.o; two or more entries keep 0.9 and e_2.n.
                if (basket.size() <= 1) {
                    multipleItems = false;
                }
                Modifier filled = $this$items.c(ModifierExtensionsKt.withTestTag(Modifier.H0, ""), (multipleItems ? 0.9f : 1f));
                float horizontalPadding = AppDimens.progressHorizontalPadding;
                Modifier sized = m2_2.e(androidx.compose.foundation.layout.q_2.t(filled, horizontalPadding, 0), AppDimens.progressHeight);
                androidx.compose.ui.k_2 alignment = multipleItems ? androidx.compose.ui.e_2.n : androidx.compose.ui.e_2.o;
                Modifier aligned = this.layoutScope.b(sized, alignment);
                RewardsInformation rewardsInformation = rewardsBanner.getRewards();
                Number visitsTillNextCredit;
                // A missing rewards object and a missing visitsTillNextCredit both leave this slot
                // empty, because K is then never called.
                if (rewardsInformation != null) {
                    visitsTillNextCredit = rewardsInformation.getVisitsTillNextCredit();
                } else {
                    visitsTillNextCredit = null;
                }
                if (visitsTillNextCredit != null) {
                    int visits = visitsTillNextCredit.intValue();
                    Integer visitThreshold = rewardsInformation.getVisitThreshold();
                    // A null visit threshold defaults to 10; for example, a null threshold and 3
                    // visits pass 10 and 3 to K.
                    com.adobe.marketing.mobile.internal.util.h_2.K(aligned,
                            (visitThreshold == null ? 10 : visitThreshold.intValue()), visits, 0L, 0L, null, false, composer,
                            0, 120);
                }
                composer.N();
            }
            else {
                composer.W(-1366815352);
                // Non-progress positions draw the reward with a width-constrained modifier built
                // from rewardCardWidth.
                RewardsComponentsKt.RewardCard(reward, m2_2.o(Modifier.H0, AppDimens.rewardCardWidth));
                composer.N();
            }
            composer.N();
        }
        else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
