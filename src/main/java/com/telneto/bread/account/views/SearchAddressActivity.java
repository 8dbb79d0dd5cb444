/*
 * Address search screen that ends by posting a StringWrapper and finishing. onCreate fills the
 * search field from an optional addressValue extra, wires a close button that clears it and a back
 * arrow that finishes with the typed text, and gives the field and list to a TypeAheadManager with
 * this activity as its AddressFormCallback. The manager's callbacks finish through the same
 * finishWithAddress, with either the chosen address's display text or an error message. onResume
 * and onPause drive screen tracking and MobileCore calls.
 */
package com.telneto.bread.account.views;

import android.content.Context;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.textfield.TextInputLayout;
import com.telneto.bread.R;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.StringUtils2;
import com.telneto.bread.common.utils.TypeAheadManager;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.PBEditText;

import app.click.AddressFormCallback;
import app.webview.compat.ActivityCallback;
import app.auth.StringWrapper;
import analytics2.AnalyticsTracker;
import analytics2.ScreenSource;
import app.analytics7.OptStatusAnalytics;
import app.di2.DaggerAppComponent;
import app.injection.AppGlobals;
import app.compat.ResourceColors;

import javax.inject.Inject;

public class SearchAddressActivity extends ActivityCallback implements AddressFormCallback {

    //View references
    public OmniAppBar appBar;
    public ImageButton backArrow;
    public ImageButton closeButton;
    public TextInputLayout searchLayout;
    public PBEditText searchField;
    public ListView typeAheadList;

    /**
     * Created in onCreate after searchField and typeAheadList are set; the close-button listener
     * clears its suggestions.
     */
    public TypeAheadManager typeAheadController;
    /**
     * Holds the application context, not the activity; it is used for the type-ahead manager and
     * the status bar color.
     */
    public Context context;

    /**
     * Both injected fields are also assigned by hand in onCreate from AppGlobals.component, so
     * they are set before onResume uses them.
     */
    @Inject
    public AnalyticsTracker analyticsTracker;
    @Inject
    public OptStatusAnalytics appConfig;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DaggerAppComponent component = AppGlobals.component;
        analyticsTracker = (AnalyticsTracker) component.getAnalyticsTrackerProvider().get();
        appConfig = component.optStatusAnalytics();

        setContentView(R.layout.activity_search_address);

        context = getApplicationContext();

        // Shared-element enter transition animating bounds over 200 ms; it works with the
        // transition names set on the search views below.
        Transition beamTransition = new ChangeBounds();
        beamTransition.setDuration(200);
        getWindow().setSharedElementEnterTransition(beamTransition);

        // Value of address search box string as string.
        String addressSearchValueTransporter = "";

        // Without extras the value stays empty; Bundle.getString yields null when the addressValue
        // key is absent.
        if (getIntent().getExtras() != null) {
            addressSearchValueTransporter = getIntent().getExtras().getString("addressValue");
        }

        appBar = findViewById(R.id.search_address_appbar);

        final StringUtils2 stringUtils = new StringUtils2();

        //delete button
        closeButton = appBar.getEndImageButton();
        closeButton.setImageResource(R.drawable.close_dark);
        closeButton.bringToFront();
        closeButton.setContentDescription(getString(R.string.close));

        closeButton.setOnClickListener(new SearchAddressActivity$3(this));

        //setup search field
        searchLayout = appBar.getSearchFieldLayout();
        searchField = appBar.getSearchField();

        // The watcher is attached before the prefill below, so setting a non-blank addressValue
        // already runs it and shows the close button.
        searchField.addTextChangedListener(new SearchAddressActivity$1(this, stringUtils));

        if (!StringUtils2.isBlank(addressSearchValueTransporter)) {
            searchField.setText(addressSearchValueTransporter);
        }
        searchLayout.setHint(getString(R.string.address_search_hint_text));
        searchField.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        // These transition names link the app bar's search field and searchField to the
        // shared-element transition set above.
        appBar.getSearchField().setTransitionName(getString(R.string.search_adddress_layout_transition));
        searchField.setTransitionName(getString(R.string.search_adddress_edittext_transition));
        searchField.setFocusable(true);
        searchField.setMaxLength(100);
        searchField.requestFocus();

        //setup nav bar
        backArrow = appBar.getBackArrow();
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new SearchAddressActivity$2(this, stringUtils));

        typeAheadList = findViewById(R.id.type_ahead_listview);
        // click events in the type ahead listview are handled by the type ahead manager
        typeAheadList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // This activity is passed as the callback, so a selection comes back through
        // onAddressSelected and a failure through showError.
        typeAheadController = new TypeAheadManager(context, searchField, typeAheadList, false, this);
        typeAheadController.setListViewEnabled(true);

        final Window window = getWindow();
        // Change statusbar color to white color
        window.setStatusBarColor(ResourceColors.getColor(context, R.color.white));

        // Change status bar text color to dark since the background is light
        int flags = window.getDecorView().getSystemUiVisibility();
        // OR-ing keeps every system UI flag already set and only adds the light status bar flag.
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobileCore.d();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen is tracked on every resume under the class's simple name, with null extra
        // data and an undefined source.
        analyticsTracker.trackScreen(getClass().getSimpleName(), null, new ScreenSource.Undefined());
        // setApplication is called before appConfig's analytics attributes are passed to
        // MobileCore.e.
        MobileCore.setApplication(getApplication());
        MobileCore.e(appConfig.buildAnalyticsAttributes());
    }

    @Override
    public final void onAddressSelected(final Address address) {
        // A chosen suggestion finishes the search with that address's display string.
        finishWithAddress(address.getDisplayAddress());
    }

    @Override
    public final void showError(final String errorMessage) {
        // An error from the type-ahead manager also ends the search; its message is posted in
        // place of an address.
        finishWithAddress(errorMessage);
    }

    @Override
    public final void setLoading(final boolean isLoading) {
        // no-op
    }

    /**
     * Shared exit path for the back arrow, address selection and errors. The value is posted as a
     * StringWrapper through EnforcerProvider before finish() is called.
     */
    public final void finishWithAddress(final String address) {
        final StringWrapper stringWrapper = new StringWrapper(address);
        EnforcerProvider.getInstance().post(stringWrapper);
        finish();
    }
}
