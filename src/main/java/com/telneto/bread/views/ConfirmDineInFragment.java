/*
 * Collects an optional dine-in table number for the chosen cafe, confirms the cafe and then sends
 * the user to the next screen. onCreate reads the cafe, the fulfillment type and the origin flags
 * from the arguments, and takes its collaborators from the app component. onResume registers on
 * the event bus, sends a cafe confirmation request and focuses the table input. A CafeHoursEvent
 * without an error stores the hours, computes the pickup time and only then wires up the inputs. A
 * successful ConfirmCafeEvent chooses the next screen from the origin flags, and bus registration
 * lasts from onResume to onPause.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telneto.bread.R;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeHoursResponse;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.FulfillmentType;
import com.telneto.bread.common.models.PickupTime;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;
import com.telneto.bread.common.views.TelnetoTextView;

import com.telneto.bread.order.CartModel;
import com.telneto.bread.order.MenuLoader;
import d.a.a.e0.RewardHolder;
import d.a.a.e0.ServiceLifecycleRegistry;
import app.auth2.AuthManager;
import d.a.a.f0.i.CafeHoursEvent;
import d.a.a.f0.i.ConfirmCafeEvent;
import analytics2.AnalyticsTracker;
import d.a.a.k0.CafeLoadCallback;
import d.a.a.k0.DineInKeyListener;
import app.location.SnackbarStyle;
import d.a.a.r.i.ClickListener;
import com.telneto.bread.common.utils.EventBusProvider;
import com.telneto.bread.common.utils.KeyboardHelper;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.di2.DaggerAppComponent;
import d.f.a.b.b;

import java.math.BigDecimal;

import javax.inject.Inject;

import org.joda.time.DateTime;

import p.a.a_2;

/**
 * Table selection fragment for confirming a dine-in order at a cafe
 */
public class ConfirmDineInFragment extends BaseCafeSelectionFragment {
  public static final int DEFAULT_TABLE_ID = 0;

  public Context appContext;

  public OmniAppBar appBar;
  public TelnetoTextView cafeNameView;
  public PBEditText tableNumberInput;
  public TelnetoTextView skipTableView;

  /**
   * hoursResponse and pickupTime stay null until the first CafeHoursEvent without an error;
   * submitTableNumber dereferences hoursResponse.
   */
  public CafeHoursResponse hoursResponse;
  public CafeModel cafeModel;
  public FulfillmentType fulfillmentType;
  public PickupTime pickupTime;

  /**
   * Although these fields are marked for injection, onCreate assigns all of them by hand from the
   * app component.
   */
  @Inject public CartModel cartManager;
  @Inject public MenuLoader userSession;
  @Inject public KeyboardHelper keyboardHelper;
  @Inject public AuthManager storeSession;
  @Inject public SnackbarHelper messageHelper;

  /**
   * onConfirmCafeEvent tests these origin flags in a fixed order (combo, cart, past order,
   * recents), so when several are true the first one in that order decides the destination.
   */
  public boolean fromRecents;
  public boolean fromPastOrder;
  public boolean fromCart;
  public boolean openCheckout;
  public boolean fromCombo;
  /**
   * Login state captured in onCreate; after confirmation it is compared with the current state to
   * tell the cart summary whether the user signed in or out on this screen.
   */
  public boolean signedInAtStart;
  public Bundle comboBundle;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, cafe, cafeModel and fulfillmentType stay unset, and onResume calls
    // toString on fulfillmentType, so callers must pass at least the fulfillment type.
    if (getArguments() != null) {
      cafe = getArguments().getParcelable("com.telneto.bread.extra.CAFE");
      cafeModel = new CafeModel(cafe);
      fulfillmentType = (FulfillmentType) getArguments().get("com.telneto.bread.fulfillment.extra.type");
      // Arriving from either the cart summary or the checkout drawer counts as coming from the
      // cart.
      fromCart = getArguments().getBoolean("FROM_CART_SUMMARY", false)
          || getArguments().getBoolean("FROM_CHECKOUT_DRAWER", false);
      fromPastOrder = getArguments().getBoolean("FROM_PAST_ORDER", false);
      fromRecents = getArguments().getBoolean("FROM_RECENTS_AND_FAVORITES", false);
      openCheckout = getArguments().getBoolean("OPEN_CHECKOUT", false);
      comboBundle = getArguments().getBundle("COMBO_BUNDLE");
      // The combo flag sits inside the nested bundle, so it is read only when that bundle exists;
      // onConfirmCafeEvent forwards the whole bundle to MenuComboActivity.
      if (comboBundle != null) {
        fromCombo = comboBundle.getBoolean("FROM_COMBO", false);
      }
    }

    appContext = getContext();
    DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
    this.analytics = appComponent.analyticsTracker.get();
    this.globalConfigModel = appComponent.globalConfig.get();
    this.handler = new AnalyticsTracker();
    this.sharedPreferences = appComponent.sharedPreferences;
    this.snackbarHelper = new SnackbarHelper();
    this.eventBus = appComponent.eventBus();

    cartManager = appComponent.getCartModel().get();
    userSession = appComponent.menuModel();
    keyboardHelper = appComponent.keyboardHelper();
    storeSession = appComponent.accountManager.get();
    messageHelper = new SnackbarHelper();

    a_2.a(ConfirmDineInFragment.class.getSimpleName());

