/*
 * Shows one past order: an app bar titled with the order id, a line naming the fulfillment type
 * and the first cafe, and a RecyclerView of the order's items. onCreate reads the order from the
 * arguments and takes every dependency from the app component, and onCreateView reads that order
 * directly. Each resume registers on the event bus, fetches the schedule and then fills the
 * adapter through fetchRecentItems. Item rows call back into this fragment to add items to the
 * cart or to favorites. Bus events and the favorites activity result then update the row held in
 * selectedViewHolder.
 */
package com.telneto.bread.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Destination;
import com.telneto.bread.common.models.Favorite;
import com.telneto.bread.common.models.PastOrder;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.fetchtasks.RecentItemsTransitionTask;
import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.network.fetchtasks.RemoveFavoriteItemTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import internal.app.core.adapters.PastOrderItemsAdapter;
import internal.app.core.bus.ItemAddedEvent;
import internal.app.core.bus.PastOrderAddToOrderEvent;
import internal.app.core.bus.PlacardLoadedEvent;
import internal.app.core.data.events.AddItemsEvent;
import events.CartUpdatedEvent;
import internal.app.core.data.repositories.ScheduleRepository;
import analytics2.AnalyticsTracker;
import internal.app.core.data.support.FetchTaskCallback;
import com.telneto.bread.network.l.FetchTask;
import app.di2.DaggerAppComponent;
import internal.app.core.di.CartProviders;
import internal.app.core.listeners.CartEventListener;
import internal.app.core.managers.AppPreferences;
import com.telneto.bread.order.CartModel;
import internal.app.core.managers.CategoryLoader;
import internal.app.core.managers.FavoritesManager;
import internal.app.core.managers.OrderFlowManager;
import internal.app.core.managers.RecentItem;
import app.availability.AvailabilityChecker;
import internal.app.core.providers.CartProvider;
import internal.app.core.providers.DataRepository;
import com.telneto.bread.features.cart.CartManager;
import internal.app.core.ui.helpers.ConfirmDialog;
import internal.app.core.ui.helpers.DayRangeFormatter;
import com.telneto.bread.common.utils.EnforcerProvider;
import internal.app.core.ui.helpers.OptionsHelper;
import com.telneto.bread.common.utils.SnackbarHelper;
import internal.app.core.ui.helpers.SodiumWarningController;
import d.a.a.r.i.ClickListener;
import app.location.SnackbarStyle;
import internal.app.core.ui.styles.UpsellDestination;
import internal.events.api.annotations.Subscribe2;

import platform.compat.app.BaseActivity2;
import tools.logging.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays the details of a past order.
 */
public class PastOrderDetailsFragment extends BaseOmniFragment implements CartEventListener {

    @Inject
    public DayRangeFormatter accessibilityHelper;

    @Inject
    public AvailabilityChecker scheduleStore;

    @Inject
    public CartProvider cartProvider;

    @Inject
    public CartManager menuRepository;

    @Inject
    public CartModel cartManager;

    @Inject
    public AppPreferences userSession;

    @Inject
    public SodiumWarningController sodiumWarningController;

    @Inject
    public FavoritesManager favoritesManager;

    @Inject
    public CategoryLoader analyticsManager;

    @Inject
    public DataRepository deliveryConfig;

    @Inject
    public OrderFlowManager orderFlowManager;

    @Inject
    public SnackbarHelper fragmentSnackbarHelper;

    @Inject
    public OptionsHelper errorHandler;

    public Context context;
    public ImageButton backArrow;
    public PastOrder pastOrder;
    public OmniAppBar appBar;
    public TelnetoTextView centerTitleText;

    public TextView addressText;
    public RecyclerView itemsRecyclerView;
    public PastOrderItemsAdapter adapter;
    public TelnetoTextView animatedTextView;
    /**
     * Row whose feedback label and favorite buttons are changed later. It is set by
     * addItemToFavorites and by PastOrderAddToOrderEvent, and read by animateItemAddedFeedback and
     * onActivityResult.
     */
    public RecyclerView.ViewHolder selectedViewHolder;
    /**
     * Set only in onActivityResult, so it stays 0 until a favorite has been added during this
     * fragment instance.
     */
    public long favoriteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        // Callers must pass the order under EXTRA_PAST_ORDER. Without it pastOrder stays null, yet
        // onCreateView and fetchRecentItems read it without a check.
        if (getArguments() != null && getArguments().getParcelable("EXTRA_PAST_ORDER") != null) {
            pastOrder = (PastOrder) getArguments().get("EXTRA_PAST_ORDER");
        }

