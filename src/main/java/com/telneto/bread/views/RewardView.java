/*
 * Inflates the reward card layout into itself and switches its redeem row between a selected and
 * an unselected look. setRedeemOptionLayout finds the child views by id and null-checks each one,
 * so any child absent from the layout is skipped. When selected, it shows the options button and
 * separator, sets the redeem button to wrap its content and uses the white info icon. When
 * unselected, it hides them, stretches the redeem button to fill height with weight 1, centers the
 * row vertically and uses the dark info icon.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

public final class RewardView extends RelativeLayout {
    public RewardView(Context context) {
        super(context);
        // inflate adds the layout's views as children of this view, which lets the id lookups in
        // setRedeemOptionLayout find them; each constructor repeats it.
        inflate(getContext(), R.layout.list_item_reward_card, this);
    }

    public RewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.list_item_reward_card, this);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.list_item_reward_card, this);
    }

    public final void setRedeemOptionLayout(boolean isSelected) {
        TelnetoTextView redeemButton =
                (TelnetoTextView) findViewById(R.id.textViewRedeemButton);
        TelnetoTextView optionsButton =
                (TelnetoTextView) findViewById(R.id.textViewOptionsButton);
        View separator = findViewById(R.id.separator);
        ImageView detailsIcon = (ImageView) findViewById(R.id.redeemedRewardDetailsIcon);
        ViewGroup.LayoutParams layoutParams = null;
        if (redeemButton != null) {
            layoutParams = redeemButton.getLayoutParams();
        }

        // Height and weight exist only on LinearLayout params, so any other params type yields
        // null and the size changes below are skipped.
        LinearLayout.LayoutParams redeemButtonParams = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
        if (isSelected) {
            if (optionsButton != null) {
                optionsButton.setVisibility(View.VISIBLE);
            }

            if (separator != null) {
                separator.setVisibility(View.VISIBLE);
            }

            if (redeemButtonParams != null) {
                redeemButtonParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (detailsIcon != null) {
                detailsIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.info_white));
            }
        } else {
            if (optionsButton != null) {
                optionsButton.setVisibility(View.GONE);
            }

            if (separator != null) {
                separator.setVisibility(View.GONE);
            }

            if (redeemButtonParams != null) {
                redeemButtonParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (redeemButtonParams != null) {
                redeemButtonParams.weight = 1.0f;
            }

            // Gravity is set only in the unselected state; the selected branch leaves it as it
            // was.
            LinearLayout redeemOptionsLayout = findViewById(R.id.redeemOptionsLayout);
            if (redeemOptionsLayout != null) {
                redeemOptionsLayout.setGravity(Gravity.CENTER_VERTICAL);
            }

            if (detailsIcon != null) {
                detailsIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.info_dark));
            }
        }

        if (redeemButton != null) {
            // Handing the edited params back through setLayoutParams makes the button lay out
            // again with the new height and weight.
            redeemButton.setLayoutParams(redeemButtonParams);
        }
    }
}
