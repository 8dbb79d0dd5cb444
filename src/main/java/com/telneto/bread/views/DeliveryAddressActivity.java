package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import eventbus.Subscribe;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;

import app.events2.ItemCount;

import app.payment3.SharedStateHolder;

public class DeliveryAddressActivity extends BaseOmniActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Attached here and detached in onDestroy before super.onDestroy; the two calls must stay
        // paired.
        SharedStateHolder.INSTANCE.push(this);

        setContentView(R.layout.activity_generic_without_cart);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Animates the current fragment's view, or the content root when no fragment is
                // shown. Nothing is animated if neither exists.
                View viewToAnimate;
                Fragment fragment = getCurrentFragment();
                if (fragment != null)
                    viewToAnimate = fragment.getView();
                else
                    viewToAnimate = getWindow().getDecorView().findViewById(android.R.id.content);
                if (viewToAnimate != null)
                    animateViewExitRight(viewToAnimate);
            }
        });

        // Get the intent for the activity.
        Intent intent = getIntent();

        // Restore from instance state. In this case, our fragment will automatically restore itself.
        if (savedInstanceState != null) {
            return;
        }

        // If there is no intent, there is nothing to do.
        if (intent == null) {
            return;
        }

        // Create a new fragment to add or edit the delivery address.
        Fragment fragment = new AddEditAddressFragment();

        // Update the bundle arguments to include order type of delivery. It may have been null
        // or another order type.
        Bundle arguments = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        arguments.putSerializable("com.telneto.bread.order.extra.type", OrderType.DELIVERY);
        // Absent extras are stored as null or false, so the fragment always finds these keys, with
        // false as the boolean default.
        arguments.putParcelable("com.telneto.bread.extra.CAFE", intent.getParcelableExtra("com.telneto.bread.extra.CAFE"));
        arguments.putParcelableArrayList("com.telneto.bread.extra.CAFES", intent.getParcelableArrayListExtra("com.telneto.bread.extra.CAFES"));
        arguments.putBoolean("com.telneto.bread.using.saved.address", intent.getBooleanExtra("com.telneto.bread.using.saved.address", false));
        arguments.putBoolean("FROM_CART_SUMMARY", intent.getBooleanExtra("FROM_CART_SUMMARY", false));
        arguments.putBoolean("FROM_RECENTS_AND_FAVORITES", intent.getBooleanExtra("FROM_RECENTS_AND_FAVORITES", false));
        arguments.putParcelable("com.telneto.bread.address", intent.getParcelableExtra("com.telneto.bread.address"));
        arguments.putSerializable("CONFIRM_CAFE_PREVIOUS_LOCATION", intent.getSerializableExtra("CONFIRM_CAFE_PREVIOUS_LOCATION"));
        // "COMBO_BUNDLE" is already in the copied extras. Putting it again stores the same nested
        // bundle.
        arguments.putBundle("COMBO_BUNDLE",arguments.getBundle("COMBO_BUNDLE"));

        fragment.setArguments(arguments);

        // Show the fragment.
        FragmentNavigator.replaceFragment(mFragmentManager, fragment, false);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregisters the activity from the event bus.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registers the activity with the event bus.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public final void onDestroy() {
        // Detaches before the superclass teardown, mirroring the attach in onCreate.
        SharedStateHolder.INSTANCE.remove(this);

        super.onDestroy();
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {

        updateSpinnerVisibility(event.hasItems());
    }
}
