/*
 * Hosts the cafe locator list and, on request, a cafe detail screen over it, carrying selected
 * launch extras into the list fragment. onCreate builds the list only on first creation; after
 * recreation the fragment manager restores it, which is why the list is also looked up by tag. A
 * back press closes the detail when it is showing; otherwise it animates the locator out and, for
 * deep-link launches, goes home. The activity registers with two registries in onCreate and
 * unregisters in onDestroy, and each lifecycle method calls a_2 with this before its super call.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import core.app.common.session.ActivityRegistry;
import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;
import c.f.a.c.a_2;
import c.i.a.c.b;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;
import com.telneto.bread.features.home.HomeActivity;

public class CafeLocatorActivity extends BaseOmniActivity {

    /**
     * Set only when onCreate builds the list and cleared in onDestroy, so it stays null after
     * recreation.
     */
    public CafeLocatorFragment cafeLocatorFragment;

    public void showCafeDetail(Bundle extra) {
        Fragment fragment = new CafeDetailFragment();
        fragment.setArguments(extra);
        fragmentTransactionHelper.replaceFragment(mFragmentManager, fragment, R.id.content_frame,
                true, false);
        if (cafeLocatorFragment != null && cafeLocatorFragment.getView() != null) {
            // While the detail covers the list, the list's view and its children are hidden from
            // accessibility services so a screen reader cannot reach them; onBackPressed turns
            // this back on.
            cafeLocatorFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment cafeDetailFragment =
                mFragmentManager.b(CafeDetailFragment.class.getSimpleName());
        // The detail counts as open only when its root view is in the window and a fragment with
        // its tag also exists.
        boolean hasDetailViewRoot = (getWindow().getDecorView().findViewById(R.id.layout_cafe_detail_root)
                != null) && (cafeDetailFragment != null);
        boolean isFragmentViewAvailable = cafeLocatorFragment != null && cafeLocatorFragment.getView() != null;

        if (hasDetailViewRoot) {
            animateViewExitRight(getWindow().getDecorView().findViewById(R.id.layout_cafe_detail_root));
            if (isFragmentViewAvailable) {
                // Makes the list readable again for accessibility once the detail exits.
                cafeLocatorFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            animateViewExitRight(findViewById(R.id.layout_cafe_locator));
            // Without the deep-link flag, which defaults to false, only the exit animation runs;
            // with it, HomeActivity is also started with NEW_TASK and CLEAR_TOP.
            if (getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
                Intent i = new Intent(this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a_2.a(this);
        super.onCreate(savedInstanceState);
        ActivityRegistry.instance.register(this);
        setContentView(R.layout.activity_generic_without_cart);
        // Runs only on first creation, because after a restore the fragment manager already holds
        // the list fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle extra = new Bundle();
            if (intent != null) {
                // Only these extras reach the fragment; missing booleans become false and missing
                // objects null.
                extra.putSerializable("com.telneto.bread.fulfillment.extra.type",
                        intent.getSerializableExtra("com.telneto.bread.fulfillment.extra.type"));
                extra.putBoolean("FROM_CART_SUMMARY",
                        intent.getBooleanExtra("FROM_CART_SUMMARY", false));
                extra.putBoolean("FROM_PAST_ORDER",
                        intent.getBooleanExtra("FROM_PAST_ORDER", false));
                extra.putBoolean("FROM_RECENTS_AND_FAVORITES",
                        intent.getBooleanExtra("FROM_RECENTS_AND_FAVORITES", false));
                extra.putBoolean("FROM_FIND_CAFE_LINK",
                        intent.getBooleanExtra("FROM_FIND_CAFE_LINK", false));
                extra.putParcelableArrayList("com.telneto.bread.extra.CAFES",
                        intent.getParcelableArrayListExtra("com.telneto.bread.extra.CAFES"));
                extra.putParcelable("com.telneto.bread.address",
                        intent.getParcelableExtra("com.telneto.bread.address"));
                // COMBO_BUNDLE is copied only when the intent carries extras.
                if (intent.getExtras() != null) {
                    extra.putBundle("COMBO_BUNDLE", intent.getExtras()
                            .getBundle("COMBO_BUNDLE"));
                }
            }
            cafeLocatorFragment = new CafeLocatorFragment();
            cafeLocatorFragment.setArguments(extra);
            fragmentTransactionHelper.showFragment(mFragmentManager, cafeLocatorFragment, R.id.content_frame, false);
        }
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        a_2.b(this);
        ActivityRegistry.instance.unregister(this);
        super.onDestroy();
        EnforcerProvider.getInstance().unregister(this);
        // Cleared after unregistering so the destroyed activity keeps no reference to the
        // fragment.
        cafeLocatorFragment = null;
    }

    @b
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.isVisible());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to the list fragment whatever the request code; after recreation the
        // restored list is looked up by its tag.
        Fragment listFragment = cafeLocatorFragment != null ? cafeLocatorFragment
                : mFragmentManager.b(CafeLocatorFragment.class.getSimpleName());
        if (listFragment instanceof CafeLocatorFragment)
            ((CafeLocatorFragment) listFragment).onPermissionsResult();
    }

    @Override
    public void onPause() {
        a_2.c(this);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        a_2.d(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        a_2.e(this);
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        a_2.f(this);
        super.onRestart();
    }

    @Override
    public void onResume() {
        a_2.g(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        a_2.h(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        a_2.i(this);
        super.onStop();
    }
}
