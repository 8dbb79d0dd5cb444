/*
 * Hosts a SocialAccountsFragment in the generic layout without a cart button, adding it only on
 * first creation because the fragment manager restores it after recreation. A back press only runs
 * the exit-right animation. The activity is registered on the EnforcerProvider bus from onResume
 * to onPause, so progress-spinner events can toggle the spinner only while it is in front.
 */
package com.telneto.bread.views;

import android.os.Bundle;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;

import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;
import d.f.a.b.b;

public class SocialAccountsActivity extends BaseOmniActivity {

  @Override
  public void onBackPressed() {
    animateViewExitRight(findViewById(android.R.id.content));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_generic_without_cart);
    if (savedInstanceState == null) {
      fragmentTransactionHelper.addFragment(mFragmentManager, new SocialAccountsFragment(),
          R.id.content_frame, false);
    }
  }

  @Override public void onPause() {
    super.onPause();
    EnforcerProvider.getInstance().unregister(this);
  }

  @b
  public void onProgressSpinnerEvent(ItemCount progressSpinnerEvent) {
    updateSpinnerVisibility(progressSpinnerEvent.isVisible());
  }

  @Override public void onResume() {
    super.onResume();
    EnforcerProvider.getInstance().register(this);
  }
}
