/*
 * Shows cafes as a list and on a map, found either from the device location or from an address the
 * user types or picks. onCreate reads the launch arguments, builds its dependencies and registers
 * on the EnforcerProvider bus; onViewCreated builds the app bar, list, map and empty-state views.
 * Location callbacks, the search-area button and address entry start cafe fetches, and the
 * nearby-cafe and address results come back through the bus to the @c.i.a.c.b handlers. Those
 * handlers store a filtered list in cafes and call updateList, which refills cafeAdapter and
 * redraws markers and the camera. setSearchMode and setMapMode switch which views are visible, and
 * both read map and search mode from the shared cafeAdapter.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.core.adapters.CafeAdapter;
import com.app.core.data.account.UserAccountManager;
import com.telneto.bread.network.repositories.CafeRepository;
import com.app.core.data.events.FetchCafesByAddressEvent;
import com.app.core.data.events.FetchNearbyCafesEvent;
import com.app.core.data.events.FetchRecentCafesEvent;
import com.app.core.data.events.ValidateAddressEvent;
import com.app.core.data.favorites.FavoritesRepository;
import com.app.core.data.services.AnalyticsHandler;
import com.app.core.data.services.ErrorReporter;
import com.telneto.bread.network.utils.RunningTaskCounter;
import app.di2.DaggerAppComponent;
import com.app.core.search.LocationErrorListener;
import com.app.core.search.TypeAheadCallback;
import com.app.core.state.CafeListState;
import com.app.core.ui.dialogs.DidYouMeanDialog;
import com.app.core.ui.helpers.DimensionHelper;
import com.app.core.ui.helpers.ErrorDialogBuilder;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.KeyboardHelper;
import com.telneto.bread.common.utils.LocationProvider;
import com.app.core.ui.helpers.PhoneFormatter;
import com.app.core.ui.helpers.SimpleTextWatcher;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils;
import com.telneto.bread.common.utils.TypeAheadManager;
import com.app.core.ui.listeners.CafeLocatorListener;
import com.app.core.ui.listeners.LocatorView;
import listeners.SafeClickListener;
import app.location.SnackbarStyle;
import c.f.a.c.b;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.account.views.SearchAddressActivity;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeSearchParameters;
import com.telneto.bread.common.models.CleansedAddressDTO;
import com.telneto.bread.common.models.FavoriteCafe;
import com.telneto.bread.common.models.FulfillmentType;
import com.telneto.bread.common.models.SearchCafesResponse;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoInputEditText;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.sticky.ExpandableStickyListHeadersListView;

import f.i.f.a_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CafeLocatorFragment extends BaseOmniFragment implements View.OnClickListener,
        LocationProvider.LocationListener, LocatorView, CafeLocatorListener, LocationErrorListener {

    /**
     * View references are assigned in onCreateView and onViewCreated. guestLocationDisabledView
     * stays null unless location was off with no address at creation, and removeGuestDisabledView
     * sets it back to null.
     */
    public RelativeLayout guestLocationDisabledView;
    public RelativeLayout cafeSelectorView;
    public NoCafesView noCafesView;
    public ListView typeAheadListView;
    public TextInputLayout searchFieldLayout;
    public TelnetoTextView showMapButton;
    public TelnetoInputEditText searchField;
    public TelnetoTextView centerText;
    public ExpandableStickyListHeadersListView cafeListView;
    public ImageButton endImageButton;
    public MapView mapView;
    public ImageButton mapControlButton;
    public TelnetoButton searchAreaButton;
    public LinearLayout dummyLayout;
    public RelativeLayout bottomView;
    public CafeLocatorOrderSetupHeader orderSetupHeader;
    /**
     * A null value means plain browsing. A non-null value filters cafes through filterCafes, shows
     * the order setup header, hides the center title and end button, and sends cafe taps to
     * ConfirmCafeActivity instead of the cafe detail.
     */
    public FulfillmentType fulfillmentType;
    public CafeLocatorOrderSetupSearchView searchView;
    public OmniAppBar appBar;
    public ImageButton backArrow;
    public View whiteOverlay;

    /**
     * Although marked for injection, every one of these fields is assigned in onCreate, either
     * from the app component or as a new instance.
     */
    @Inject
    public PhoneFormatter phoneFormatter;
    @Inject
    public ErrorReporter errorReporter;
    @Inject
    public CafeAdapter cafeAdapter;
    @Inject
    public CafeRepository cafeRepository;
    @Inject
    public LocationProvider locationProvider;
    @Inject
    public DidYouMeanDialog didYouMeanDialog;
    @Inject
    public UserAccountManager accountManager;
    @Inject
    public FavoritesRepository favoritesRepository;
    @Inject
    public FragmentNavigator fragmentTransactionHelper;
    @Inject
    public RunningTaskCounter runningTaskCounter;
    @Inject
    public StringUtils stringUtils;
    @Inject
    public KeyboardHelper keyboardHelper;

    /**
     * Entry flags read from the arguments. openCafeAt and openCafe pass the first three on to the
     * next screen, and fromFindCafeLink starts the screen in map mode and keeps it there.
     */
    public boolean fromCartSummary;
    public boolean fromPastOrder;
    public boolean fromRecents;
    public boolean fromFindCafeLink;
    public List<Cafe> nearbyCafes = new ArrayList<>();
    /**
     * Cafes from the latest search, after filterCafes. This is null when the arguments carry no
     * cafe list key, and loadCafesNear relies on that null to start its first fetch.
     */
    public List<Cafe> cafes = new ArrayList<>();
    /**
     * Set by initLocationAndMap. loadCafesNear reads it to choose between the geocoder path and a
     * direct location fetch.
     */
    public boolean locationStarted = false;
    /**
     * Set just before the search-area fetch and read by onFetchNearbyCafesEvent for the suppress
     * flag and the empty message, which then resets it to false.
     */
    public boolean searchAreaClicked = false;
    public GoogleMap googleMap;
    public List<FavoriteCafe> favoriteCafes;
    public Address address;
    public Bundle comboBundle;
    public Context context;
    public TypeAheadManager typeAheadManager;
    /**
     * The marker currently drawn with the focused pin. The marker click listener swaps it, and
     * updateList sets it to the marker whose index matches the adapter's selected position.
     */
    public Marker selectedMarker;
    /**
     * The last state passed to updateList with hideOthers false. The back arrow replays it when
     * leaving search.
     */
    public CafeListState lastState;
    /**
     * Records whether the last deferred camera move in updateList threw. On failure the map-loaded
     * callback is kept, so the move is tried again.
     */
    public boolean mapLoadFailed = false;
    /**
     * Kept so setSearchMode can remove the previous watcher before adding a new one.
     */
    private SimpleTextWatcher searchFieldWatcher;

    /**
     * Southwest and northeast corners that frame the camera when the map first loads, before any
     * cafe bounds replace them.
     */
    public LatLngBounds defaultBounds = new LatLngBounds(new LatLng(24.8956, -126.7385), new LatLng(53.7878, -65.4557));
    /**
     * Lets ensureLocation(false) request a location once. After that only forceRefresh true asks
     * again.
     */
    public boolean shouldRequestLocation = true;

    /**
     * Runs before any view exists, so everything the view setup reads is prepared here: arguments,
     * dependencies, favorites and the maps library.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys give null for the fulfillment type and address, and false for each flag.
        if (getArguments() != null) {
            fulfillmentType = (FulfillmentType) getArguments().get("com.telneto.bread.fulfillment.extra.type");
            fromCartSummary = getArguments().getBoolean("FROM_CART_SUMMARY", false);
            fromPastOrder = getArguments().getBoolean("FROM_PAST_ORDER", false);
            fromRecents = getArguments().getBoolean("FROM_RECENTS_AND_FAVORITES", false);
            fromFindCafeLink = getArguments().getBoolean("FROM_FIND_CAFE_LINK", false);
            address = (Address) getArguments().get("com.telneto.bread.address");

            // The list is filtered right away, so cafes never holds cafes that fail the
            // fulfillment filter. A missing list leaves cafes null.
            List<Cafe> cafes = getArguments().getParcelableArrayList("com.telneto.bread.extra.CAFES");
            comboBundle = getArguments().getBundle("COMBO_BUNDLE");
            this.cafes = filterCafes(cafes);
        }

        // The cast requires getAppComponent to return a DaggerAppComponent; any other type throws
        // ClassCastException here.
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        handler = new AnalyticsHandler();
        sharedPreferences = appComponent.sharedPreferences;
        snackbarHelper = new SnackbarHelper();
        phoneFormatter = appComponent.phoneFormatter();
        cafeRepository = appComponent.cafeRepository();
        cafeAdapter = new CafeAdapter(appComponent.phoneFormatter(), appComponent.getGlobalConfigModelProvider().get());
        errorReporter = new ErrorReporter();
        locationProvider = appComponent.locationProvider();
        didYouMeanDialog = d.a.a.a.a_2.a(appComponent.didYouMeanDialogModule);
        favoritesRepository = appComponent.favoritesRepository();
        fragmentTransactionHelper = new FragmentNavigator();
        keyboardHelper = appComponent.keyboardHelper();
        accountManager = appComponent.getAccountManagerProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        stringUtils = new StringUtils();
        // From this point posted events reach the @c.i.a.c.b handlers, and each handler checks
        // isResumed or isVisible itself.
        EnforcerProvider.getInstance().register(this);

        context = getContext();

        //set favorite cafes
        String accountId = accountManager.getAccountId();
        // Favorites are read once per fragment and passed to every later setCafes call, so they
        // are not reloaded on resume.
        favoriteCafes = favoritesRepository.getFavoriteCafes(accountId);

        // Makes this fragment the dialog's target before the dialog can be shown from
        // showDidYouMeanDialog.
        didYouMeanDialog.setTargetFragment(this, 0);

        // Initializing the maps library first lets BitmapDescriptorFactory build marker icons in
        // the map callbacks and in updateList.
        MapsInitializer.initialize(context);

        n.a.a_2.a(CafeLocatorFragment.class.getSimpleName());
    }

    /**
     * Inflates the screen and two extra views that onViewCreated attaches: the cafe selector, and
     * the guest location-off view when it is needed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_cafe_locator, container, false);
        ((CafeLocatorActivity) getActivity()).animateViewEnterRight(view);

        // Inflated with no parent, so it stays detached until onViewCreated adds it to bottomView.
        cafeSelectorView = (RelativeLayout) inflater.inflate(R.layout.list_cafe_selector, null);
        // onViewCreated repeats this exact test and then dereferences guestLocationDisabledView,
        // so the two conditions must stay the same.
        if (!locationProvider.isLocationEnabled() && address == null) {
            guestLocationDisabledView = (RelativeLayout) inflater.inflate(R.layout.view_locator_guest_location_disabled, container, false);
        }
        return view;
    }

    /**
     * Wires the app bar, search field, map, list and empty view. It then decides the starting
     * layout from fulfillmentType, fromFindCafeLink and the location state.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bottomView = view.findViewById(R.id.bottom_view);
        // Leaves 64 dp above the list for the order setup header when a fulfillment type is set.
        setTopMargin(fulfillmentType != null);

        whiteOverlay = view.findViewById(R.id.white_overlay);

        noCafesView = view.findViewById(R.id.view_no_cafes);
        noCafesView.setVisibility(View.GONE);
        appBar = view.findViewById(R.id.locator_appbar);
        endImageButton = appBar.getEndImageButton();
        endImageButton.setVisibility(fulfillmentType != null ? View.GONE : View.VISIBLE);
        endImageButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                setSearchMode(true);
            }
        });

        backArrow = appBar.getBackArrow();
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // If the search field has focus and there is an earlier list state, this leaves
                // search instead of navigating back. The text is cleared first so setSearchMode
                // treats the query as empty. setSearchIconMode(true) comes last because
                // setSearchMode ends by setting the close icon.
                if (searchField.isFocused() && lastState != null) {
                    searchField.setText("");
                    if (searchView != null) {
                        searchView.setSearchFieldText("");
                    }

                    typeAheadManager.clear();
                    setSearchMode(false);
                    updateList(lastState);
                    setSearchIconMode(true);
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        centerText = appBar.getCenterText();
        centerText.setText(getString(R.string.locator_find_a_cafe));
        centerText.setVisibility(fulfillmentType != null ? View.GONE : View.VISIBLE);
        searchFieldLayout = appBar.getSearchFieldLayout();
        searchField = appBar.getSearchField();
        searchField.setBackgroundColor(a_2.a(context, R.color.warm_grey));
        searchField.setHintTextColor(a_2.a(context, R.color.medium_grey));
        searchFieldLayout.setHint(getString(R.string.cafe_search_hint_text));

        // An address passed in prefills both search fields, and onAddressEntered later searches it
        // if no cafes came with it.
        if (address != null) {
            searchField.setText(address.getDisplayAddress());
            if (searchView != null) {
                searchView.setSearchFieldText(address.getDisplayAddress());
            }
        }
        searchField.setImeOptions(EditorInfo.IME_ACTION_DONE);

        typeAheadListView = view.findViewById(R.id.type_ahead_listview);
        typeAheadListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The manager gets the search field, the suggestion list and this fragment as its
        // listener.
        typeAheadManager = new TypeAheadManager(context, searchField, typeAheadListView, this);

        mapView = view.findViewById(R.id.map_view);
        // MapView needs each lifecycle call forwarded. This fragment forwards onCreate here, and
        // onResume, onPause, onLowMemory and onDestroy further down.
        mapView.onCreate(savedInstanceState);
        // The map arrives asynchronously, so googleMap is null until this callback runs.
        // updateList and onDestroyView test for that.
        mapView.getMapAsync(googleMap -> {
            CafeLocatorFragment.this.googleMap = googleMap;
            googleMap.setContentDescription(getString(R.string.locator_map_description));
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            // The my-location layer is turned on only when fine location is granted, because the
            // maps library throws SecurityException without it.
            if (a_2.a(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }

            // If the style resource is missing, the error is logged and the map keeps its default
            // style.
            try {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style));
            } catch (Resources.NotFoundException e) {
                n.a.a_2.d.b(e.getMessage(), new Object[0]);
            }

            googleMap.setMaxZoomPreference(17f);
            // The search-area button appears only when the visible region leaves the searched area
            // and a location fix exists, because its click handler measures from that fix.
            googleMap.setOnCameraIdleListener(() -> {
                LatLngBounds bounds = CafeLocatorFragment.this.googleMap.getProjection().getVisibleRegion().latLngBounds;
                if (!cafeAdapter.isWithinSearchedArea(bounds) && locationProvider.isLocationEnabled() && locationProvider.getLastLocation() != null) {
                    searchAreaButton.setVisibility(View.VISIBLE);
                } else {
                    searchAreaButton.setVisibility(View.GONE);
                }
            });

            // Swaps the pin icons only when a marker is already selected. Otherwise the icons stay
            // as they are and selectedMarker stays null.
            googleMap.setOnMarkerClickListener(marker -> {
                Object objects = marker.getTag();
                if (objects instanceof Cafe) {
                    if (selectedMarker != null) {
                        final DimensionHelper dimens = new DimensionHelper(context);

                        Bitmap selectMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ico_map_pin_telneto);
                        // Both pins are decoded and scaled to 29 by 35 dp on each click, the same
                        // sizes updateList uses.
                        Bitmap scaledSelectMarker = Bitmap.createScaledBitmap(selectMarker, dimens.dpToPx(29), dimens.dpToPx(35), false);
                        Bitmap unselectMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ico_map_telneto_pin_unfocused);
                        Bitmap scaledUnselectMarker = Bitmap.createScaledBitmap(unselectMarker, dimens.dpToPx(29), dimens.dpToPx(35), false);
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledUnselectMarker));
                        selectedMarker = marker;
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledSelectMarker));
                    }

                    Cafe selectedCafe = (Cafe) objects;
                    // positionOf returns -1 for a cafe that is not in the adapter, and then the
                    // list is left alone. The scroll is posted so it runs after any pending list
                    // layout.
                    int position = cafeAdapter.positionOf(selectedCafe.getCafeId());
                    if (position != -1) {
                        cafeListView.post(() -> {
                            cafeAdapter.setSelectedPosition(position);
                            cafeListView.c(position);
                        });
                    }
                }
                // Returning true consumes the click, so the map does not run its default marker
                // handling. The camera is centered here instead.
                CafeLocatorFragment.this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                return true;
            });
            // newLatLngBounds throws IllegalStateException while the map has no size. That is
            // caught and logged, and updateList later replaces this callback.
            googleMap.setOnMapLoadedCallback(() -> {
                try {
                    CafeLocatorFragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(defaultBounds, 0));
                } catch (IllegalStateException e) {
                    n.a.a_2.d.b(e.getMessage(), new Object[0]);
                }
            });
        });

        searchAreaButton = view.findViewById(R.id.button_search_area);
        searchAreaButton.setOnClickListener(this);
        mapControlButton = view.findViewById(R.id.button_map_control);
        mapControlButton.setOnClickListener(this);

        showMapButton = noCafesView.getShowMap();
        showMapButton.setVisibility(View.VISIBLE);

        // From the find-cafe link, the map is shown at once and the adapter's map mode is flipped
        // a single time. The toggle is hidden, so the user cannot switch back from this button.
        if (!fromFindCafeLink) {
            showMapButton.setText(context.getString(cafeAdapter.isMapMode() ? R.string.show_list : R.string.show_map));
            showMapButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    cafeAdapter.toggleMapMode();

                    boolean isShowMap = cafeAdapter.isMapMode();
                    setMapMode(isShowMap);
                }
            });
        } else {
            mapView.setVisibility(View.VISIBLE);
            mapControlButton.setVisibility(View.VISIBLE);

            cafeAdapter.toggleMapMode();
            showMapButton.setVisibility(View.GONE);
        }

        // The header is shown only with a fulfillment type. PICKUP gets the pickup headline, and
        // any other type gets the table headline.
        orderSetupHeader = (CafeLocatorOrderSetupHeader) view.findViewById(R.id.relative_layout_top_view);
        orderSetupHeader.setVisibility(fulfillmentType != null ? View.VISIBLE : View.GONE);
        orderSetupHeader.setHeadlineText(fulfillmentType == null ? "" :
                fulfillmentType == FulfillmentType.PICKUP ? getString(R.string.rapid_pickup) : getString(R.string.order_from_my_table));

        // hideKeyboard gives focus to this layout so the search field loses it.
        dummyLayout = (LinearLayout) view.findViewById(R.id.dummy_layout);

        // The list lives inside cafeSelectorView, not in the fragment layout.
        cafeListView = cafeSelectorView.findViewById(R.id.expandable_list_cafe_selector);

        cafeSelectorView.findViewById(R.id.enable_location_button).setOnClickListener(this);

        // setImportantForAutofill exists from API 26, so the list and its rows are excluded from
        // autofill only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cafeListView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        // b.b runs in finally, so the b.a and b.b calls stay paired even when openCafeAt throws.
        cafeListView.setOnItemClickListener((parent, view1, position, id) -> {
            b.a(b.c_2.ItemClicked, view1);
            try {
                CafeLocatorFragment.this.openCafeAt(position);
            } finally {
                b.b(b.c_2.ItemClicked);
            }
        });

        // The first fill uses nearbyCafes and the cafes from the arguments. The last flag tells
        // the adapter whether a fulfillment type is set.
        cafeAdapter.setCafes(context, nearbyCafes, cafes, favoriteCafes, fulfillmentType != null);
        cafeAdapter.setListener(CafeLocatorFragment.this);
        cafeListView.setAdapter(cafeAdapter);

        // The same call is repeated after each refill in updateList, so both places apply it when
        // a fulfillment type is set.
        if (fulfillmentType != null) {
            cafeListView.a(0L);
        }

        bottomView.addView(cafeSelectorView);

        // With location off and no address, the guest view goes into location_disabled_holder when
        // there is a fulfillment type, and into bottomView otherwise. In the second case
        // bottomView is placed below the map.
        if (!locationProvider.isLocationEnabled() && address == null) {
            TelnetoTextView enableText = (TelnetoTextView) guestLocationDisabledView.findViewById(R.id.enable_text_view);
            enableText.setText(getString(R.string.locator_location_off_description));

            RelativeLayout rootView = fulfillmentType != null ?
                    (RelativeLayout) view.findViewById(R.id.location_disabled_holder) : bottomView;

            rootView.addView(guestLocationDisabledView);

            if (fulfillmentType == null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.map_view);
                bottomView.setLayoutParams(layoutParams);
            }

            TelnetoButton enableLocation = guestLocationDisabledView.findViewById(R.id.enable_location_button);
            enableLocation.setOnClickListener(this);
        }
        // CollectionUtils.isEmpty is also true for null. An address that came without cafes is
        // therefore handled as if the user had typed it.
        if (address != null && CollectionUtils.isEmpty(cafes)) {
            onAddressEntered(address.getDisplayAddress());
        }
    }

    /**
     * Resumes the map and connects location. It then fetches: either a fresh location request, or
     * cafes near the last fix when no update is needed.
     */
    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
        locationProvider.connect(getActivity(), this);
        if (locationProvider.isLocationEnabled()) {
            // If the provider reports a stale fix, a location is requested. Otherwise
            // initGimbal(true) runs and the last fix, if any, loads nearby cafes.
            if (locationProvider.needsLocationUpdate()) {
                ensureLocation(false);
            } else {
                initGimbal(true);
                Location location = locationProvider.getLastLocation();
                if (location != null) {
                    loadCafesNear(location);
                }
            }
        } else {
            ensureLocation(false);
        }

        // With location on, the enable button is removed, the list moves below the map when there
        // is no fulfillment type, and the last fix is geocoded.
        if (locationProvider.isLocationEnabled()) {
            cafeSelectorView.removeView(cafeSelectorView.findViewById(R.id.enable_location_button));

            if (fulfillmentType == null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.map_view);
                bottomView.setLayoutParams(layoutParams);
            }

            requestCurrentLocation();
        }
    }

    /**
     * Forwarded to the MapView as the maps library requires.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Stops location updates while paused. The keyboard is hidden so it does not stay over the
     * next screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        hideKeyboard();

        mapView.onPause();
        locationProvider.stopUpdates();
    }

    @Override
    public void onStop() {
        hideKeyboard();
        super.onStop();
    }

    /**
     * The location provider connected in each onResume is disconnected here.
     */
    @Override
    public void onDestroy() {
        // The EnforcerProvider registration made in onCreate is undone here, so no events are delivered
        // after destroy.
        locationProvider.disconnect();
        EnforcerProvider.getInstance().unregister(this);
        hideKeyboard();
        super.onDestroy();
    }

    /**
     * Clears the map and drops both references before super. After this, setSearchMode skips its
     * map layout branch because mapView is null.
     */
    @Override
    public void onDestroyView() {
        if (googleMap != null) {
            googleMap.clear();
            googleMap = null;
        }

        mapView.onDestroy();
        mapView = null;

        super.onDestroyView();
    }

    /**
     * Only with location enabled: removes the guest view, switches loadCafesNear to the geocoder
     * path, starts updates and repeats the map setup from onViewCreated. initGimbal receives the
     * enabled state in both cases.
     */
    public void initLocationAndMap() {
        // only set up location and the map when location is enabled
        boolean enabled = locationProvider.isLocationEnabled();

        if (enabled) {
            removeGuestDisabledView();
            locationStarted = true;
            locationProvider.startUpdates();

            // Independent copy of the map configuration in onViewCreated, including the listeners
            // and the default-bounds camera.
            mapView.getMapAsync(googleMap -> {
                CafeLocatorFragment.this.googleMap = googleMap;
                googleMap.setContentDescription(getString(R.string.locator_map_description));
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);
                if (a_2.a(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }

                try {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style));
                } catch (Resources.NotFoundException e) {
                    n.a.a_2.d.b(e.getMessage(), new Object[0]);
                }

                googleMap.setMaxZoomPreference(17f);
                googleMap.setOnCameraIdleListener(() -> {
                    LatLngBounds bounds = CafeLocatorFragment.this.googleMap.getProjection().getVisibleRegion().latLngBounds;
                    if (!cafeAdapter.isWithinSearchedArea(bounds) && locationProvider.isLocationEnabled() && locationProvider.getLastLocation() != null) {
                        searchAreaButton.setVisibility(View.VISIBLE);
                    } else {
                        searchAreaButton.setVisibility(View.GONE);
                    }
                });

                googleMap.setOnMarkerClickListener(marker -> {
                    Object objects = marker.getTag();
                    if (objects instanceof Cafe) {
                        if (selectedMarker != null) {
                            final DimensionHelper dimens = new DimensionHelper(context);

                            Bitmap selectMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ico_map_pin_telneto);
                            Bitmap scaledSelectMarker = Bitmap.createScaledBitmap(selectMarker, dimens.dpToPx(29), dimens.dpToPx(35), false);
                            Bitmap unselectMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ico_map_telneto_pin_unfocused);
                            Bitmap scaledUnselectMarker = Bitmap.createScaledBitmap(unselectMarker, dimens.dpToPx(29), dimens.dpToPx(35), false);
                            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledUnselectMarker));
                            selectedMarker = marker;
                            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledSelectMarker));
                        }

                        Cafe selectedCafe = (Cafe) objects;
                        int position = cafeAdapter.positionOf(selectedCafe.getCafeId());
                        if (position != -1) {
                            cafeListView.post(() -> {
                                cafeAdapter.setSelectedPosition(position);
                                cafeListView.c(position);
                            });
                        }
                    }
                    CafeLocatorFragment.this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    return true;
                });
                googleMap.setOnMapLoadedCallback(() -> {
                    try {
                        CafeLocatorFragment.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(defaultBounds, 0));
                    } catch (IllegalStateException e) {
                        n.a.a_2.d.b(e.getMessage(), new Object[0]);
                    }
                });
            });
        }
        initGimbal(enabled);
    }

    /**
     * Runs only while the guest view is attached, so repeated calls do nothing. The enable button
     * in the selector is hidden when location is on and shown when it is off. The field is then
     * nulled so setSearchMode stops toggling the view.
     */
    public final void removeGuestDisabledView() {
        if (guestLocationDisabledView != null && guestLocationDisabledView.getParent() != null) {
            ViewManager parent = (ViewManager) guestLocationDisabledView.getParent();
            parent.removeView(guestLocationDisabledView);

            View viewToHide = cafeSelectorView.findViewById(R.id.enable_location_button);
            if (viewToHide != null) {
                int viewVisibility = locationProvider.isLocationEnabled() ? View.GONE : View.VISIBLE;
                cafeSelectorView.findViewById(R.id.enable_location_button).setVisibility(viewVisibility);
            }

            guestLocationDisabledView = null;
        }
    }

    /**
     * Events that arrive while not resumed are dropped, and a null list returns before
     * searchAreaClicked is reset. A non-empty result refreshes the list unless search mode is
     * active. Example: after a search-area click the state is (false, true, null), so only close
     * cafes frame the camera.
     */
    @c.i.a.c.b
    public void onFetchNearbyCafesEvent(FetchNearbyCafesEvent event) {
        if (!isResumed()) return;

        List<Cafe> nearbyCafeList = event.cafes;
        if (nearbyCafeList == null) return;

        if (!nearbyCafeList.isEmpty()) {
            noCafesView.setVisibility(View.GONE);
            cafes = filterCafes(event.cafes);

            if (!cafeAdapter.isSearchMode()) {
                updateList(new CafeListState(false, fromFindCafeLink || searchAreaClicked, null));
            }
        } else if (fromFindCafeLink || nearbyCafes.isEmpty()) {

            cafes.clear();
            // Wires the empty view's search field so its clear, focus and click actions lead into
            // search mode.
            onCafeLocatorSetupSearchViewCreated(noCafesView.getSearchView());
            noCafesView.showMessage(searchAreaClicked, !fromFindCafeLink);
            noCafesView.setVisibility(View.VISIBLE);
            noCafesView.bringToFront();
        } else {
            updateList(new CafeListState(false, false, null));
        }

        searchAreaClicked = false;

        removeGuestDisabledView();
    }

    /**
     * Non-empty results are filtered and shown. Nearby cafes are suppressed in map mode or from
     * the link, and event.latLng becomes a plain pin included in the camera bounds. An empty or
     * missing response clears cafes and shows the no-cafes view.
     */
    @c.i.a.c.b
    public void onFetchCafesByAddressEvent(FetchCafesByAddressEvent event) {
        if (!isResumed()) return;

        SearchCafesResponse searchCafesResponse = event.response;
        TelnetoException exception = event.exception;
        List<Cafe> cafeList = null;

        if (searchCafesResponse != null) {
            cafeList = searchCafesResponse.getCafeList();
        }

        if (cafeList != null && !cafeList.isEmpty()) {
            removeGuestDisabledView();
            cafes = filterCafes(cafeList);

            updateList(new CafeListState(false, fromFindCafeLink || cafeAdapter.isMapMode(), event.latLng));
        } else {
            //ensure cafes cannot be null
            if (cafes == null) {
                cafes = new ArrayList<>();
            } else {
                cafes.clear();
            }
            onCafeLocatorSetupSearchViewCreated(noCafesView.getSearchView());
            noCafesView.showMessage(searchAreaClicked, !fromFindCafeLink && !cafeAdapter.isMapMode());

            noCafesView.setVisibility(View.VISIBLE);
            noCafesView.bringToFront();
        }

        // The error snackbar is shown whenever an exception came with the event, even when the
        // response still held cafes.
        if (exception != null) {
            snackbarHelper.show(getView(), getResources(), R.string.cafe_loading_error, SnackbarStyle.DARK);
        }
    }

    /**
     * With no suggestions the typed address is searched as entered, with no pin. With exactly one
     * suggestion it is used directly. With more than one, the user picks from the dialog.
     */
    @c.i.a.c.b
    public void onValidateAddressEvent(ValidateAddressEvent event) {
        if (!isResumed()) return;

        if (CollectionUtils.isEmpty(event.addresses)) {
            fetchAddressCafes(event.address, null);
        } else if (event.addresses.size() == 1) {
            validateCleansedAddress(event.addresses.get(0));
        } else {
            showDidYouMeanDialog(event.addresses);
        }
    }

    @c.i.a.c.b
    public void onFetchRecentCafesEvent(FetchRecentCafesEvent recentPastCafesEvent) {
        if (isVisible()) {
            return;
        }
    }

    /**
     * With location on, the last fix is geocoded, and nothing happens when there is no fix. With
     * location off, a forced ensureLocation runs, which shows the settings prompt if the service
     * is off.
     */
    public final void requestCurrentLocation() {
        if (locationProvider.isLocationEnabled()) {
            Location location = locationProvider.getLastLocation();

            if (location != null) {
                startGeocoderService(null, location);
            }
        } else {
            ensureLocation(true);
        }
    }

    /**
     * When the location service is off, a dialog offers the system location settings. It is shown
     * only when the activity is attached and its intent has extras without a true
     * DELIVERY_UNAVAILABLE.
     */
    public final void ensureLocation(boolean forceRefresh) {
        if (!locationProvider.isLocationServiceOn()) {
            ErrorDialogBuilder dialog = new ErrorDialogBuilder(context);
            dialog.setPositiveListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });

            if (getActivity() == null) return;

            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle == null || bundle.getBoolean("DELIVERY_UNAVAILABLE")) return;
            dialog.showMessage(getString(R.string.locator_use_my_location), getString(R.string.locator_location_off_description), getString(R.string.okay), getString(R.string.cancel));
        } else if (forceRefresh || shouldRequestLocation) {
            // fetch the location
            locationProvider.requestLocation();
            shouldRequestLocation = false;
        }
    }

    /**
     * True calls c.h.b.d_2.a and then f_2's a; false calls f_2's b and then d_2.b. Any exception
     * is reported and logged instead of being thrown.
     */
    public final void initGimbal(boolean enable) {
        try {
            if (enable) {
                c.h.b.d_2.a();
                c.h.b.f_2.c().a();
            } else {
                c.h.b.f_2.c().b();
                c.h.b.d_2.b();
            }
        } catch (Exception e) {
            errorReporter.report(e);
            n.a.a_2.d.b("Error initializing Gimbal %s", new Object[]{e.getMessage()});
        }
    }

    /**
     * Central layout switch. Search mode shows the search field and suggestion list over
     * everything. Outside search, the map or list layout is chosen from the adapter's map mode,
     * with the header and buttons adjusted for fulfillmentType.
     */
    public final void setSearchMode(boolean searchMode) {
        appBar.setBackgroundColor(a_2.a(context, R.color.warm_grey));

        whiteOverlay.setBackgroundColor(a_2.a(context, R.color.warm_grey));
        searchField.setBackgroundColor(a_2.a(context, R.color.warm_grey));
        cafeAdapter.setSearchMode(searchMode);

        if (searchMode) {
            analytics.trackScreen(SearchAddressActivity.class.getSimpleName());

            // hideOthers true keeps this state out of lastState and leaves the map untouched in
            // updateList, so the earlier results can be restored later.
            CafeListState state = new CafeListState(true, false, null);
            updateList(state);
        } else {
            hideKeyboard();
            cafeAdapter.notifyDataSetChanged();
        }

        if (guestLocationDisabledView != null) {
            guestLocationDisabledView.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        }

        // Example: with a fulfillment type in map mode, the search field shows and the header, end
        // button and title hide. With no type in list mode and an empty field, the field hides and
        // the title shows.
        boolean delivery = fulfillmentType != null;
        boolean searchQuery = !c.c.b.a.a_2.a(searchField, stringUtils);
        boolean map = cafeAdapter.isMapMode();
        boolean shouldHideOptionsForPickupAndDelivery = delivery && map;

        // with a fulfillment type the field follows map mode, otherwise it follows the typed query
        boolean shouldShowSearchField = searchMode || shouldHideOptionsForPickupAndDelivery || (!delivery && searchQuery);

        // The header shows only outside search, with a fulfillment type, in list mode.
        orderSetupHeader.setVisibility(!searchMode && fulfillmentType != null && !cafeAdapter.isMapMode() ? View.VISIBLE : View.GONE);
        searchField.setVisibility(shouldShowSearchField ? View.VISIBLE : View.GONE);
        searchFieldLayout.setVisibility(shouldShowSearchField ? View.VISIBLE : View.GONE);

        endImageButton.setVisibility(map && !searchMode && !searchQuery
                && !delivery ? View.VISIBLE : View.GONE);
        centerText.setVisibility(!shouldShowSearchField && !delivery ? View.VISIBLE : View.GONE);

        // mapView is null after onDestroyView, and then this layout part is skipped.
        if (mapView != null) {
            if (searchMode) {
                mapView.setVisibility(View.GONE);
                mapControlButton.setVisibility(View.GONE);
                searchAreaButton.setVisibility(View.GONE);

                if (guestLocationDisabledView != null) {
                    guestLocationDisabledView.setVisibility(View.GONE);
                }

                appBar.bringToFront();
                typeAheadListView.bringToFront();

                searchField.requestFocus();
            } else if (cafeAdapter.isMapMode()) {
                mapView.setVisibility(View.VISIBLE);
                mapControlButton.setVisibility(View.VISIBLE);
                mapView.bringToFront();
                mapControlButton.bringToFront();
                searchAreaButton.bringToFront();
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.map_view);
                bottomView.setLayoutParams(layoutParams);

            } else {
                mapView.setVisibility(View.GONE);
                searchAreaButton.setVisibility(View.GONE);
                mapControlButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.relative_layout_top_view);
                bottomView.setLayoutParams(layoutParams);

            }
        }

        // The watcher is replaced on every call. Without the removal, each mode switch would add
        // one more listener to the field.
        if (searchFieldWatcher != null) {
            searchField.removeTextChangedListener(searchFieldWatcher);
        }
        searchFieldWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (c.c.b.a.a_2.a(searchField, stringUtils)) {
                    endImageButton.setVisibility(View.GONE);
                } else {
                    endImageButton.setVisibility(View.VISIBLE);
                }
            }
        };
        searchField.addTextChangedListener(searchFieldWatcher);

        // Runs last, so the end button always ends up visible with the close icon. Callers that
        // want the search icon, such as the back arrow, call setSearchIconMode(true) afterwards.
        setSearchIconMode(false);
    }

    /**
     * b.b runs in finally, so it also runs on the early return in the search-area case.
     */
    @Override
    public void onClick(View v) {
        b.a(b.c_2.Clicked, v);
        try {
            switch (v.getId()) {
                case R.id.button_map_control:
                    requestCurrentLocation();
                    break;
                case R.id.button_search_area:
                    // The device fix is the origin for the search radius, so without one the click
                    // does nothing.
                    Location selectedLocation = locationProvider.getLastLocation();
                    if (selectedLocation == null) {
                        return;
                    }

                    // Set before the fetch so the nearby handler sees it when the result arrives.
                    searchAreaClicked = true;

                    CameraPosition cameraPosition = googleMap.getCameraPosition();
                    LatLng cameraLatLng = cameraPosition.target;

                    String latitude = String.valueOf(cameraLatLng.latitude);
                    String longitude = String.valueOf(cameraLatLng.longitude);

                    double cameraLat = cameraLatLng.latitude;
                    double originLatitude = selectedLocation.getLatitude();
                    double cameraLong = cameraLatLng.longitude;
                    double originLongtitude = selectedLocation.getLongitude();

                    Location cameraLocation = new Location("");
                    cameraLocation.setLatitude(cameraLat);
                    cameraLocation.setLongitude(cameraLong);

                    Location originLocation = new Location("");
                    originLocation.setLatitude(originLatitude);
                    originLocation.setLongitude(originLongtitude);

                    // The radius is the distance in meters from the device to the camera center.
                    // The float is widened to double before formatting, so for example 0.1f
                    // becomes "0.10000000149011612".
                    String distance = String.valueOf((double) cameraLocation.distanceTo(originLocation));

                    CafeSearchParameters parameters = new CafeSearchParameters(latitude, longitude, distance, 48270);
                    // The result is posted as a FetchNearbyCafesEvent. A null response becomes a
                    // null list, which onFetchNearbyCafesEvent ignores.
                    fetchCafes(parameters, ((telnetoResponse, exception) -> {
                        List<Cafe> cafes = telnetoResponse != null ? telnetoResponse.getCafeList() : null;
                        EnforcerProvider.getInstance().post(new FetchNearbyCafesEvent(cafes, exception));
                    }));
                    break;
                case R.id.enable_location_button:
                    ensureLocation(true);
                    break;
                default:
                    // no-op
                    break;
            }
        } finally {
            b.b(b.c_2.Clicked);
        }
    }

    /**
     * Called with true when a fulfillment type is set in list mode, giving the header 64 dp. Map
     * mode and plain browsing get 0.
     */
    public final void setTopMargin(boolean tall) {
        DimensionHelper dimensionHelper = new DimensionHelper(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        layoutParams.topMargin = tall ? dimensionHelper.dpToPxOffset(64) : 0;
        bottomView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the end button's click listener each time. The search icon enters search mode, and
     * the close icon clears the suggestions and text and keeps focus in the field.
     */
    public final void setSearchIconMode(boolean isSearchMode) {
        endImageButton.setVisibility(View.VISIBLE);
        endImageButton.bringToFront();
        if (isSearchMode) {
            endImageButton.setImageResource(R.drawable.search_dark);
            endImageButton.setContentDescription(getString(R.string.locator_search_description));
            endImageButton.setOnClickListener((View v) -> {
                b.a(b.c_2.Clicked, v);
                try {
                    setSearchMode(true);
                } finally {
                    b.b(b.c_2.Clicked);
                }
            });
        } else {
            endImageButton.setImageResource(R.drawable.close_dark);
            endImageButton.setContentDescription(getString(R.string.close));
            endImageButton.setOnClickListener((View v) -> {
                b.a(b.c_2.Clicked, v);
                try {
                    typeAheadManager.clear();

                    searchField.setText("");
                    searchField.requestFocus();
                } finally {
                    b.b(b.c_2.Clicked);
                }
            });
        }
    }

    /**
     * Builds an Address with id 0 and label "Other". Callers here use only its display address.
     */
    private Address buildAddress(CleansedAddressDTO cleansedAddressDTO) {
        return new Address(cleansedAddressDTO, Long.valueOf(0L), "Other");
    }

    @Override
    public void onCafeSelected(Cafe cafe) {
        openCafe(cafe);
    }

    /**
     * A null cafe at that position is ignored. With a fulfillment type, the cafe and flags go to
     * ConfirmCafeActivity. In search mode the row's address is validated as a new search instead
     * of opening the cafe.
     */
    private void openCafeAt(int selectedPosition) {
        Cafe cafe = cafeAdapter.getCafe(selectedPosition);

        if (cafe != null) {
            if (fulfillmentType != null) {
                Intent confirmCafeIntent = new Intent(getActivity(), ConfirmCafeActivity.class);
                confirmCafeIntent.putExtra("com.telneto.bread.extra.CAFE", cafe);
                confirmCafeIntent.putExtra("com.telneto.bread.fulfillment.extra.type", fulfillmentType);
                confirmCafeIntent.putExtra("FROM_CART_SUMMARY", fromCartSummary);
                confirmCafeIntent.putExtra("FROM_PAST_ORDER", fromPastOrder);
                confirmCafeIntent.putExtra("FROM_RECENTS_AND_FAVORITES", fromRecents);
                // Uses the bundle from the fragment arguments, while openCafe reads COMBO_BUNDLE
                // from the host intent.
                confirmCafeIntent.putExtra("COMBO_BUNDLE", comboBundle);
                startActivity(confirmCafeIntent);
            } else {
                if (cafeAdapter.isSearchMode()) {
                    validateAddress(context, cafe.getAddressDisplay());
                } else {
                    openCafe(cafe);
                }
            }
        }
    }

    /**
     * Returns early if the dialog is already added, so a second result cannot show it twice. The
     * list is copied because putParcelableArrayList takes an ArrayList.
     */
    private void showDidYouMeanDialog(List<CleansedAddressDTO> addressList) {
        if (didYouMeanDialog.isAdded()) return;

        final Bundle args = new Bundle();
        args.putParcelableArrayList("ADDRESS_LIST_KEY", new ArrayList<>(addressList));

        didYouMeanDialog.setArguments(args);

        didYouMeanDialog.show(getParentFragmentManager(), DidYouMeanDialog.class.getSimpleName());
    }

    /**
     * Sets the margin and map visibility, scrolls the list to the top and updates the toggle text.
     * It then redraws with nearby cafes suppressed in map mode, or switches the empty view's mode
     * when there are no cafes. setSearchMode(false) finishes the layout.
     */
    public final void setMapMode(boolean isShowMap) {
        setTopMargin(fulfillmentType != null && !isShowMap);
        mapView.setVisibility(isShowMap ? View.VISIBLE : View.GONE);
        cafeListView.setSelectionAfterHeaderView();
        if (showMapButton != null) {
            showMapButton.setText(context.getString((isShowMap ? R.string.show_list : R.string.show_map)));
        }

        if (cafes != null && !cafes.isEmpty()) {
            if (isShowMap) {
                updateList(new CafeListState(false, true, null));
            } else {
                updateList(new CafeListState(false, false, null));
            }
        } else {
            noCafesView.setListMode(!isShowMap);
        }

        setSearchMode(false);
    }

    /**
     * With no fulfillment type, or a null list, the input is returned as is, which can be null.
     * Otherwise a new list keeps e-commerce cafes that support the type. For example, PICKUP drops
     * a cafe that has only dine-in, and a type other than PICKUP or DINE_IN keeps none.
     */
    public final List<Cafe> filterCafes(List<Cafe> cafeList) {
        List<Cafe> filteredCafeList;

        if (fulfillmentType != null && cafeList != null) {
            filteredCafeList = new ArrayList<>();
            for (Cafe cafe : cafeList) {
                if (cafe.isHasEcommerceEnabled()
                        && (fulfillmentType == FulfillmentType.PICKUP && cafe.isHasPickup()
                        || fulfillmentType == FulfillmentType.DINE_IN && cafe.isHasDineIn())) {
                    filteredCafeList.add(cafe);
                }
            }
        } else {
            filteredCafeList = cafeList;
        }

        return filteredCafeList;
    }

    /**
     * Acts only while cafes is null and then sets it to an empty list, so later location updates
     * do not fetch again. Direct fetch results are posted as a FetchNearbyCafesEvent.
     */
    public final void loadCafesNear(Location location) {
        if (cafes == null) {
            cafes = new ArrayList<>();

            if (locationStarted) {
                startGeocoderService(null, location);
            } else {
                CafeSearchParameters parameters = new CafeSearchParameters(location);

                fetchCafes(parameters, ((telnetoResponse, exception) -> {
                    List<Cafe> cafes = telnetoResponse != null ? telnetoResponse.getCafeList() : null;
                    EnforcerProvider.getInstance().post(new FetchNearbyCafesEvent(cafes, exception));
                }));
            }
        }
    }

    /**
     * Leaves search mode first. The address is validated only when the sanitized text is not
     * empty, and the original text is what gets validated.
     */
    @Override
    public void onAddressEntered(String address) {
        setSearchMode(false);

        String parsedAddress = stringUtils.sanitize(address);

        if (!parsedAddress.isEmpty()) {
            validateAddress(context, address);
        }
    }

    /**
     * The picked address already has coordinates, so validation is skipped and the coordinates
     * become the pin for the address search.
     */
    @Override
    public void onAddressSelected(Address address) {
        searchField.setText(address.getDisplayAddress());
        if (searchView != null) {
            searchView.setSearchFieldText(address.getDisplayAddress());
        }

        setSearchMode(false);

        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        CafeSearchParameters parameters = new CafeSearchParameters(address.getDisplayAddress());
        fetchCafesByAddress(parameters, latLng);
    }

    @Override
    public void onMapModeChanged(boolean isShowMap) {
        setMapMode(isShowMap);
    }

    /**
     * Hides the whole selector when the adapter reports zero cafes.
     */
    @Override
    public void onCafeCountChanged(int count) {
        if (cafeSelectorView != null) {
            cafeSelectorView.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ignored while the fragment is not visible, so a hidden fragment never opens the keyboard.
     */
    @Override
    public void onSearchActiveChanged(boolean isSearchActive) {
        if (isVisible()) {
            setSearchMode(isSearchActive);
            if (isSearchActive) {
                keyboardHelper.showKeyboard(searchField);
            } else {
                keyboardHelper.hideKeyboard(searchField);
            }
        }
    }

    @Override
    public void onCleansedAddressSelected(CleansedAddressDTO cleansedAddressDTO) {
        validateCleansedAddress(cleansedAddressDTO);
    }

    /**
     * The suggestion's own coordinates become the location pin for the search.
     */
    public final void validateCleansedAddress(CleansedAddressDTO cleansedAddressDTO) {
        Address address = buildAddress(cleansedAddressDTO);
        LatLng latLng = new LatLng(cleansedAddressDTO.getLatitude(), cleansedAddressDTO.getLongitude());
        fetchAddressCafes(address.getDisplayAddress(), latLng);
    }

    /**
     * The field text is set before setSearchMode(false), so that call sees the new query when it
     * chooses the field's visibility.
     */
    public final void fetchAddressCafes(String displayAddress, LatLng interactionLatLng) {

        searchField.setText(displayAddress);
        if (searchView != null) {
            searchView.setSearchFieldText(displayAddress);
        }

        CafeSearchParameters parameters = new CafeSearchParameters(displayAddress);
        fetchCafesByAddress(parameters, interactionLatLng);
        setSearchMode(false);
    }

    /**
     * Ignored unless resumed, because the snackbar needs the current view.
     */
    @Override
    public void onLocationError() {
        if (!isResumed()) return;

        String errorMessage = getString(R.string.locator_use_my_location_error);
        snackbarHelper.show(getView(), getResources(), errorMessage, SnackbarStyle.DARK);
    }

    /**
     * Moving focus to dummyLayout pulls it off the search field after the keyboard is hidden.
     */
    public final void hideKeyboard() {
        keyboardHelper.hideKeyboard(getView());
        dummyLayout.requestFocus();
    }

    /**
     * Fills in only cafes whose distance is still 0.0 and that have coordinates, using meters from
     * the given location. A null location or list changes nothing.
     */
    public final void computeDistances(List<Cafe> cafes, Location currentLocation) {
        if (cafes != null) {
            for (Cafe cafe : cafes) {
                boolean hasLatAndLong = cafe.getLatitude() != null && cafe.getLongitude() != null;
                if (currentLocation != null
                        && cafe.getDistance() == 0.0
                        && hasLatAndLong) {

                    Location cafeLocation = new Location("");
                    cafeLocation.setLatitude(cafe.getLatitude());
                    cafeLocation.setLongitude(cafe.getLongitude());

                    float distance = currentLocation.distanceTo(cafeLocation);
                    cafe.setDistance(distance);
                }
            }
        }
    }

    /**
     * Work runs on the UI thread and is skipped once detached. hideOthers (search mode) hides the
     * other cafes and leaves the map alone. suppressNearby hides nearby cafes and limits which
     * cafes frame the camera.
     */
    public final synchronized void updateList(final CafeListState cafeListState) {
        if (getActivity() == null) return;

        getActivity().runOnUiThread(() -> {

            noCafesView.setVisibility(View.GONE);

            boolean hideOthers = cafeListState.hideOthers;
            boolean suppressNear = cafeListState.suppressNearby;
            LatLng updateLocation = cafeListState.location;

            if (!hideOthers) {
                lastState = cafeListState;
            }
            // Distances are computed before setCafes, so the adapter and the radius choice below
            // see them.
            computeDistances(nearbyCafes, locationProvider.getLastLocation());
            computeDistances(cafes, locationProvider.getLastLocation());
            cafeAdapter.setCafes(context, suppressNear ? null : nearbyCafes, hideOthers ? null : cafes, favoriteCafes, fulfillmentType != null);
            if (fulfillmentType != null) {
                cafeListView.a(0L);
            }

            boolean hasOtherCafes = cafes != null && !cafes.isEmpty();
            boolean hasNearbyCafes = nearbyCafes != null && !nearbyCafes.isEmpty();
            // A search pin alone counts as content, but with no cafes the list below is empty: no
            // markers or pin are drawn and the no-cafes view is shown.
            boolean hasCafe = hasOtherCafes || hasNearbyCafes || updateLocation != null;

            if (!hideOthers && hasCafe && googleMap != null) {
                googleMap.clear();
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Nearby cafes are put first unless suppressed, so index 0 is the first nearby
                // cafe or else the first result.
                List<Cafe> usefulList = new ArrayList<>(cafes != null ? cafes : new ArrayList<>());

                if (!suppressNear) {
                    usefulList.addAll(0, nearbyCafes != null ? nearbyCafes : new ArrayList<>());
                }

                if (!usefulList.isEmpty()) {
                    // The radius depends on the first cafe. At 3.2 miles it is 5, and every cafe
                    // under 5 miles frames the camera. At 12 miles it is 30, and only the first
                    // five cafes under 30 miles do.
                    boolean smallDistance = usefulList.get(0).getDistanceInMiles() < 5;
                    double nearbyRadius = smallDistance ? 5 : 30;
                    int nearbyCount = 0;

                    final DimensionHelper dimens = new DimensionHelper(context);

                    Bitmap selectMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ico_map_pin_telneto);
                    Bitmap scaledSelectMarker = Bitmap.createScaledBitmap(selectMarker, dimens.dpToPx(29), dimens.dpToPx(35), false);
                    Bitmap unselectMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ico_map_telneto_pin_unfocused);
                    Bitmap scaledUnselectMarker = Bitmap.createScaledBitmap(unselectMarker, dimens.dpToPx(29), dimens.dpToPx(35), false);

                    Bitmap newMarker;

                    boolean hasBounds = false;
                    for (Cafe cafe : usefulList) {
                        if (cafe.getLatitude() == null || cafe.getLongitude() == null) {
                            continue;
                        }
                        LatLng cafeLatLng = new LatLng(cafe.getLatitude(), cafe.getLongitude());
                        // without nearby cafes only close ones (at most five beyond the small radius) frame the camera
                        if (suppressNear && cafe.getDistanceInMiles() < nearbyRadius
                                && (nearbyRadius != 30 || nearbyCount < 5)) {
                            builder.include(cafeLatLng);
                            hasBounds = true;
                            nearbyCount++;
                        } else if (!suppressNear) {
                            builder.include(cafeLatLng);
                            hasBounds = true;
                        }

                        // Compares the adapter's selected position with the cafe's index in
                        // usefulList.
                        boolean selectedMarkerFound = cafeAdapter.getSelectedPosition() == usefulList.indexOf(cafe);
                        newMarker = selectedMarkerFound ? scaledSelectMarker : scaledUnselectMarker;

                        final Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(cafeLatLng)
                                .icon(BitmapDescriptorFactory.fromBitmap(newMarker)));

                        marker.setTitle(cafe.getName() + " " + cafe.getAddressDisplay());

                        // The marker click listener reads this tag to find the cafe in the
                        // adapter.
                        marker.setTag(cafe);
                        if (selectedMarkerFound) {
                            selectedMarker = marker;
                        }
                    }

                    // The search location gets an untagged default marker, so clicking it only
                    // moves the camera.
                    if (updateLocation != null) {
                        builder.include(updateLocation);
                        hasBounds = true;
                        MarkerOptions opt = new MarkerOptions().position(updateLocation);
                        googleMap.addMarker(opt);
                    }

                    if (hasBounds) {
                        // Padding is 10 percent of the screen width, for example 108 px on a 1080
                        // px screen.
                        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(),
                                (int) (getResources().getDisplayMetrics().widthPixels * 0.10));

                        // Replaces the default-bounds callback from the map setup. The move waits
                        // for the map to load, and the callback is kept after a failed move.
                        googleMap.setOnMapLoadedCallback(null);
                        mapLoadFailed = false;
                        googleMap.setOnMapLoadedCallback(() -> {
                            try {
                                googleMap.moveCamera(cameraUpdate);
                            } catch (IllegalStateException e) {
                                mapLoadFailed = true;
                                n.a.a_2.d.b(e.getMessage(), new Object[0]);
                            }
                            if (!mapLoadFailed) {
                                // we want to only move the camera once
                                googleMap.setOnMapLoadedCallback(null);
                            }
                        });
                    }
                }

                // The no-cafes view is shown only when no cafe was drawn.
                noCafesView.setSearchAreaResult(false);
                noCafesView.setVisibility(usefulList.isEmpty() ? View.VISIBLE : View.GONE);
                noCafesView.bringToFront();
            }
        });
    }

    /**
     * Each fix may start the first nearby fetch, then marks this fragment's task as finished in
     * the counter.
     */
    @Override
    public void onLocationChanged(Location location) {
        loadCafesNear(location);
        runningTaskCounter.finish(CafeLocatorFragment.class.getSimpleName());
    }

    /**
     * Hides the keyboard and hands the cafe, fulfillment type and flags to the host's showCafe.
     * COMBO_BUNDLE is taken from the host intent when it has extras.
     */
    public final void openCafe(Cafe cafe) {
        hideKeyboard();
        Bundle args = new Bundle();
        args.putParcelable("com.telneto.bread.extra.CAFE", cafe);
        args.putSerializable("com.telneto.bread.fulfillment.extra.type", fulfillmentType);
        args.putBoolean("FROM_CART_SUMMARY", fromCartSummary);
        args.putBoolean("FROM_PAST_ORDER", fromPastOrder);
        args.putBoolean("FROM_RECENTS_AND_FAVORITES", fromRecents);
        if (getActivity() != null && getActivity().getIntent().getExtras() != null) {
            Bundle intentExtra = getActivity().getIntent().getExtras();
            args.putBundle("COMBO_BUNDLE", intentExtra.getBundle("COMBO_BUNDLE"));
        }

        ((CafeLocatorActivity) getActivity()).showCafe(args);
    }

    /**
     * Keeps the given search view, replacing any earlier one. Its clear, focus and click actions
     * all enter search mode, and clear also empties both fields and the suggestions. The last step
     * copies the app bar text so both fields match.
     */
    @Override
    public void onCafeLocatorSetupSearchViewCreated(CafeLocatorOrderSetupSearchView cafeLocatorOrderSetupSearchView) {
        searchView = cafeLocatorOrderSetupSearchView;
        searchView.setListener(new TypeAheadCallback() {
            @Override
            public void onClear() {
                if (searchView != null) {
                    searchView.setSearchFieldText("");
                }

                searchField.setText("");
                typeAheadManager.clear();
                setSearchMode(true);
            }

            @Override
            public void onSearchFocused() {
                setSearchMode(true);
            }

            @Override
            public void onSearchClicked() {
                setSearchMode(true);
            }
        });

        searchView.setSearchFieldText(searchField.getText().toString());
    }
}
