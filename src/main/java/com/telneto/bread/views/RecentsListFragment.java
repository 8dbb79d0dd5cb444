/*
 * Shows the signed-in user's recent orders and items in a list, with actions to add or remove
 * favorites and to order again. On each resume while no past orders are held, it fetches up to ten
 * past orders, loads the cafe's schedule and stockout data if none is cached, and turns both into
 * recent items through a background task. That task's result is pushed into a lazily built
 * RecentsAdapter by refreshRecentsList. Favorite changes go through AddFavoritesActivity and a
 * result callback, with the tapped view holder kept in selectedViewHolder so its buttons can be
 * toggled later. Ordering again clears discounts, asks before dropping items that are not
 * AVAILABLE, then either adds items to the cart directly or hands them to StartOrderActivity.
 */
package com.telneto.bread.views;

import app.payment3.DetailBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Favorite;
import com.telneto.bread.common.models.PastOrder;
import com.telneto.bread.common.models.PastOrdersListCallParams;
import com.telneto.bread.common.models.ProductAvailability;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.features.startorder.StartOrderActivity;
import com.telneto.bread.fetchtasks.PastOrdersFetchTask;
import com.telneto.bread.fetchtasks.RecentItemsTransitionTask;
import com.telneto.bread.network.fetchtasks.RemoveFavoriteItemTask;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;
import com.telneto.bread.views.menu.views.MenuCategoryActivity;

import app.auth2.AuthManager;

import com.telneto.bread.features.cart.CartRepository;

import i9.CartItemUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import m8.RecentItemViewHolder;
import m8.RecentOrderViewHolder;
import m8.RecentsAdapter;

import com.telneto.bread.order.CafeSelectionManager;

import org.jetbrains.annotations.NotNull;

import com.telneto.bread.common.utils.ModalDialog;
import com.telneto.bread.common.utils.SnackbarHelper;
import p9.RecentItemsLoader;
import helpers.SodiumWarningHelper;

import com.telneto.bread.order.CartModel;
import models.ScheduleAndStockoutRepository;

import ze.RecentsActionListener;

/**
 * Passes itself to RecentsAdapter as its RecentsActionListener; every dependency is assigned in
 * onCreate, so it must run before any view callback uses them.
 */
public class RecentsListFragment extends BaseOmniFragment implements RecentsActionListener {

    public static final int DEFAULT_VALUE = 0;

    public NestedScrollView recentsLayout;

    public TelnetoTextView useMyOwnCupTextView;

    /**
     * Recent items built from pastOrders by loadRecentItems; while this is empty,
     * refreshRecentsList leaves the layouts untouched.
     */
    public List<DetailBase> recentItems = new ArrayList<>();

    public RecyclerView recentsRecyclerView;

    /**
     * Although marked for injection, this and the other injected fields below are assigned
     * directly from the app component in onCreate.
     */
    @Inject
    public CartRepository cartManager;

    @Inject
    public com.telneto.bread.network.repositories.FavoriteCartItemRepository favoritesRepository;

    @Inject
    public com.telneto.bread.order.OrderMenuRepository orderRepository;

    /**
     * cartService and orderManager share the CartModel type but come from different component
     * providers; drive-thru state, order type and pending items are read through cartService, the
     * cafe id and cafe session through orderManager.
     */
    @Inject
    public CartModel cartService;

    @Inject
    public CartModel orderManager;

    @Inject
    public SodiumWarningHelper sodiumWarningHelper;

    @Inject
    public com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager favoritesManager;

    @Inject
    public RecentItemsLoader recentItemsLoader;

    @Inject
    public CafeSelectionManager userProfileManager;

    /**
     * Taken from the same provider as the base class's telnetoAccountManager; used here for login
     * state and the billing id.
     */
    @Inject
    public AuthManager sessionManager;

    /**
     * Separate from the base class's snackbarHelper; every snackbar in this fragment goes through
     * this instance.
     */
    @Inject
    public SnackbarHelper navigator;

    @Inject
    public flags.FeatureFlagsModel featureFlags;

    @Inject
    public ScheduleAndStockoutRepository scheduleRepository;

    /**
     * Acts as the fetch gate in onResume: past orders are requested only while this list is empty,
     * so a fetch that leaves it empty is made again on the next resume.
     */
    public List<PastOrder> pastOrders = new ArrayList<>();

