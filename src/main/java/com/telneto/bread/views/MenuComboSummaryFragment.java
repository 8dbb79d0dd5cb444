/*
 * Drives the summary screen of a two-pick combo meal. It shows both picks with images, price,
 * calories and ingredients, plus an optional side, a sodium warning, a favorite star and an
 * add-to-order button. Shared combo state lives in a ComboBuilderFragment, found by tag in the
 * parent fragment manager, while the two picks are re-read from CartSession on every resume.
 * onCreate reads arguments and pulls dependencies from the app component, onCreateView wires views
 * and click handlers, and onResume copies the picks into the combo state, fills missing image keys
 * and prices, redraws the summary text and starts a cart sync. After the item reaches the cart,
 * the event handlers offer a beverage upsell or navigate back, then clear the stored picks.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.Favorite;
import com.telneto.bread.common.models.ModifierItem;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.models.PlacardSource;
import com.telneto.bread.common.models.ProductAvailability;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.common.models.SideItem;
import com.telneto.bread.common.models.UpsellItem;
import com.telneto.bread.common.models.UpsellProgram;
import com.telneto.bread.common.models.VisibleItems;
import com.telneto.bread.common.views.TelnetoTextView;

import app.shared.core.cart.AppPreferences;
import com.telneto.bread.order.CartModel;
import app.shared.core.cart.CartSession;
import app.shared.core.cart.CartSnapshotCallback;
import app.shared.core.cart.CategoryLoader;
import app.shared.core.cart.ComboCartState;
import app.shared.core.cart.DrawerData;
import app.shared.core.cart.PriceSummaryCalculator;
import app.shared.core.combo.ComboProductListener;
import app.auth2.AuthManager;
import events.CartUpdatedEvent;
import app.shared.core.data.sync.CartSyncClient;
import analytics2.AnalyticsTracker;
import app.di2.DaggerAppComponent;
import app.shared.core.di.ImageCacheProvider;
import app.shared.core.events.CartAnimationFinishedEvent;
import app.shared.core.events.ItemAddedEvent;
import app.shared.core.events.RemoveFavoritesFailedEvent;
import app.shared.core.navigation.BackNavigator;
import app.shared.core.ui.ComboBuilderFragment;
import app.availability.AvailabilityChecker;
import app.shared.core.util.DataRepository;
import app.shared.core.util.ImageCache;
import app.shared.core.util.PriceEstimator;
import app.shared.core.util.SidePlacardBuilder;
import com.telneto.bread.features.cart.CartManager;
import app.shared.core.view.helpers.ConfirmDialog;
import com.telneto.bread.common.utils.EnforcerProvider;
import app.shared.core.view.helpers.OptionsHelper;
import app.shared.core.view.helpers.SideFormatter;
import com.telneto.bread.common.utils.SnackbarHelper;
import app.shared.core.view.helpers.SodiumWarningPresenter;
import d.a.a.r.i.ClickListener;
import app.shared.core.view.listeners.ComboSideListener;
import app.shared.core.view.listeners.ListenerHolder;
import app.location.SnackbarStyle;
import app.shared.core.view.types.UpsellDestination;
import d.f.a.b.b;
import ext.text.format.helpers.ListFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Serves as the side listener for the sides drawer through onSideSelected, and as the click
 * listener of both ComboProductLayout views; onOptSetSelected, onModifierSelected and the two
 * combo slot callbacks have empty bodies, so those events leave this screen unchanged.
 */