    signedInAtStart = storeSession.isLoggedIn();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_table_selector, container, false);

    // We save these views as member variables because they will get used in multiple methods
    appBar = (OmniAppBar) view.findViewById(R.id.appbar_table_selector);
    appBar.getBackArrow().setVisibility(View.VISIBLE);
    appBar.getBackArrow().setOnClickListener(new ClickListener() {
      @Override public void onClick(View view) {
        getActivity().onBackPressed();
      }
    });
    cafeNameView = (TelnetoTextView) view.findViewById(R.id.textview_cafe_name);
    tableNumberInput = (PBEditText) view.findViewById(R.id.edittext_table_number);
    skipTableView = (TelnetoTextView) view.findViewById(R.id.textview_skip_table_selection);
    skipTableView.styleAsLink();

    if (cafe != null) {
      cafeNameView.setText(cafe.getName());
    }

    // The cast requires the host to be ConfirmCafeActivity; any other host throws a
    // ClassCastException here.
    ConfirmCafeActivity activity = (ConfirmCafeActivity) getActivity();

    activity.animateViewEnterRight(view);

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Unregistering here pairs with the registration in onResume, so bus events are not delivered
    // while the fragment is paused.
    EventBusProvider.getInstance().unregister(this);
    keyboardHelper.hideKeyboard(tableNumberInput);
  }

  @Override
  public void onResume() {
    super.onResume();

    EventBusProvider.getInstance().register(this);

    final Cafe cafe = this.cafe;
    String fulfillmentType = this.fulfillmentType.toString();
    // The table number is read from the cart only when the cart has items; an empty cart sends an
    // empty string.
    String tableNumber = cartManager.getItemCount() > 0 ? cartManager.getTableNumber().toString() : "";
    String userId = storeSession.getUserId();
    boolean signedIn = storeSession.isSignedIn();

    // The callback is built from the same cafe, user id and sign-in flag that are sent with the
    // request.
    eventBus.confirmCafe(cafe, fulfillmentType, tableNumber, userId, signedIn,
        new CafeLoadCallback(this, cafe, userId, signedIn));

    tableNumberInput.requestFocus();
    keyboardHelper.showKeyboard(tableNumberInput);
  }

  @b
  public void onCafeHoursEvent(CafeHoursEvent event) {
    // On an error the key listener and the skip link are never attached, so nothing can call
    // submitTableNumber; only the snackbar with the error's display string appears.
    if (event.error == null) {
      hoursResponse = event.hours;
      cafeModel = event.cafe;

      updatePickupTime();

      // The inputs are wired only here, after hoursResponse and pickupTime are set, because
      // submitTableNumber reads hoursResponse.
      tableNumberInput.setOnKeyListener(new DineInKeyListener(this));

      skipTableView.setOnClickListener(new ClickListener() {
        @Override
        public void onClick(View v) {
          submitTableNumber(null);
        }
      });
    } else {
      messageHelper.showSnackbar(getView(), getResources(), event.error.getDisplayStringId(), SnackbarStyle.DARK);
    }
  }

  public final void updatePickupTime() {
    final DateTime currentTime = hoursResponse.getCurrentTime();
    final int leadTime = hoursResponse.getHoursForFulfillmentType(fulfillmentType).getLeadTime();

    // The pickup time is the cafe's current time plus the lead time for this fragment's
    // fulfillment type, expressed in the cafe's time zone. For example, 12:00 with a 15-minute
    // lead time gives 12:15.
    this.pickupTime = new PickupTime(currentTime.plusMinutes(leadTime), cafeModel.getCafeTimeZone(), true);
  }

  @b
  public void onConfirmCafeEvent(ConfirmCafeEvent event) {
    if (event.success) {
      if (fromCombo) {
        Intent intent = new Intent(appContext, MenuComboActivity.class);

        intent.putExtra("COMBO_BUNDLE", getArguments().getBundle("COMBO_BUNDLE"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (fromCart) {
        // The menu for the confirmed cafe is ensured before the cart summary opens. The second
        // argument is true only when the login state differs from the one captured in onCreate.
        ensureMenuLoaded(userSession, cafeModel.getCafeId());
        openCartSummary(openCheckout, signedInAtStart != storeSession.isLoggedIn());
      } else if (fromPastOrder) {
        Intent intent = new Intent(appContext, PastOrderListActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (fromRecents) {
        Intent intent = new Intent(appContext, RecentsAndFavoritesActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else {
        // With no origin flag set, the fragment records result 4568 and goes back if RewardHolder
        // reports rewards; otherwise it goes home.
        if (RewardHolder.instance.hasRewards()) {
          ServiceLifecycleRegistry.instance.setResult(4568);
          getActivity().onBackPressed();
        } else {
          goToHome();
        }
      }
    } else {
      // A failed confirmation keeps the user on this screen and shows the generic retry message.
      messageHelper.showMessage(getView(), getResources(), getResources().getString(R.string.generic_error_with_retry), SnackbarStyle.DARK);
    }
  }

  /**
   * A null or empty string means no table, and the table id stays null. "12" becomes 12. A
   * non-numeric value such as "12a" is logged and also falls back to null instead of blocking
   * submission.
   */
  public final void submitTableNumber(String tableNumber) {
    Integer tableId = null;

    if (tableNumber != null && !tableNumber.isEmpty()) {
      try {
        tableId = Integer.valueOf(tableNumber);
      } catch (NumberFormatException e) {
        a_2.d_4.c("Table NumberFormatException: %s", new Object[] {e.getMessage()});
      }
    }

    // The request always uses DINE_IN and that type's lead time, whatever fulfillmentType arrived
    // in the arguments; the pickup time computed earlier is passed unchanged.
    startConfirmCafe(cafeModel, FulfillmentType.DINE_IN,
        pickupTime, hoursResponse.getHoursForFulfillmentType(
            FulfillmentType.DINE_IN).getLeadTime(),
        null, tableId, BigDecimal.ZERO, null);
  }
}