    /**
     * Captured once in onCreate and used for the layout manager, adapter, dialogs and intents.
     */
    public Context context;

    /**
     * Id of the favorite last returned by AddFavoritesActivity; showRemoveFavoriteDialog deletes
     * whatever id this holds when its button is clicked.
     */
    public long favoriteId;

    /**
     * The row whose favorite buttons were last acted on; onActivityResult and the remove callback
     * treat anything that is not a RecentOrderViewHolder as a RecentItemViewHolder.
     */
    public RecyclerView.ViewHolder selectedViewHolder;

    public RelativeLayout emptyLayout;

    public FragmentManager fragmentManager;

    public RecentsAdapter adapter;

    /**
     * Cached across resumes once loaded, so later fetches skip the schedule request; it stays null
     * if loading fails, and that null is passed on to the recent-items task and the adapter.
     */
    public ScheduleAndStockout scheduleAndStockout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is cast to its concrete Dagger class to reach its provider fields and
        // accessors directly, and each dependency is fetched from it here.
        app.di2.DaggerAppComponent appComponent = (app.di2.DaggerAppComponent) getAppComponent();

        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get();
        handler = new com.telneto.bread.network.utils.MainLoopHandler();
        sharedPreferences = appComponent.sharedPreferences();
        snackbarHelper = new SnackbarHelper();
        cafeSearchAndHoursRepository = appComponent.cafeSearchAndHoursRepositoryProvider.get();

        cartManager = appComponent.cartManager();
        favoritesRepository = appComponent.provideFavoritesRepository();
        orderRepository = appComponent.getOrderRepository().get();
        cartService = appComponent.getCartModelProvider().get();
        orderManager = appComponent.orderManagerProvider.get();
        sodiumWarningHelper = appComponent.sodiumWarningHelper();
        favoritesManager = appComponent.favoritesManager();
        // The recent-items loader comes from a factory call on the component's app module rather
        // than from a provider.
        recentItemsLoader = f9.RecentItemsLoaderFactory.provide(appComponent.appModule);
        userProfileManager = appComponent.cafeSelectionManagerProvider.get();
        sessionManager = appComponent.telnetoAccountManagerProvider.get();
        navigator = new SnackbarHelper();
        featureFlags = appComponent.featureFlagsModel();
        scheduleRepository = appComponent.scheduleRepositoryProvider.get();

