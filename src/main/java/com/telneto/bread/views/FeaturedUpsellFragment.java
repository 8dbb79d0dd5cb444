/*
 * Shows a vertical list of upsell items inside CartSummaryActivity, along with a count of
 * available items. The fragment closes when that count drops to zero or when the close button is
 * tapped. onViewCreated binds the app bar, the count text and the RecyclerView, and reuses one
 * UpsellAdapter when the view is recreated. onResume registers on the event bus and pushes any
 * stored displayItems into that adapter; onPause unregisters. Closing returns to the cart summary
 * through cartSummaryListener when it is set, and otherwise finishes the host activity.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.DisplayableItem;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;

import d.a.a.c0.ParentFragmentListener;
import d.a.a.c0.UpsellListener;
import d.a.a.e0.AppPreferences;
import com.telneto.bread.order.CartModel;
import d.a.a.f0.i.AddItemsEvent;
import analytics2.AnalyticsTracker;
import app.availability.AvailabilityChecker;
import d.a.a.i0.DataRepository;
import d.a.a.p.UpsellAdapter;
import app.location.SnackbarStyle;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.EventBusProvider;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.di2.DaggerAppComponent;
import d.f.a.b.b;

import java.util.List;

import javax.inject.Inject;

public class FeaturedUpsellFragment extends BaseOmniFragment implements UpsellListener {
  public Context appContext;
  public OmniAppBar appBar;
  public TelnetoTextView availableItemsText;
  public ImageButton closeButton;
  public RecyclerView recyclerView;
  /**
   * When null, the fragment is not embedded and closeUpsell finishes the activity; when set, it
   * must be a CartSummaryFragment because closeUpsell casts it.
   */
  public ParentFragmentListener cartSummaryListener;
  public UpsellAdapter upsellAdapter;
  /**
   * Kept so the count can be set before the view exists; onViewCreated then shows it.
   */
  public long availableCount;
  /**
   * When non-null, onResume copies these into the adapter; when null, the adapter keeps whatever
   * items it already has.
   */
  public List<DisplayableItem> displayItems;

  @Inject public SnackbarHelper messageHelper;
  @Inject public AppPreferences featuredRepository;
  @Inject public AvailabilityChecker upsellManager;
  @Inject public CartModel cartManager;
  @Inject public DataRepository itemProvider;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    appContext = getContext();
    DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
    this.analytics = appComponent.analyticsTracker.get();
    this.globalConfigModel = appComponent.globalConfig.get();
    this.handler = new AnalyticsTracker();
    this.sharedPreferences = appComponent.sharedPreferences;
    this.snackbarHelper = new SnackbarHelper();
    this.messageHelper = new SnackbarHelper();

    this.featuredRepository = appComponent.appPreferences.get();
    this.upsellManager = appComponent.availabilityChecker();
    this.cartManager = appComponent.getCartModel().get();
    this.itemProvider = appComponent.dataRepository();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    final View view = inflater.inflate(R.layout.fragment_featured_upsell, container, false);

    ((CartSummaryActivity) getActivity()).animateViewEnterBottom(view.findViewById(R.id.layout_featured_upsell_root));

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();

    EventBusProvider.getInstance().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    EventBusProvider.getInstance().register(this);

    // The adapter is created in onViewCreated, which runs before onResume, so it exists by the
    // time displayItems are pushed here.
    if (this.displayItems != null) {
      upsellAdapter.items = displayItems;
      upsellAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    appBar = (OmniAppBar) view.findViewById(R.id.appbar_featured_upsell);
    appBar.setTitle(getString(R.string.featured_upsell_title));
    availableItemsText = (TelnetoTextView) view.findViewById(R.id.textview_featured_upsell_available);
    availableItemsText.setText(getString(R.string.upsell_items_available, this.availableCount));
    closeButton = appBar.getCloseDarkButton();
    closeButton.setOnClickListener(new ClickListener() {
      @Override public void onClick(View view) {
        closeUpsell();
      }
    });

    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_featured_upsell);

    LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    // Reusing the existing adapter keeps its items across view recreation; the fragment itself is
    // passed as the adapter's UpsellListener.
    if (upsellAdapter == null) {
      upsellAdapter = new UpsellAdapter(appContext, itemProvider, this);
    }
    recyclerView.setAdapter(upsellAdapter);
  }

  /**
   * When embedded in the cart summary, this returns to the cart and hides telneto_cart. Otherwise
   * it finishes the host activity. The listener must be a CartSummaryFragment.
   */
  public void closeUpsell() {
    if (cartSummaryListener != null) {
      ((CartSummaryFragment) cartSummaryListener).showCart();

      // getView() returns null before the view is created or after it is destroyed, so it is
      // checked before looking up the cart view.
      if (getView() != null && getView().findViewById(R.id.telneto_cart) != null) {
        getView().findViewById(R.id.telneto_cart).setVisibility(View.GONE);
      }
    } else {
      getActivity().finish();
    }
  }

  public void setAvailableCount(long availableCount) {
    // A count of zero closes the upsell right away and leaves the stored count unchanged.
    // Otherwise the count is stored, and the text updates only if the view already exists. For
    // example, setAvailableCount(3) before onViewCreated stores 3, and onViewCreated shows it
    // later.
    if (availableCount == 0) {
      closeUpsell();
    } else {
      this.availableCount = availableCount;

      if (availableItemsText != null) {
        availableItemsText.setText(getString(R.string.upsell_items_available, this.availableCount));
      }
    }
  }

  @b
  public void onAddItemsEvent(AddItemsEvent event) {
    // Only a successful add shows a message; an event carrying an error is ignored here.
    if (event.error == null) {
      messageHelper.showMessage(getView(), getResources(), getString(R.string.item_added), SnackbarStyle.LIGHT);
    }
  }
}