public class MenuComboSummaryFragment extends BaseOmniFragment implements ComboSideListener,
                                                                          ComboProductListener {
    public static final int NO_INDEX = 0;
    /**
     * Context, parent fragment manager and resources are cached in onCreate; fragmentManager has
     * to be set before getComboController is called, because that lookup goes through it.
     */
    public Context context;
    public FragmentManager fragmentManager;
    public Resources resources;

    /**
     * Each of these injected fields is assigned again in onCreate, either from the app component
     * or by direct construction, so the values used at runtime are the ones set there.
     */
    @Inject
    public AvailabilityChecker priceCalculator;
    @Inject
    public ImageCache imageCache;
    @Inject
    public CartManager cartItemFormatter;
    @Inject
    public CartModel cartState;
    @Inject
    public CartSession cartSession;
    @Inject
    public AppPreferences appConfig;
    @Inject
    public SodiumWarningPresenter sodiumWarningPresenter;
    @Inject
    public DataRepository imageLoader;
    @Inject
    public CategoryLoader optSetRepository;
    @Inject
    public OptionsHelper priceFormatter;
    @Inject
    public AuthManager featureFlags;
    @Inject
    public SideFormatter sideFormatter;
    @Inject
    public ListenerHolder placardHelper;
    @Inject
    public SnackbarHelper comboSnackbarHelper;

    /**
     * View references, all bound in onCreateView from the fragment_menu_combo_summary layout.
     */
    public ImageButton appBarBackArrow;
    public TelnetoTextView appBarCenterText;
    /**
     * Where the screen was opened from, read from the PLACARD_SOURCE argument; it decides which
     * star shows and is set to FAVORITE once a favorite is added successfully.
     */
    public PlacardSource placardSource;
    public ImageButton starEmptyButton;
    public ImageButton starFilledButton;
    public ImageView sodiumWarningIcon;
    public SimpleDraweeView pickOneImage;
    public SimpleDraweeView pickTwoImage;
    public TelnetoTextView caloriesTextView;
    public ComboProductLayout pickOneLayout;
    public ComboProductLayout pickTwoLayout;
    public LinearLayout sideLayout;
    public TelnetoTextView sideNameText;
    public TelnetoTextView sidePriceCalorieText;
    public View sodiumWarningSeparator;
    public TelnetoTextView sodiumWarningText;
    public AddToOrderButtonView addToOrderButton;

    /**
     * Both picks are re-read from CartSession in each onResume; either may be null, and the price,
     * summary and availability code then treats that pick as absent (zero price, no calories, not
     * unavailable).
     */
    public CartItem comboItemOne;
    public CartItem comboItemTwo;
    /**
     * Opt sets looked up by the picks' item ids in onResume, used to estimate missing prices and
     * to format the price and size line of each pick.
     */
    public OptSet optSetOne;
    public OptSet optSetTwo;
    /**
     * Item id of the side restored from saved state in onCreateView; side restoration in onResume
     * uses the combo state's own savedSideItemId instead.
     */
    public long sideItemId;

    /**
     * Which pick is being edited: 0 for pick one, 1 for pick two; it survives recreation through
     * EDIT_INDEX_KEY.
     */
    public int editIndex = 0;
    /**
     * True when the screen edits an existing cart line: the button reads "Update", adding replaces
     * the line identified by sequenceNumber, and a cart update clears the picks and navigates
     * back.
     */
    public boolean fromCartSummary;
    public long sequenceNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // Must run before getComboController at the arguments step below, since the controller
        // lookup uses this fragment manager.
        this.fragmentManager = getParentFragmentManager();
        this.resources = getResources();
        // Without arguments, placardSource stays null, fromCartSummary false and sequenceNumber 0.
        if (getArguments() != null) {
            placardSource = (PlacardSource) getArguments().getSerializable("PLACARD_SOURCE");
            fromCartSummary = getArguments().getBoolean("FROM_CART_SUMMARY", false);
            sequenceNumber = getArguments().getLong("SEQUENCE_NUMBER", 0);
            ComboBuilderFragment comboController = getComboController();
            // Reads the EXTRA_CART_ID argument without keeping the value.
            getArguments().getString("EXTRA_CART_ID");
            // Throws a NullPointerException during creation when the controller holds no combo
            // cart state, instead of failing later in onCreateView or onResume.
            Objects.requireNonNull(comboController.getComboCartState());
        }

        // The component is cast to the generated Dagger type so its providers and modules can be
        // read directly.
        DaggerAppComponent component = (DaggerAppComponent)getAppComponent();

        this.analytics = component.analyticsProvider.get();
        this.globalConfigModel = component.getGlobalConfigModelProvider().get();
        this.handler = new AnalyticsTracker();
        this.sharedPreferences = component.sharedPreferences;
        this.snackbarHelper = new SnackbarHelper();

        // Dependencies that come from the component; the four helpers after featureFlags are built
        // with their constructors instead.
        this.priceCalculator = component.availabilityChecker();
        this.imageCache = ImageCacheProvider.provide(component.imageModule);
        this.cartItemFormatter = component.cartManager();
        this.cartState = component.getCartModelProvider().get();
        this.cartSession = component.cartSessionProvider.get();
        this.appConfig = component.appPreferencesProvider.get();
        this.sodiumWarningPresenter = component.sodiumWarningPresenter();
        this.imageLoader = component.dataRepository();
        this.optSetRepository = component.categoryLoaderProvider.get();
        this.priceFormatter = new OptionsHelper();
        this.featureFlags = component.getAccountManagerProvider().get();
        this.sideFormatter = new SideFormatter();
        this.placardHelper = new ListenerHolder();
        this.comboSnackbarHelper = new SnackbarHelper();

        // Registration is paired with the unregister in onDestroy, so the event handlers below
        // receive events only while the fragment exists.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        View v = inflater.inflate(R.layout.fragment_menu_combo_summary, container, false);

        // The enter animation runs only under MenuComboActivity or SpeedOrderActivity; any other
        // host shows the view with no animation.
        if (getActivity() instanceof MenuComboActivity) {
            ((MenuComboActivity) getActivity()).animateViewEnterRight(v);
        } else if (getActivity() instanceof SpeedOrderActivity) {
            ((SpeedOrderActivity) getActivity()).animateViewEnterRight(v);
        }

        appBarBackArrow = v.findViewById(R.id.appbar_back_arrow);
        appBarBackArrow.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(final View v) {
                BackNavigator.Companion.navigateBack(MenuComboSummaryFragment.this);
            }
        });
        appBarBackArrow.setVisibility(View.VISIBLE);

        appBarCenterText = v.findViewById(R.id.appbar_center_text);
        // The title is chosen by exact category name; a name not in the switch keeps the layout's
        // default text, yet the title still becomes visible. A null category leaves the title as
        // the layout sets it.
        if (getComboController().getCategory() != null) {
            switch (getComboController().getCategory().getName()) {
                case "Bowl Meal":
                    appBarCenterText.setText(getString(R.string.bowl_meal));
                    break;

                case "Pasta Meal":
                    appBarCenterText.setText(getString(R.string.pasta_meal));
                    break;
                case "Two Flatbreads":
                    appBarCenterText.setText(getString(R.string.two_flatbreads));
                    break;

                case "You Pick Two":
                    appBarCenterText.setText(getString(R.string.you_pick_two_title));
                    appBarCenterText.setContentDescription(getString(R.string.you_pick_two_description));
                    break;
            }
            appBarCenterText.setVisibility(View.VISIBLE);
        }

        starEmptyButton = v.findViewById(R.id.appbar_star_empty);
        starFilledButton = v.findViewById(R.id.appbar_star_filled);
        sodiumWarningIcon = v.findViewById(R.id.combo_sodium_warning_icon);
        // Star visibility: signed out hides both; signed in shows the filled star only when
        // placardSource is FAVORITE-like per isFavorite, otherwise the empty star.
        if (featureFlags.isSignedIn()) {
            if (placardSource != null && placardSource.isFavorite()) {
                starEmptyButton.setVisibility(View.GONE);
                starFilledButton.setVisibility(View.VISIBLE);
            } else {
                starEmptyButton.setVisibility(View.VISIBLE);
                starFilledButton.setVisibility(View.GONE);
            }
        } else {
            starEmptyButton.setVisibility(View.GONE);
            starFilledButton.setVisibility(View.GONE);
        }
        // Sends the current combo item to AddFavoritesActivity; onActivityResult picks up the
        // outcome by the same request code 28.
        starEmptyButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                CartItem cartItem = getComboController().getComboCartState().getComboItem();
                Bundle extras = new Bundle();
                extras.putParcelable("FAVORITE", cartItem);

                Intent intent = new Intent(context, AddFavoritesActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 28);
            }
        });
        starFilledButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // Removal is offered only when the screen was opened as a favorite; the confirm
                // button removes by the favoriteId stored in the combo state, and a failure comes
                // back through onRemoveFavoritesFailedEvent.
                if (placardSource != null && placardSource.isFavorite()) {
                    final ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.confirmButton.setOnClickListener(new ClickListener() {
                        @Override
                        public void onClicked(View v) {
                            getComboController().getComboCartState().removeFavorite(
                                getComboController().getComboCartState().favoriteId);
                            dialog.dismiss();
                        }
                    });
                    dialog.show(
                        getString(R.string.remove_favorite_header),
                        null,
                        getString(R.string.remove_favorites_button),
                        getString(R.string.remove_favorites_link));
                }
            }
        });

        pickOneImage = v.findViewById(R.id.pick_one_image);
        pickTwoImage = v.findViewById(R.id.pick_two_image);
        caloriesTextView = v.findViewById(R.id.calories_textview);

        pickOneLayout = v.findViewById(R.id.pick_one_product_layout);
        // Both product layouts report clicks to this fragment through the ComboProductListener
        // interface.
        pickOneLayout.setComboProductLayout(context);

        pickTwoLayout = v.findViewById(R.id.pick_two_product_layout);
        pickTwoLayout.setComboProductLayout(context);

        pickOneLayout.setComboProductClickListener(this);
        pickTwoLayout.setComboProductClickListener(this);

        sideLayout = v.findViewById(R.id.combo_side_layout);
        // The side row exists only when the controller reports a selected side; otherwise it is
        // gone and its click handler cannot fire.
        sideLayout.setVisibility(getComboController().hasSelectedSide()
                                 ? View.VISIBLE
                                 : View.GONE);
        sideLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // The side items are copied into a VisibleItems list for the drawer, and the
                // placard is built from the same items and the current selected side; the user's
                // choice returns through onSideSelected.
                List<SideItem> sideItems = getComboController().getComboCartState().getSideItems();
                ArrayList<VisibleItems> visibleItems = new ArrayList<>(sideItems.size());
                visibleItems.addAll(sideItems);

                PlacardActionDrawer drawer = new PlacardActionDrawer();
                ComboCartState comboCartState = getComboController().getComboCartState();
                drawer.setup(
                    context,
                    imageLoader,
                    placardHelper,
                    new SidePlacardBuilder().build(comboCartState.getSideItems(), comboCartState.selectedSide),
                    "sides");

                drawer.visibleItems = visibleItems;
                drawer.sideListener = MenuComboSummaryFragment.this;
                drawer.show(fragmentManager, drawer.getTag());
            }
        });

        sideNameText = v.findViewById(R.id.side_name);
        sidePriceCalorieText = v.findViewById(R.id.side_price_calorie);
        sodiumWarningSeparator = v.findViewById(R.id.sodium_warning_separator);
        sodiumWarningText = v.findViewById(R.id.combo_summary_sodium_warning_text_view);

        addToOrderButton = v.findViewById(R.id.button_combo_add_to_order);
        addToOrderButton.setVisibility(View.VISIBLE);
        addToOrderButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // Checks run in order: unavailable items block everything with a snackbar, speed
                // order hands the combo back, no fulfillment stores the combo and starts an order,
                // and only otherwise is the cart changed.
                if (hasUnavailableItems()) {
                    comboSnackbarHelper.showSnackbarResource(
                        v,
                        resources,
                        R.string.replace_unavailable_items,
                        SnackbarStyle.DARK);
                } else if (getComboController().fromSpeedOrder) {
                    // In speed order, the combo item is posted as an ItemAddedEvent and the screen
                    // closes without touching the cart here.
                    EnforcerProvider.getInstance().post(
                        new ItemAddedEvent(getComboController().getComboCartState().getComboItem()));
                    BackNavigator.Companion.navigateBack(MenuComboSummaryFragment.this);
                } else if (!cartState.hasFulfillment()) {
                    // With no fulfillment chosen yet, the combo item is kept in shared preferences
                    // so it survives while StartOrderActivity runs.
                    ComboCartState comboCartState = getComboController().getComboCartState();
                    comboCartState.cart.saveComboItemToSharedPrefs(comboCartState.getComboItem());

                    Intent intent = new Intent(context, StartOrderActivity.class);
                    startActivity(intent);
                } else {
                    // The button shows loading until the cart answers; when editing from the cart
                    // summary, the line at sequenceNumber is replaced, otherwise a new combo line
                    // is added.
                    addToOrderButton.startLoading();
                    if (fromCartSummary) {
                        ComboCartState comboCartState = getComboController().getComboCartState();
                        comboCartState.cart.replaceComboItem(
                            comboCartState.getComboItem(), sequenceNumber, UpsellDestination.PRODUCT);
                    } else {
                        ComboCartState comboCartState = getComboController().getComboCartState();
                        comboCartState.cart.addComboItem(
                            comboCartState.getComboItem(), true, UpsellDestination.PRODUCT);
                    }
                }
            }
        });
        // Puts the add button before the summary view in accessibility traversal order.
        addToOrderButton.setAccessibilityTraversalBefore(R.id.combo_summary_view);
        if (fromCartSummary || getComboController().fromSpeedOrder) addToOrderButton.setAddToButtonText(
            getString(R.string.update));

        // Restores the edit index and the selected side after recreation; onResume keeps this side
        // unless the combo state has a non-zero savedSideItemId.
        if (savedInstanceState != null) {
            editIndex = savedInstanceState.getInt("EDIT_INDEX_KEY");
            if (savedInstanceState.getSerializable("SIDEITEM_KEY") != null) {
                SideItem selectedSide =
                    (SideItem) savedInstanceState.getSerializable("SIDEITEM_KEY");
                sideItemId = selectedSide.getItemId();
                getComboController().getComboCartState().setSide(selectedSide);
            }
        }

        // The cart button belongs to MenuComboActivity and is shown only when an order has
        // fulfillment and the flow is not speed order.
        if (cartState.hasFulfillment() && !getComboController().fromSpeedOrder) {
            RelativeLayout cartButton = ((MenuComboActivity) getActivity()).cartButton;
            cartButton.setVisibility(View.VISIBLE);
            cartButton.setAccessibilityTraversalBefore(R.id.combo_summary_view);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        EnforcerProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the error text carried by the event, but only while resumed, so no snackbar targets a
     * hidden view.
     */
    @b
    public void onRemoveFavoritesFailedEvent(RemoveFavoritesFailedEvent event) {
        if (isResumed()) {
            comboSnackbarHelper.showSnackbarResource(
                getView(),
                getResources(),
                event.error.getDisplayStringId(),
                SnackbarStyle.DARK);
        }
    }

    /**
     * Only the cart-summary edit flow reacts here: the picks are cleared, the cart is committed
     * and the screen closes.
     */
    @b
    public void onCartUpdatedEvent(CartUpdatedEvent event) {
        if (fromCartSummary) {
            cartSession.clearComboPicks();
            cartSession.commitCart();
            BackNavigator.Companion.navigateBack(this);
        }
    }

    /**
     * Runs once the cart animation finishes: it may show a beverage upsell drawer, otherwise
     * navigates back, and in every branch it clears the combo picks and commits the cart at the
     * end.
     */
    @b
    public void onCartButtonAnimationFinishEvent(CartAnimationFinishedEvent event) {
        // Marks the combo summary active again after onResume set it inactive.
        cartSession.setComboSummaryActive(true);
        if (cartState.getUpsellConfig() != null && cartState.getUpsellConfig().getHasBeverageUpsell()
            && !getComboController().fromSpeedOrder) {
            UpsellProgram beverageUpsell = cartState.menu.getUpsell().getBeverageUpsell();
            List<UpsellItem> upsellItemList;
            // A missing program or item list becomes an empty list, so the loop below does nothing
            // and the screen navigates back.
            if (beverageUpsell == null || beverageUpsell.getUpsellItems() == null) {
                upsellItemList = new ArrayList<>();
            } else {
                upsellItemList = beverageUpsell.getUpsellItems();
            }

            ArrayList<UpsellItem> available = new ArrayList<>();

            for (UpsellItem item : upsellItemList) {
                OptSet optSet = optSetRepository.findOptSet(item.getItemId());
                ScheduleAndStockout schedAndStockout = getComboController().getStockoutSchedule();
                // An item whose opt set is not found counts as NOT_AVAILABLE_AT_THIS_CAFE, so only
                // items with a found opt set that checks AVAILABLE are offered.
                ProductAvailability availability = optSet != null
                                                   ? priceCalculator.checkOptSetAvailability(optSet, schedAndStockout)
                                                   : ProductAvailability.NOT_AVAILABLE_AT_THIS_CAFE;

                if (availability == ProductAvailability.AVAILABLE) {
                    available.add(item);
                }
            }

            // With a null program the see-all id is an empty string, though that branch always
            // navigates back.
            String seeAllId = beverageUpsell != null ? beverageUpsell.getSeeAllCategoryId() : "";
            if (beverageUpsell != null && !available.isEmpty()) {
                String headline = beverageUpsell.drawerHeadline(context);
                DrawerData data = new DrawerData(available, seeAllId, beverageUpsell.getName(),
                                                 headline);
                // When not resumed, neither the drawer nor back navigation happens; only the clear
                // and commit below run.
                if (isResumed()) {
                    UpsellDrawer drawer = new UpsellDrawer();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("DATA", data);
                    drawer.setArguments(bundle);
                    drawer.show(fragmentManager, drawer.getTag());
                }
            } else {
                BackNavigator.Companion.navigateBack(this);
            }
        } else {
            BackNavigator.Companion.navigateBack(this);
        }

        cartSession.clearComboPicks();
        cartSession.commitCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flag that the combo summary has been reached
        cartSession.preferences.edit().putBoolean("from_combo_summary", true).apply();
        // Set false on each resume; the cart animation handler sets it true again.
        cartSession.setComboSummaryActive(false);
        comboItemOne = cartSession.getPickOneItem();
        comboItemTwo = cartSession.getPickTwoItem();

        // The combo state, images and text update only when both picks exist; otherwise only the
        // cart sync at the end runs.
        if (comboItemOne != null && comboItemTwo != null) {
            ComboCartState comboCartState = getComboController().getComboCartState();
            // Slot 0 holds pick one and slot 1 pick two, written straight into the combo state's
            // array.
            CartItem[] comboItems = comboCartState.comboItems;
            comboItems[0] = comboItemOne;
            comboItems[1] = comboItemTwo;
            if (comboCartState.combo.hasSides()) {
                // A saved id of 0 means none saved; a non-zero id is looked up among the combo's
                // sides, and if that still leaves no selection, the default side is used.
                long savedSideItemId = comboCartState.savedSideItemId;
                if (savedSideItemId != 0L) {
                    comboCartState.setSide(comboCartState.combo.findSideItem(savedSideItemId));
                }
                if (comboCartState.selectedSide == null) {
                    comboCartState.setSide(comboCartState.getDefaultSide(null));
                }
            }

            // A missing image key is looked up by item id and written back to the session, so
            // later resumes find it already set.
            if (comboItemOne.getImageKey() == null) {
                comboItemOne.setImageKey(optSetRepository.imageKeyFor(comboItemOne.getItemId()));
                cartSession.setPickOneImageKey(comboItemOne.getImageKey());
            }

            loadComboImage(pickOneImage, comboItemOne);
            pickOneImage.setContentDescription(comboItemOne.getName());

            if (comboItemTwo.getImageKey() == null) {
                comboItemTwo.setImageKey(optSetRepository.imageKeyFor(comboItemTwo.getItemId()));
                cartSession.setPickTwoImageKey(comboItemTwo.getImageKey());
            }

            loadComboImage(pickTwoImage, comboItemTwo);
            pickTwoImage.setContentDescription(comboItemTwo.getName());
            optSetOne = optSetRepository.findOptSet(comboItemOne.getItemId());
            optSetTwo = optSetRepository.findOptSet(comboItemTwo.getItemId());

            // A null price, or one equal to BigDecimal.ZERO, is replaced by an estimate from the
            // opt set; equals also compares scale, so a price of 0.00 is kept as is.
            if (comboItemOne.getTotalPrice() == null || comboItemOne.getTotalPrice()
                .equals(BigDecimal.ZERO)) {
                comboItemOne.setTotalPrice(new PriceEstimator().estimate(optSetOne));
            }
            if (comboItemTwo.getTotalPrice() == null || comboItemTwo.getTotalPrice()
                .equals(BigDecimal.ZERO)) {
                comboItemTwo.setTotalPrice(new PriceEstimator().estimate(optSetTwo));
            }

            pickOneLayout.setComboCartItem(comboItemOne);
            pickTwoLayout.setComboCartItem(comboItemTwo);

            Category category = getComboController().getComboCartState().category;
            // Prices are abbreviated unless the category uses list format; a null category is
            // checked as an empty name.
            boolean abbreviate = !getComboController().usesListFormat(category != null ? category.getName() : "");
            String priceSize1 = cartItemFormatter.formatPriceSize(comboItemOne, optSetOne, abbreviate);
            // A null price and size string leaves that pick's line unchanged.
            if (priceSize1 != null) {
                pickOneLayout.setPriceSizeAndCalorie(priceSize1, cartItemFormatter.formatCalorie(priceSize1));
            }
            String priceSize2 = cartItemFormatter.formatPriceSize(comboItemTwo, optSetTwo, abbreviate);
            if (priceSize2 != null) {
                pickTwoLayout.setPriceSizeAndCalorie(priceSize2, cartItemFormatter.formatCalorie(priceSize2));
            }

            if (cartItemFormatter.hasIngredients(comboItemOne)) {
                pickOneLayout.setIngredients(true, cartItemFormatter.formatIngredients(comboItemOne));
            } else {
                pickOneLayout.setIngredients(false, null);
            }
            if (cartItemFormatter.hasIngredients(comboItemTwo)) {
                pickTwoLayout.setIngredients(true, cartItemFormatter.formatIngredients(comboItemTwo));
            } else {
                pickTwoLayout.setIngredients(false, null);
            }

            updateSummaryText();
            updateAddToOrderPrice();

            // The sodium warning needs both configured warning text and the combo state's
            // showSodiumWarning flag.
            if (ListFormatter.hasValue(appConfig.getSodiumWarningText()) &&
                getComboController().getComboCartState().showSodiumWarning) {
                Drawable icon = context.getDrawable(R.drawable.ico_sodium_dark_12);

                // Gives the drawable explicit bounds at its intrinsic size before it is set on the
                // icon.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                sodiumWarningIcon.refreshDrawableState();
                sodiumWarningIcon.setImageDrawable(icon);
                sodiumWarningIcon.setVisibility(View.VISIBLE);
                sodiumWarningIcon.setContentDescription(getResources().getString(R.string.sodium_warning_icon));

                sodiumWarningPresenter.show(sodiumWarningText, sodiumWarningSeparator);
            }
        }
        // The sync starts on every resume, whether or not both picks were present.
        ComboCartState comboState = getComboController().getComboCartState();
        CartSyncClient.shared.sync(comboState.session.getId(), comboState.cart.getId(),
                                   new CartSnapshotCallback(comboState));
    }

    @Override
    public void onOptSetSelected(OptSet optSet) {}

    /**
     * Checks the controller for null before asking whether the item is a favorite; without a
     * controller the image loads as not favorite.
     */
    public final void loadComboImage(SimpleDraweeView imageView, CartItem cartItem) {
        boolean isFavorite = getComboController() != null &&
                             getComboController().isFavorite(cartItem.getItemId());
        imageLoader.load(imageView, cartItem.getImageKey(), isFavorite);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result for request code 28 from the empty star; a null
        // favorite in the extras means adding failed and shows an error snackbar.
        if (resultCode == Activity.RESULT_OK && requestCode == 28) {
            Bundle extras = data.getExtras();
            Favorite favorite = extras.getParcelable("FAVORITE");
            if (favorite != null) {
                // Storing the favorite id in the combo state lets the filled star remove it later.
                getComboController().getComboCartState().favoriteId = favorite.getFavoriteId();
                placardSource = PlacardSource.FAVORITE;
                starFilledButton.setVisibility(View.VISIBLE);
                starEmptyButton.setVisibility(View.GONE);
            } else {
                comboSnackbarHelper.showSnackbarText(
                    getView(),
                    getResources(),
                    getString(R.string.add_favorites_error),
                    SnackbarStyle.DARK);
            }
        }
    }

    @Override
    public void onComboSlotClicked(int optSetIndex) { }

    @Override
    public void onComboSlotRemoved(int optSetIndex) { }

    /**
     * Sums both picks' total prices and the side price. Example: 7.50 plus 6.25 with a 1.00 side
     * gives 14.75; with no side it gives 13.75.
     */
    public final void updateAddToOrderPrice() {
        addToOrderButton.setVisibility(View.VISIBLE);
        BigDecimal sidePrice = BigDecimal.ZERO;
        if (getComboController().getSelectedSide() != null) {
            sidePrice = getComboController().getSelectedSide().getPrice();
        }

        BigDecimal comboPrice = comboItemOne != null ? comboItemOne.getTotalPrice() : BigDecimal.ZERO;
        comboPrice = comboPrice.add(comboItemTwo != null ? comboItemTwo.getTotalPrice() : BigDecimal.ZERO);

        // equals compares scale, so a side price of 0.00 is still added, which leaves the sum
        // unchanged.
        if (!sidePrice.equals(BigDecimal.ZERO)) {
            comboPrice = comboPrice.add(sidePrice);
        }

        addToOrderButton.setAddToOrderPrice(priceFormatter.format(comboPrice));
    }

    /**
     * Any layout other than pickOneLayout is treated as pick two.
     */
    public final void openPlacardDetails(ComboProductLayout selectedProduct) {
        if (selectedProduct == pickOneLayout) {
            editIndex = 0;
        } else {
            editIndex = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_COMBO_SUMMARY_VIEW", true);

        bundle.putBoolean("FROM_SPEED_ORDER", getComboController().fromSpeedOrder);
        bundle.putSerializable("PLACARD_SOURCE", PlacardSource.COMBO);
        bundle.putSerializable("CATEGORY_NAME", getComboController().getCategory().getName());

        // The session flags record which pick is open for editing, so the details screen's changes
        // go to the right slot.
        if (editIndex == 0) {
            bundle.putParcelable("COMBO_ITEM", cartSession.getPickOneItem());
            cartSession.setPickOneSelected(true);
            cartSession.setPickTwoSelected(false);
        } else {
            bundle.putParcelable("COMBO_ITEM", cartSession.getPickTwoItem());
            cartSession.setPickOneSelected(false);
            cartSession.setPickTwoSelected(true);
        }

        Intent intent = new Intent(context, PlacardDetailsActivity.class);
        intent.putExtra("PLACARD_BUNDLE", bundle);
        startActivity(intent);
        // Tells the controller a details screen was opened from this summary.
        getComboController().placardOpened = true;
    }

    /**
     * Fills the side row, then builds the combo line from price, calories and side, and finally
     * refreshes the button price.
     */
    public final void updateSummaryText() {
        // Two spaces, a middle dot and two spaces, used between parts of the side line.
        String separator = "  \u00b7  ";

        if (getComboController().hasSelectedSide()) {
            SideItem selectedSide = getComboController().getSelectedSide();

            if (selectedSide != null) {
                String sideText = getString(R.string.side_choice);
                // Calories are appended only when above zero, and the price only when it differs
                // from zero; a free side with 0 calories shows just the side_choice text.
                if(selectedSide.getCalories() > 0) {
                    sideText = new StringBuilder().append(sideText).append(separator)
                                   .append(sideFormatter.formatCalories(selectedSide.getCalories()))
                                   .toString();
                }

                // compareTo ignores scale, so 0 and 0.00 both count as a zero price here.
                if (selectedSide.getPrice().compareTo(BigDecimal.ZERO) != 0) {
                    sideText = new StringBuilder().append(sideText).append(separator)
                                   .append(priceFormatter.format(selectedSide.getPrice()))
                                   .toString();
                }

                sideNameText.setText(selectedSide.getName());
                sidePriceCalorieText.setText(sideText);
            }
        }

        PriceSummaryCalculator comboCalc = new PriceSummaryCalculator();
        // The per-item price total is only used by the list-format text below.
        BigDecimal comboIndividualPrice = comboCalc.calculate(comboItemOne, comboItemTwo);
        Category category = getComboController().getComboCartState().category;
        boolean listFormat = getComboController().usesListFormat(category != null ? category.getName() : ""),
                noPrice = false;

        BigDecimal comboPrice = BigDecimal.ZERO;
        double comboCal = 0;
        String calories;

        // Example: picks of 8.00 with 500 calories and 6.00 with 300 calories give comboPrice
        // 14.00 and comboCal 800.
        if (comboItemOne != null) {
            comboPrice = comboItemOne.getTotalPrice();
            comboCal += comboItemOne.getCalories();
        }

        if (comboItemTwo != null) {
            comboPrice = comboPrice.add(comboItemTwo.getTotalPrice());
            comboCal += comboItemTwo.getCalories();
        }

        // Only a sum equal to BigDecimal.ZERO, scale included, hides the price and skips the
        // calorie separator.
        if (BigDecimal.ZERO.equals(comboPrice)) {
            noPrice = true;
        }

        calories = sideFormatter.formatCalories(comboCal);
        // When a price shows, the calorie text is wrapped by the text_separator string and
        // prefixed with a space.
        if (noPrice) {
            // Do Nothing
        } else {
            calories = new StringBuilder().append(" ")
                           .append(getString(R.string.text_separator, calories))
                           .toString();
        }

        String sideString = "";
        // A side with 200 calories adds " + side ( " plus the formatted 200 and " )"; a side with
        // 0 calories adds just " + side".
        if (getComboController().hasSelectedSide()) {
            double sCal = getComboController().getSelectedSide().getCalories();
            if (sCal > 0) {
                sideString = new StringBuilder().append(" + side ( ")
                                 .append(sideFormatter.formatCalories(sCal))
                                 .append(" )")
                                 .toString();
            } else {
                sideString = " + side";
            }
        }

        String priceString = "";
        if (!noPrice) {
            priceString = new StringBuilder().append("").append(priceFormatter.format(comboPrice)).toString();
        }

        String masterString = priceString + calories + sideString;
        if (!masterString.isEmpty()) {
            // List format hands the individual price, combo price and calorie text to
            // ListFormatter; otherwise the concatenated string is shown as is. An empty string
            // hides the view.
            if (listFormat) {
                ListFormatter.setPriceText(caloriesTextView, comboIndividualPrice, comboPrice, calories + sideString);
            } else {
                caloriesTextView.setText(masterString);
            }
        } else {
            caloriesTextView.setVisibility(View.GONE);
        }

        updateAddToOrderPrice();
    }

    @Override
    public void onModifierSelected(ModifierItem modifierItem, String clientKey) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null side is saved; onCreateView restores both keys.
        outState.putInt("EDIT_INDEX_KEY", editIndex);
        if (getComboController().getSelectedSide() != null) {
            outState.putSerializable("SIDEITEM_KEY", getComboController().getSelectedSide());
        }

    }

    @Override
    public void onSideSelected(SideItem side) {
        // Selects the side by item id in the controller, then redraws the text, which also
        // refreshes the button price.
        getComboController().selectSide(side.getItemId());
        updateSummaryText();
    }

    /**
     * Returns null when no fragment with the ComboBuilderFragment simple class name tag is in the
     * parent fragment manager.
     */
    public final ComboBuilderFragment getComboController() {
        return (ComboBuilderFragment) fragmentManager
                   .findFragmentByTag(ComboBuilderFragment.class.getSimpleName());
    }

    /**
     * A side is checked against the stockout schedule only when one is selected; the picks use
     * their own stored availability.
     */
    public final boolean hasUnavailableItems() {
        boolean itemOneAndSideUnavailable = false;
        if (getComboController().hasSelectedSide()) {
            SideItem sideItem = getComboController().getSelectedSide();
            ScheduleAndStockout schedAndStockouts = getComboController().getStockoutSchedule();
            ProductAvailability availability = priceCalculator.checkItemAvailability(
                sideItem.getItemId(), schedAndStockouts);
            // Any result other than AVAILABLE, stockouts included, marks the side unavailable.
            itemOneAndSideUnavailable = (availability != ProductAvailability.AVAILABLE);
        }
        // A null pick does not count as unavailable.
        boolean itemOneUnavailable = comboItemOne != null &&
                                     comboItemOne.getAvailability() != ProductAvailability.AVAILABLE;
        boolean itemTwoUnavailable = comboItemTwo != null
                                         && comboItemTwo.getAvailability() != ProductAvailability.AVAILABLE;

        return itemOneUnavailable || itemTwoUnavailable || itemOneAndSideUnavailable;
    }

    /**
     * True only for the three stockout values: product, opt set or ingredient; all other
     * availabilities return false.
     */
    public final boolean isStockedOut(ProductAvailability availability) {
        return (availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT ||
                availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET ||
                availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT);
    }
}
