/*
 * Hosts a PlacardGridFragment for one menu category, passing all intent extras to it as arguments,
 * and announces CATEGORY_NAME as the accessibility text in place of the first text entry. Back
 * navigation animates the grid out and, for a deep-link entry, restarts HomeActivity on top of a
 * cleared task stack. Destruction clears the reward held in SharedReward.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;

import app.events2.ItemCount;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.order.SharedReward;
import com.telneto.bread.common.utils.EnforcerProvider;
import eventbus.Subscribe;

public class PlacardGridActivity extends BaseOmniActivity {

  public String categoryName;

  public TelnetoCartButton cartButton;

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    super.dispatchPopulateAccessibilityEvent(event);
    if (!event.getText().isEmpty()) {
      event.getText().remove(0);
    }
    event.getText().add(categoryName);
    return true;
  }

  @Override
  public void onBackPressed() {
    animateViewExitRight(findViewById(R.id.layout_placard_grid));

    // The deep-link flag is read straight from the intent extras here, whereas
    // PlacardDetailsActivity reads it from the nested placard bundle.
    if (getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
      Intent intent = new Intent(this, HomeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_generic);

    // The fragment is added only on first creation, because the fragment manager restores it after
    // recreation.
    if (savedInstanceState == null) {
      fragmentTransactionHelper.addFragmentWithArguments(mFragmentManager, new PlacardGridFragment(),
          getIntent().getExtras(), false);
    }
    if (getIntent().getExtras() != null) {
      categoryName = getIntent().getExtras().getString("CATEGORY_NAME");
    }
    cartButton = findViewById(R.id.telneto_cart);

  }

  @Override
  public void onDestroy() {
    // SharedReward.reward is static, so without this reset it would outlive the activity.
    SharedReward.reward = null;
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    EnforcerProvider.getInstance().unregister(this);
  }

  @Subscribe
  public void onProgressSpinnerEvent(ItemCount progressSpinnerEvent) {
    updateSpinnerVisibility(progressSpinnerEvent.isVisible());
  }

  @Override
  public void onResume() {
    super.onResume();
    EnforcerProvider.getInstance().register(this);
  }

  @Override public void onStart() {
    super.onStart();
    cartButton.bringToFront();

  }
}
