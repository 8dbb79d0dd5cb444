/*
 * A zero-argument action whose behaviour is picked by kind when it is invoked. Kind 0 opens the
 * next ordering screen for the fragment's cafe, and any other kind asks the hosting activity's
 * back-press dispatcher to act. Both branches return null, so callers get no value back.
 */
package app.cafe.order;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.cart.source.PreviousLocation;

import com.telneto.bread.features.confirmcafe.ConfirmCafe;
import com.telneto.bread.features.startorder.StartOrderActivity;

import kotlin.jvm.functions.Function0;

public final class OrderNavigationAction implements Function0 {
    public final int kind;
    public final CafeDetailFragment fragment;

    public OrderNavigationAction(CafeDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0 lands in the default branch; for example, kind 1 and kind 5 both
        // trigger the back press.
        switch (kind) {
            case 0:
                {
                    // Confirm the cafe when an order type is already chosen, otherwise start a new order
                    CafeDetailFragment fragment = this.fragment;
                    Intent intent;
                    if (fragment.getOrderType() != null) {
                        intent = new Intent(fragment.getActivity(), ConfirmCafe.class);
                        // The order type and combo bundle are attached only on the ConfirmCafe
                        // path, while StartOrderActivity instead receives this fragment's simple
                        // class name.
                        intent.putExtra("com.telneto.bread.order.extra.type", fragment.getOrderType());
                        intent.putExtra("COMBO_BUNDLE", fragment.getComboBundle());
                    } else {
                        intent = new Intent(fragment.getActivity(), StartOrderActivity.class);
                        intent.putExtra("StartOrderActivity", CafeDetailFragment.class.getSimpleName());
                    }
                    // The cafe, the cart-summary flag and the previous location are added on both
                    // paths, after the target activity has been chosen.
                    intent.putExtra("com.telneto.bread.extra.CAFE", fragment.cafe);
                    intent.putExtra("FROM_CART_SUMMARY", fragment.getFromCartSummary());
                    // PreviousLocation.resolve derives this extra from the same cart-summary flag,
                    // with false as its second argument.
                    intent.putExtra("CONFIRM_CAFE_PREVIOUS_LOCATION", PreviousLocation.resolve(fragment.getFromCartSummary(), false));
                    fragment.startActivity(intent);
                    return null;
                }
            default:
                {
                    Fragment fragment = this.fragment;
                    // getActivity returns null once the fragment is detached, so the back press is
                    // skipped instead of throwing.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().getOnBackPressedDispatcher().d();
                    }
                    return null;
                }
        }
    }
}
