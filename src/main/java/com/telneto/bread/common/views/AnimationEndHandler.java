/*
 * Animation-end listener whose mode decides what the finished animation completes, and target is
 * cast to a different type in each mode. Mode 0 calls the subscription success dialog's dismiss
 * listener, if one is set, and then dismisses the dialog. Mode 1 looks for an eligible item of
 * type ITEM on the shared reward; when there is none, it clears the shared reward and shows a
 * rewards-applied snackbar. Any other mode hides the target constraint layout.
 */
package com.telneto.bread.common.views;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.managers.SnackbarManager;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.DiscountItem;
import com.telneto.bread.common.models.DiscountItemType;
import com.telneto.bread.common.models.Reward;
import com.telneto.bread.order.SharedReward;
import com.telneto.bread.views.menu.views.MenuCategoryActivity;
import app.click.EmptyAnimationListener;

import java.util.Collection;

public final class AnimationEndHandler extends EmptyAnimationListener {

    public final int mode;
    public final KeyEvent.Callback target;

    public AnimationEndHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (mode == 0) {
            SubscriptionSuccessDialog d = (SubscriptionSuccessDialog) target;
            DismissListener l = d.listener;
            if (l != null) {
                l.onDismiss();
            }
            d.dismiss();
        } else if (mode == 1) {
            // Stays null when there is no reward, when the reward has no eligible items, or when
            // none of them has type ITEM; the first ITEM found is used.
            DiscountItem eligibleItem = null;
            Reward reward = SharedReward.reward;
            Collection<DiscountItem> eligibleItems = reward != null ? reward.getEligibleItems() : null;

            if (eligibleItems != null) {
                for (DiscountItem di : eligibleItems) {
                    if (di.getItemType() == DiscountItemType.ITEM) {
                        eligibleItem = di;
                        break;
                    }
                }
            }

            // The reward check here keeps the snackbar from showing when there was no reward to
            // clear.
            if (eligibleItem == null && SharedReward.reward != null) {
                SharedReward.reward = null;

                ((MenuCategoryActivity) target).getMenuViewModel();
                SnackbarManager.INSTANCE.showMessageWithAction(
                        new StringResource(R.string.rewards_applied), null);
            }
        } else {
            ConstraintLayout v = (ConstraintLayout) target;
            v.setVisibility(View.GONE);
        }
    }
}