        // Every dependency is assigned here from the component, so all of them are set before
        // onCreateView and the event handlers use them.
        DaggerAppComponent component = (DaggerAppComponent) getAppComponent();
        analytics = component.analyticsProvider.get();
        globalConfigModel = component.getGlobalConfigModelProvider().get();
        handler = new AnalyticsTracker();
        sharedPreferences = component.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        accessibilityHelper = component.dayRangeFormatter();
        scheduleStore = component.availabilityChecker();
        cartProvider = CartProviders.create(component.cartProviderSource);
        menuRepository = component.menuRepository();
        cartManager = component.getCartModelProvider().get();
        userSession = component.appPreferencesProvider.get();
        sodiumWarningController = component.sodiumWarningController();
        favoritesManager = component.favoritesManager();
        analyticsManager = component.categoryLoaderProvider.get();
        deliveryConfig = component.dataRepository();
        orderFlowManager = component.orderFlowManagerProvider.get();
        fragmentSnackbarHelper = new SnackbarHelper();
        errorHandler = new OptionsHelper();
        AppLogger.log(PastOrderDetailsFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_past_order_details, container, false);
        ((PastOrderDetailsActivity) getActivity()).animateViewEnterRight(view);

        appBar = (OmniAppBar) view.findViewById(R.id.order_details_appbar);
        centerTitleText = appBar.getCenterText();
        backArrow = appBar.getBackArrow();
        // Uses the host activity's back handling, the same path the system back button takes.
        backArrow.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void onViewClicked(final View v) {
                        getActivity().onBackPressed();
                    }
                });
        backArrow.setVisibility(View.VISIBLE);

        // For order id 123 the title reads "Order #123". The spoken description prefixes "Order
        // number " to that title after DayRangeFormatter.toAccessibleText has converted it.
        String tempTitle = "Order #" + pastOrder.getOrderId();
        centerTitleText.setText(tempTitle);
        centerTitleText.setContentDescription("Order number " + accessibilityHelper.toAccessibleText(tempTitle));
        centerTitleText.setVisibility(View.VISIBLE);

        addressText = (TextView) view.findViewById(R.id.order_details_address);
        // The default text is "<fulfillment name> · <address of first cafe>". Only the first cafe
        // is used, so the order needs at least one cafe.
        String add = Destination.toFulfillmentType(pastOrder.getSummary().getDestination()).getDisplayName() + " \u00B7 " + pastOrder.getCafes().get(0).getAddress();
        addressText.setText(add);

        // For DINEIN and RPU the cafe name replaces the address, giving "<fulfillment name> ·
        // <cafe name>".
        if (pastOrder.getSummary().getDestination() == Destination.DINEIN || pastOrder.getSummary().getDestination() == Destination.RPU) {
            String name = Destination.toFulfillmentType(pastOrder.getSummary().getDestination()).getDisplayName() + " \u00B7 " + pastOrder.getCafes().get(0).getName();
            addressText.setText(name);
        }

        // The spoken text joins the fulfillment name and cafe name with no separator, for every
        // destination, even when the visible text shows the address.
        addressText.setContentDescription(
                Destination.toFulfillmentType(pastOrder.getSummary().getDestination()).getDisplayName() +
                        pastOrder.getCafes().get(0).getName());

        // setup recycler view for items
        itemsRecyclerView = (RecyclerView) view.findViewById(R.id.order_details_recycler_list);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        itemsRecyclerView.setLayoutManager(llm);
        // The adapter is kept when the view is rebuilt, so it keeps whatever items
        // fetchRecentItems last gave it.
        if (adapter == null) {
            adapter = new PastOrderItemsAdapter(context, this);
        }
        itemsRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cart button on the host activity is shown only while an order is active. The cast
        // requires the host to be PastOrderDetailsActivity.
        if (cartManager.hasActiveOrder()) {
            ((PastOrderDetailsActivity) getActivity()).cartButton.setVisibility(View.VISIBLE);
            ((PastOrderDetailsActivity) getActivity()).cartButton.setAccessibilityTraversalBefore(R.id.past_orders_layout);
        }
    }

    /**
     * Looks both views up in the current view, so this can only run once onCreateView has
     * returned.
     */
    public void showSodiumWarning() {
        sodiumWarningController.showWarning(
                (TelnetoTextView) getView().findViewById(R.id.sodium_warning_text_view),
                (View) getView().findViewById(R.id.sodium_warning_separator));
    }

    /**
     * Discounts are cleared before either branch, so a reordered item carries none of the old
     * order's discounts. Without an active order, the item is parked as pending on the cart model
     * and StartOrderActivity is launched to begin an order. Otherwise the item goes straight into
     * the cart with no upsell.
     */
    public void addPastItemToOrder(CartItem cartItem) {
        cartItem.clearDiscounts();

        // if you don't have an active order continue to place an order....
        if (!cartManager.hasActiveOrder()) {
            cartManager.setPendingItem(cartItem);
            Intent intent = new Intent(getActivity(), StartOrderActivity.class);
            intent.putExtra("FROM_PAST_ORDER", true);
            intent.putExtra(StartOrderActivity.class.getSimpleName(), AddToOrderButtonView.class.getSimpleName());
            startActivity(intent);
        } else {
            cartManager.addItem(cartItem, true, UpsellDestination.NONE);
        }
    }

    /**
     * Remembers the row, then opens AddFavoritesActivity with the item under "FAVORITE". Request
     * code 28 is the code onActivityResult matches.
     */
    public void addItemToFavorites(CartItem cartItem, RecyclerView.ViewHolder viewHolder) {
        selectedViewHolder = viewHolder;
        Bundle bundle = new Bundle();
        bundle.putParcelable("FAVORITE", cartItem);
        Intent i = new Intent(context, AddFavoritesActivity.class);
        i.putExtras(bundle);
        startActivityForResult(i, 28);
    }

    /**
     * Combo bundles travel under "COMBO_BUNDLE" and all others under "PLACARD_BUNDLE".
     */
    public void startActivityWithBundle(Bundle bundle, Class<? extends BaseActivity2> activityClass, boolean isCombo) {

        Intent intent = new Intent(getActivity(), activityClass);
        if (isCombo) {
            intent.putExtra("COMBO_BUNDLE", bundle);
        } else {
            intent.putExtra("PLACARD_BUNDLE", bundle);
        }
        startActivity(intent);
    }

    /**
     * Any holder that is not an ItemViewHolder is cast to CompactItemViewHolder, since the adapter
     * shows these two row types. The label changes only while an order is active: "item added"
     * fades in, dark grey, over 2000 ms. It then returns to the add-to-order text in dark green
     * and posts ItemAddedEvent(true).
     */
    public final void animateItemAddedFeedback() {

        if (selectedViewHolder instanceof PastOrderItemsAdapter.ItemViewHolder) {
            animatedTextView = ((PastOrderItemsAdapter.ItemViewHolder) selectedViewHolder).addedText;
        } else {
            animatedTextView = ((PastOrderItemsAdapter.CompactItemViewHolder) selectedViewHolder).addedText;
        }
        if (cartManager.hasActiveOrder()) {
            animatedTextView.setText(R.string.item_added_period);
            animatedTextView.setTextColor(context.getColor(R.color.dark_grey));
            ObjectAnimator obj = ObjectAnimator.ofFloat(animatedTextView, "alpha", 0f, 1f);
            obj.setDuration(2000).start();
            obj.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            super.onAnimationRepeat(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animatedTextView.setText(R.string.add_to_order);
                            animatedTextView.setTextColor(context.getColor(R.color.dark_green));
                            EnforcerProvider.getInstance().post(new ItemAddedEvent(true));
                        }
                    });
        }
    }

    /**
     * Fades in the label that the last animateItemAddedFeedback call picked, over 300 ms, then
     * shows a generic error snackbar.
     */
    public final void animateAddFailure() {

        ObjectAnimator obj = ObjectAnimator.ofFloat(animatedTextView, "alpha", 0f, 1f);
        obj.setDuration(300).start();
        obj.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        fragmentSnackbarHelper.showSnackbar(
                                getView(),
                                getResources(),
                                "Sorry, something went wrong. Please try again later.",
                                SnackbarStyle.DARK);
                    }
                });
    }

    /**
     * The id removed is the favoriteId stored by the latest successful onActivityResult. The row
     * updated is the given viewHolder.
     */
    public void showRemoveFavoriteDialog(final RecyclerView.ViewHolder viewHolder) {
        final ConfirmDialog dialog = new ConfirmDialog(context);

        View.OnClickListener removeListener = new ClickListener() {
            @Override
            public void onViewClicked(View v) {
                // The id is copied when the button is clicked, so a later onActivityResult
                // changing favoriteId cannot alter this request.
                final long removedFavoriteId = favoriteId;
                RemoveFavoriteItemTask removeFavoritesTask = new RemoveFavoriteItemTask(removedFavoriteId);
                removeFavoritesTask.setCallback(new RetrofitTaskCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // Callbacks can arrive after the fragment has paused. The local favorites
                        // list and the row are then left unchanged; otherwise the row switches
                        // back to showing the add button.
                        if (isResumed()) {
                            favoritesManager.removeFavorite(removedFavoriteId);
                            if (viewHolder instanceof PastOrderItemsAdapter.ItemViewHolder) {
                                ((PastOrderItemsAdapter.ItemViewHolder) viewHolder).addFavoriteView.setVisibility(View.VISIBLE);
                                ((PastOrderItemsAdapter.ItemViewHolder) viewHolder).removeFavoriteView.setVisibility(View.GONE);
                            } else {
                                ((PastOrderItemsAdapter.CompactItemViewHolder) viewHolder).addFavoriteView.setVisibility(View.VISIBLE);
                                ((PastOrderItemsAdapter.CompactItemViewHolder) viewHolder).removeFavoriteView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onException(TelnetoException exception) {
                        if (isResumed()) {
                            fragmentSnackbarHelper.showSnackbar(getView(), getResources(), getString(R.string.generic_error_with_retry), SnackbarStyle.DARK);
                        }
                    }
                });
                if (!removeFavoritesTask.isRunning()) {
                    removeFavoritesTask.call();
                }
                // The dialog closes right away, without waiting for the network result.
                dialog.dismiss();
            }
        };
        dialog.confirmButton.setOnClickListener(removeListener);
        dialog.setContent(getString(R.string.remove_favorite_header), null, getString(R.string.remove_favorites_button), getString(R.string.remove_favorites_link));
        dialog.show();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request 28 is handled, so a cancelled add leaves the row as it
        // was. The returned id is stored for a later removal and the row switches to the remove
        // button; a missing Favorite shows an error snackbar instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 28) {
            Favorite returnedFavorite = data.getExtras().getParcelable("FAVORITE");
            if (returnedFavorite != null) {
                favoriteId = returnedFavorite.getFavoriteId();
                if (selectedViewHolder instanceof PastOrderItemsAdapter.ItemViewHolder) {
                    ((PastOrderItemsAdapter.ItemViewHolder) selectedViewHolder).addFavoriteView.setVisibility(View.GONE);
                    ((PastOrderItemsAdapter.ItemViewHolder) selectedViewHolder).removeFavoriteView.setVisibility(View.VISIBLE);
                } else {
                    ((PastOrderItemsAdapter.CompactItemViewHolder) selectedViewHolder).addFavoriteView.setVisibility(View.GONE);
                    ((PastOrderItemsAdapter.CompactItemViewHolder) selectedViewHolder).removeFavoriteView.setVisibility(View.VISIBLE);
                }
            } else {
                fragmentSnackbarHelper.showSnackbar(getView(), getResources(), getString(R.string.add_favorites_error), SnackbarStyle.DARK);
            }
        }
    }

    /**
     * A null addedItem plays the success animation and a non-null one plays the failure animation.
     * Nothing happens unless the fragment is resumed.
     */
    @Subscribe2
    public void onAddItemsEvent(AddItemsEvent event) {
        if (isResumed()) {
            if (event.addedItem == null) {
                animateItemAddedFeedback();
            } else {
                animateAddFailure();
            }
        }
    }

    @Subscribe2
    public void onCartUpdatedEvent(CartUpdatedEvent event) {
        // Silent cart updates are ignored. For the others the same rule applies on cartItem: null
        // gives the success animation, anything else the failure one.
        if (isResumed() && !event.silent) {
            if (event.cartItem == null) {
                animateItemAddedFeedback();
            } else {
                animateAddFailure();
            }
        }
    }

    @Subscribe2
    public void onPastOrderAddToOrderEvent(PastOrderAddToOrderEvent event) {
        // Records the tapped row so that the next feedback animation targets it.
        selectedViewHolder = event.viewHolder;
    }

    @Override
    public void onPause() {
        // Registration is paired with onResume, so the bus subscribers here run only between
        // resume and pause. onPlacardLoadedEvent has no resumed check of its own and depends on
        // this.
        EnforcerProvider.getInstance().unregister(this);
        super.onPause();
    }

    @Subscribe2
    public void onPlacardLoadedEvent(PlacardLoadedEvent event) {
        ((TelnetoTextView) getView().findViewById(R.id.nutrition_text_view)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        EnforcerProvider.getInstance().register(this);
        // The schedule is refreshed on each resume. fetchRecentItems runs whether the fetch
        // succeeds or fails, so the list is always rebuilt, using whatever
        // ScheduleRepository.currentSchedule holds at that time.
        ScheduleRepository.Companion.fetchSchedule(userSession.getUserId(), cartManager.getCartId(), new ScheduleRepository.ScheduleCallback() {
            @Override
            public void onSuccess(ScheduleAndStockout schedule) {
                fetchRecentItems(PastOrderDetailsFragment.this);
            }

            @Override
            public void onException(TelnetoException exception) {
                fetchRecentItems(PastOrderDetailsFragment.this);
            }
        });
    }

    /**
     * Static and given the fragment explicitly, so the callbacks reach its state only through that
     * reference. The single order is wrapped in a list for RecentItemsTransitionTask, which also
     * receives the current schedule and false.
     */
    public static void fetchRecentItems(final PastOrderDetailsFragment fragment) {
        List<PastOrder> singleItemList = Collections.singletonList(fragment.pastOrder);
        FetchTask<List<RecentItem>> recentItemsTask = new RecentItemsTransitionTask(singleItemList, ScheduleRepository.currentSchedule, false);
        recentItemsTask.setCallback(new FetchTaskCallback<List<RecentItem>>() {
            @Override
            public void onSuccess(List<RecentItem> result) {
                // A fragment that is no longer resumed skips the update; the next resume fetches
                // again anyway.
                if (fragment.isResumed()) {
                    List<CartItem> validItems = new ArrayList<>();
                    // A null or empty result gives an empty list. For example, three recent items
                    // become three CartItems through toCartItem.
                    if (!CollectionUtils.isEmpty(result)) {
                        for (RecentItem recentItem : result) {
                            validItems.add(recentItem.toCartItem());
                        }
                    }
                    PastOrderItemsAdapter adapter = fragment.adapter;
                    ScheduleAndStockout schedule = ScheduleRepository.currentSchedule;
                    // Each adapter refresh resets the same four fields, itemSet, items, mode and
                    // schedule, before notifying.
                    adapter.itemSet = new HashSet<>();
                    adapter.items = validItems;
                    adapter.mode = "none";
                    adapter.schedule = schedule;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onException(TelnetoException exception) {
                // Fall back to the items stored on the past order itself.
                if (fragment.isResumed()) {
                    PastOrderItemsAdapter adapter = fragment.adapter;
                    // Unlike the success path, these items come straight from the order without
                    // conversion.
                    List<CartItem> items = fragment.pastOrder.getItems();
                    ScheduleAndStockout schedule = ScheduleRepository.currentSchedule;
                    adapter.itemSet = new HashSet<>();
                    adapter.items = items;
                    adapter.mode = "none";
                    adapter.schedule = schedule;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if (!recentItemsTask.isRunning()) {
            recentItemsTask.execute();
        }
    }
}
