/*
 * Renders one entry of a rewards list as a Kotlin Function4. invoke casts its arguments and builds
 * a dirty value from them. When composer.M allows, it reads the ChallengeData at index from
 * rewards and passes it, with a wrapped actions callback, to ChallengeCardItemKt.g, then gives
 * k0_2.d a TrackActionJob for the same item; otherwise it calls composer.D. The list and actions
 * are fixed at construction and shared by every call. variant picks between two bodies that differ
 * only in the callback wrapper and the composer.W key.
 */
package com.telneto.bread.features.home.rewards;

import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.k0_2;

import java.util.List;

import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData;
import com.adobe.marketing.mobile.internal.util.ChallengeCardItemKt;
import androidx.compose.ui.Modifier;
import com.telneto.bread.features.cart.rewards.RewardsActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RewardsListItemContent implements Function4 {
    /**
     * 0 selects the TrackActionReference body; every other value, negatives included, selects the
     * default body.
     */
    public final int variant;
    /**
     * Stored as passed without copying, so later changes to the list are seen by the next invoke.
     */
    public final List rewards;
    public final RewardsActions actions;

    public RewardsListItemContent(List list, RewardsActions rewardsActions, int variant) {
        this.variant = variant;
        this.rewards = list;
        this.actions = rewardsActions;
    }

    /**
     * The arguments must be a c_2 scope, two Numbers and a Composer, or the casts throw
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        RewardsActions rewardsActions = this.actions;
        List list = this.rewards;
        switch (this.variant) {
            case 0: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Example: changed = 0 with composer.V returning true gives dirty = 4. If changed
                // already has a bit of 6 set, V is skipped and dirty equals changed.
                int dirty = (changed & 6) == 0 ? changed | (composer.V(itemScope) ? 4 : 2) : changed;
                if ((changed & 48) == 0) {
                    // Continuing the example, composer.j returning false adds 16, so dirty = 20.
                    dirty |= composer.j(index) ? 32 : 16;
                }
                // For dirty = 20, dirty & 147 is 16, so the second argument is true; it is false
                // only when dirty & 147 equals 146.
                if (composer.M(dirty & 1, (dirty & 147) != 146)) {
                    b2_2 ignored = androidx.compose.runtime.q_2.a;
                    // index must lie within rewards, or get throws IndexOutOfBoundsException. Each
                    // element must be a ChallengeData.
                    ChallengeData rewardItem = (ChallengeData) list.get(index);
                    // Paired with the composer.N after the two calls below; the else branch calls
                    // neither.
                    composer.W(284364366);
                    ChallengeCardItemKt.g(rewardItem, (kotlin.jvm.functions.Function2) new TrackActionReference(rewardsActions), false, Modifier.H0);
                    k0_2.d(composer, Unit.INSTANCE, new TrackActionJob(rewardsActions, rewardItem));
                    composer.N();
                } else {
                    composer.D();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty = (changed & 6) == 0 ? changed | (composer.V(itemScope) ? 4 : 2) : changed;
                if ((changed & 48) == 0) {
                    dirty |= composer.j(index) ? 32 : 16;
                }
                if (composer.M(dirty & 1, (dirty & 147) != 146)) {
                    b2_2 ignored = androidx.compose.runtime.q_2.a;
                    ChallengeData rewardItem = (ChallengeData) list.get(index);
                    composer.W(285078606);
                    ChallengeCardItemKt.g(rewardItem, new RewardsTrackActionReference(rewardsActions), false, Modifier.H0);
                    k0_2.d(composer, Unit.INSTANCE, new TrackActionJob(rewardsActions, rewardItem));
                    composer.N();
                } else {
                    composer.D();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