        // getContext() is valid here because a fragment is attached by the time onCreate runs.
        context = getContext();
        // The parent manager is where onActivityResult looks up FavoritesListFragment by its
        // simple class name.
        fragmentManager = getParentFragmentManager();
        logging.Logger.INSTANCE.i("RecentsListFragment");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recents, container, false);

        recentsLayout = v.findViewById(R.id.recents_layout);
        useMyOwnCupTextView = v.findViewById(R.id.use_my_own_cup_text_view);
        recentsRecyclerView = v.findViewById(R.id.recents_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recentsRecyclerView.setLayoutManager(layoutManager);
        emptyLayout = v.findViewById(R.id.layout_no_recents);

        TelnetoButton exploreMenuButton = v.findViewById(R.id.button_explore_menu_recent);
        exploreMenuButton.setOnClickListener(new app.click.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Requires the host to be RecentsAndFavoritesActivity, since any other host makes
                // this cast throw; when opened from the menu it goes back to it, otherwise a new
                // MenuCategoryActivity is started.
                boolean fromMenu = ((RecentsAndFavoritesActivity) getActivity()).fromMenu;
                if (fromMenu) {
                    getActivity().onBackPressed();
                } else {
                    Intent intent = new Intent(getActivity(), MenuCategoryActivity.class);
                    startActivity(intent);
                }
            }
        });

        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list sits inside the NestedScrollView recentsLayout, so its own nested scrolling is
        // turned off and the outer view scrolls the whole content.
        recentsRecyclerView.setNestedScrollingEnabled(false);
        recentsRecyclerView.setAdapter(getAdapter());
        // On first creation recentItems is empty and this returns early; when the view is rebuilt
        // with items already loaded, it fills the adapter at once.
        refreshRecentsList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears any row selection each time the fragment resumes and redraws the rows with it
        // cleared.
        getAdapter().selectedItems = new HashSet<>();
        getAdapter().notifyDataSetChanged();
        if (sessionManager.isLoggedIn()) {
            // The drive-thru flag is refreshed on every resume, but only for a logged-in user.
            getAdapter().driveThru = cartService.isDriveThru();
            if (pastOrders.isEmpty()) {
                // Requests past orders for the current cafe and the account's billing id, with
                // "10" as the count argument and an empty string as the last parameter.
                final PastOrdersFetchTask task = new PastOrdersFetchTask(new PastOrdersListCallParams(userProfileManager.getCurrentCafeId(), sessionManager.getAccountStore().getBillingId(), Integer.valueOf(10).toString(), ""));

                task.setCallback(new RetrofitTaskCallback() {
                    @Override
                    public void onException(TelnetoException e) {
                        // The callback can arrive after the fragment has paused, and the snackbar
                        // needs the view and resources, so it is shown only while resumed.
                        if (isResumed()) {
                            navigator.showResource(getView(), getResources(), R.string.recents_loading_error, app.location.SnackbarStyle.DARK);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        List result = (List) response;
                        if (result != null) {
                            // The raw response is copied into a new list before task.getPastOrders
                            // converts it, and that result replaces pastOrders.
                            pastOrders = task.getPastOrders(new ArrayList<>(result));
                            if (!CollectionUtils.isEmpty(pastOrders)) {
                                // With a cached schedule the recent items are built at once;
                                // otherwise the schedule is loaded first for orderManager's cafe
                                // and cartService's order type, and the items are built either
                                // way, on failure with scheduleAndStockout still null.
                                if (scheduleAndStockout != null) {
                                    loadRecentItems(RecentsListFragment.this);
                                } else {
                                    scheduleRepository.loadSchedule(orderManager.getCafeId(), cartService.getOrderType(), false, new ScheduleAndStockoutRepository.Callback() {
                                        @Override
                                        public void onException(TelnetoException e) {
                                            loadRecentItems(RecentsListFragment.this);
                                        }

                                        @Override
                                        public void onScheduleLoaded(ScheduleAndStockout schedule) {
                                            scheduleAndStockout = schedule;
                                            loadRecentItems(RecentsListFragment.this);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

                if (!task.isRunning()) {
                    task.call();
                }
            } else if (featureFlags.isRecentsRefreshEnabled()) {
                refreshRecentsList();
            }
        }
    }

    /**
     * Loads the recent items
     *
     * @param recentsListFragment this fragment
     */
    public static void loadRecentItems(RecentsListFragment recentsListFragment) {
        // Static, taking the fragment explicitly; the task reads pastOrders and
        // scheduleAndStockout as they stand at this call, and on success its list replaces
        // recentItems and the view is refreshed.
        com.telneto.bread.network.roboasync.RoboAsyncTask getRecentItemsTask = new RecentItemsTransitionTask(recentsListFragment.pastOrders, recentsListFragment.scheduleAndStockout, true);
        getRecentItemsTask.setCallback(new com.telneto.bread.network.utils.TaskCallback<List<DetailBase>>() {
            @Override
            public void onSuccess(List<DetailBase> result) {
                recentsListFragment.recentItems = result;
                recentsListFragment.refreshRecentsList();
            }
        });

        if (!getRecentItemsTask.isRunning()) {
            getRecentItemsTask.execute();
        }

    }

    public final void showSodiumWarning() {
        // Needs the view to exist, since both the text view and the separator are looked up in
        // getView() on each call.
        sodiumWarningHelper.showWarning((TelnetoTextView) getView().findViewById(R.id.sodium_warning_text_view), getView().findViewById(R.id.sodium_warning_separator));
    }

    public final RecentsAdapter getAdapter() {
        // Built once on first use; onViewCreated, onResume and refreshRecentsList all share this
        // one instance.
        if (adapter == null) {
            adapter = new RecentsAdapter(
                    context,
                    cartManager,
                    favoritesRepository,
                    orderRepository,
                    orderManager,
                    recentItemsLoader,
                    userProfileManager,
                    this);
        }
        return adapter;
    }

    public final void refreshRecentsList() {

        // Skips all work when the view is gone, as happens when the recent-items task finishes
        // after onDestroyView.
        if (getView() != null) {
            // An empty list returns before the empty-state layout is touched, so the visibility
            // set by the layout file stays as it is.
            if (CollectionUtils.isEmpty(recentItems)) {
                return;
            } else {
                emptyLayout.setVisibility(View.GONE);
                recentsLayout.setVisibility(View.VISIBLE);
            }
            RecentsAdapter recentsAdapter = getAdapter();
            // Selection is reset before the adapter receives the new items and schedule, and then
            // the whole list is redrawn.
            recentsAdapter.selectedItems = new HashSet<>();
            recentsAdapter.recentItems = recentItems;
            recentsAdapter.scheduleAndStockout = scheduleAndStockout;
            recentsAdapter.notifyDataSetChanged();
        }
    }

    public final void openAddFavorite(CartItem cartItem, RecyclerView.ViewHolder viewHolder) {
        // Kept so onActivityResult can flip this row's add and remove favorite buttons once
        // AddFavoritesActivity returns.
        selectedViewHolder = viewHolder;
        Bundle extras = new Bundle();
        extras.putParcelable("FAVORITE", cartItem);

        Intent intent = new Intent(context, AddFavoritesActivity.class);
        intent.putExtras(extras);
        // Request code 28 is the one onActivityResult matches in order to read back the saved
        // favorite.
        startActivityForResult(intent, 28);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Canceled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 28) {
                // The result intent must carry extras; if it has no favorite under "FAVORITE", the
                // add-favorites error snackbar is shown instead.
                Favorite favorite = intent.getExtras().getParcelable("FAVORITE");
                if (favorite != null) {
                    favoriteId = favorite.getFavoriteId();
                    if (selectedViewHolder instanceof RecentOrderViewHolder) {
                        ((RecentOrderViewHolder) selectedViewHolder).addFavoriteButton.setVisibility(View.GONE);
                        ((RecentOrderViewHolder) selectedViewHolder).removeFavoriteButton.setVisibility(View.VISIBLE);
                    } else {
                        ((RecentItemViewHolder) selectedViewHolder).addFavoriteButton.setVisibility(View.GONE);
                        ((RecentItemViewHolder) selectedViewHolder).removeFavoriteButton.setVisibility(View.VISIBLE);
                    }
                    // Requires the favorites tab to be registered in the parent manager under
                    // FavoritesListFragment's simple class name; its loaded flag is cleared after
                    // a favorite is added here.
                    FavoritesListFragment favoritesFragment = (FavoritesListFragment) fragmentManager.findFragmentByTag(FavoritesListFragment.class.getSimpleName());
                    favoritesFragment.setFavoritesLoaded(false);
                } else {
                    navigator.showText(getView(),getResources(),getString(R.string.add_favorites_error), app.location.SnackbarStyle.DARK);
                }
            }
        }
    }

    public final void showRemoveFavoriteDialog() {
        final ModalDialog dialog = new ModalDialog(context);

        dialog.setPrimaryClickListener(new app.click.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                final RecentsListFragment recentsFragment = RecentsListFragment.this;

                // Copied into a local so the success callback deletes the same id from the
                // favorites cache even if the field changes while the request runs.
                final long favoriteId = recentsFragment.favoriteId;
                RemoveFavoriteItemTask removeFavoriteItemTask = new RemoveFavoriteItemTask(favoriteId);
                removeFavoriteItemTask.setCallback(new RetrofitTaskCallback<Void>() {

                    @Override
                    public void onException(TelnetoException e) {
                        // Both callbacks act only while resumed; a success that arrives while the
                        // fragment is not resumed skips both the cache delete and the button
                        // change.
                        if (isResumed()) {
                            navigator.showText(getView(),getResources(),getString(R.string.generic_error_with_retry), app.location.SnackbarStyle.DARK);
                        }
                    }

                    @Override
                    public void onSuccess(Void response) {
                        if (isResumed()) {
                            favoritesManager.getCache().deleteFavorite(favoriteId);
                            if (selectedViewHolder instanceof RecentOrderViewHolder) {
                                ((RecentOrderViewHolder) selectedViewHolder).addFavoriteButton.setVisibility(View.VISIBLE);
                                ((RecentOrderViewHolder) selectedViewHolder).removeFavoriteButton.setVisibility(View.GONE);
                            } else {
                                ((RecentItemViewHolder) selectedViewHolder).addFavoriteButton.setVisibility(View.VISIBLE);
                                ((RecentItemViewHolder) selectedViewHolder).removeFavoriteButton.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                if (!removeFavoriteItemTask.isRunning()) {
                    removeFavoriteItemTask.call();
                }
                // The dialog closes as soon as the request starts, without waiting for its result.
                dialog.dismiss();
            }
        });
        // No subheader is shown, and only the primary action has a listener set here.
        dialog.showDialog(true, getString(R.string.remove_favorite_header), null, getString(R.string.remove_favorites_button), getString(R.string.remove_favorites_link));
    }

    public final void startActivityWithBundle(Bundle extras, Class<? extends AppCompatActivity> activity, boolean isCombo) {
        Intent intent = new Intent(getActivity(), activity);
        // The extras go under "COMBO_BUNDLE" for combos and under "PLACARD_BUNDLE" otherwise, so
        // the target activity must read the matching key.
        if (isCombo) {
            intent.putExtra("COMBO_BUNDLE", extras);
        } else {
            intent.putExtra("PLACARD_BUNDLE", extras);
        }
        startActivity(intent);
    }

    /**
     * Checks if a currently un-available recent order is still un-available,
     * If it is still unavailable, if it can be added to the cart (pop up opens).
     * Or if it is available, directly add to cart
     *
     * @param list list of CartItems to check
     */
    public final void checkAvailabilityAndAddToCart(final List<CartItem> list) {
        // CollectionUtils.isEmpty treats null like an empty list, so both return without a dialog
        // or any cart change.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (CartItem cartItem : list) {
            // Discounts are cleared on the caller's own CartItem objects before anything else, so
            // they stay cleared even if the user dismisses the dialog.
            cartItem.clearDiscounts();
        }

        // Only decides whether any item is not AVAILABLE; the dialog header counts all such items
        // further down.
        CartItem firstUnavailable = null;
        for (CartItem cartItem : list) {
            if (cartItem.getAvailability() != ProductAvailability.AVAILABLE) {
                firstUnavailable = cartItem;
                break;
            }
        }
        if (firstUnavailable != null) {

            final ModalDialog dialog = new ModalDialog(context);
            dialog.setPrimaryClickListener(new app.click.SingleClickListener() {
                @Override
                public void onSingleClick(@NotNull View v) {
                    // The primary action starts an order with whatever
                    // CartItemUtils.filterAvailableItems returns for the original list.
                    List<CartItem> cartItems = CartItemUtils.filterAvailableItems(list);
                    startOrderWithItems(cartItems);
                    dialog.dismiss();
                }
            });

            List<CartItem> unavailableItems = new ArrayList<>();
            for (CartItem cartItem : list) {
                if (cartItem.getAvailability() != ProductAvailability.AVAILABLE) {
                    unavailableItems.add(cartItem);
                }
            }

            // The header is formatted with the unavailable count: for five items of which two are
            // not AVAILABLE, it receives "2".
            dialog.showDialog(true, getString(R.string.add_order_to_cart_modal_header, String.valueOf(unavailableItems.size())),
                    getString(R.string.add_order_to_cart_modal_subheader),
                    getString(R.string.add_order_to_cart_modal_button_text),
                    getString(R.string.add_order_to_cart_modal_link_text));
        } else {
            startOrderWithItems(list);
        }
    }

    public final void startOrderWithItems(List<CartItem> cartItems) {
        // A drive-thru order with a current cafe gets a copy of the list added straight to the
        // cart with CartItemSource.NONE, and no other screen is opened.
        if (cartService.isDriveThru() && orderManager.getCafeSession().getCurrentCafe() != null) {
            cartService.addItemsBatch(new ArrayList<>(cartItems), app.location.CartItemSource.NONE, true);
        } else {
            // Otherwise the pending cart items are replaced rather than appended to, so
            // StartOrderActivity gets exactly these items, flagged as coming from recents and
            // favorites.
            cartService.getPendingCartItems().items.clear();
            cartService.getPendingCartItems().items.addAll(cartItems);
            Intent v = new Intent(getActivity(), StartOrderActivity.class);
            v.putExtra("FROM_RECENTS_AND_FAVORITES", true);
            startActivity(v);
        }
    }

}
