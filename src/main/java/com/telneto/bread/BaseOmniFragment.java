/*
 * Base fragment that gets its dependencies injected in onCreate, reports a screen view on every
 * resume, and offers cafe lookups to subclasses. In the geocoding path, startGeocoderService
 * stores a receiver and then posts sendGeocoderIntent, which hands that receiver to
 * GeocoderIntentService. The receiver's onReceiveResult then validates the address, searches cafes
 * by the raw address, or shows a snackbar. Address searches set optional coordinates, run through
 * fetchCafes and post a CafeSearchResult event. Id-list lookups serve cafes from the local model
 * first, fetch only the missing ones over the network, and restore the requested order in
 * orderCafes.
 */
package com.telneto.bread;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.z0_2;
import androidx.fragment.app.Fragment;

import analytics2.AnalyticsTracker;
import analytics2.ScreenSource;
import analytics2.ScreenTrackingOverrides;

import app.auth2.AuthManager;
import app.di2.AppComponent;
import app.di2.DaggerAppComponent;
import app.events2.CafeSearchResult;
import app.orderui.OrderFlowState;
import app.location.SnackbarStyle;

import com.adobe.marketing.mobile.internal.util.h_2;
import com.google.android.gms.maps.model.LatLng;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeSearchParameters;
import com.telneto.bread.common.models.DeliveryAddress;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.models.SearchCafesResponse;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.network.fetchtasks.ValidateAddressFetchTask;
import com.telneto.bread.network.models.CafesModel;
import com.telneto.bread.network.repositories.CafeNetworkRepository;
import com.telneto.bread.network.services.GeocoderIntentService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.MainLoopHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BaseOmniFragment extends Fragment {
    /**
     * Passed to trackScreen on each resume; stays null until setScreenTrackingOverrides is called.
     */
    private ScreenTrackingOverrides screenTrackingOverrides;
    /**
     * The injected fields are filled by injectFragment in onCreate, so they are null in any
     * callback that runs before it.
     */
    @Inject
    public SnackbarHelper snackbarHelper;
    @Inject
    public AuthManager telnetoAccountManager;
    @Inject
    public CafeNetworkRepository cafeSearchAndHoursRepository;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public GlobalConfigModel globalConfigModel;
    @Inject
    public MainLoopHandler handler;

    /**
     * Set by startGeocoderService and read when sendGeocoderIntent builds the intent, so it must
     * exist before that posted runnable runs; nulled once a result arrives.
     */
    private AddressResultReceiver receiver;

    /**
     * Restricts the search to the delivery order type; the outcome goes out as an event rather
     * than to a caller callback.
     */
    public void fetchCafeByAddress(String rawAddress, LatLng latLng) {
        CafeSearchParameters params = new CafeSearchParameters(rawAddress);
        params.setOrderTypes(Collections.singletonList(OrderType.DELIVERY.toString()));
        fetchCafesByAddress(params, latLng);
    }

    /**
     * Adapts the repository's separate success and failure lambdas to one listener that gets
     * either a response or an error. A null success result is dropped, so the listener is not
     * called in that case.
     */
    public void fetchCafes(CafeSearchParameters params, SearchCafesListener callback) {
        Function1<SearchCafesResponse, Unit> onSuccess = results -> {
            if (results != null) {
                callback.searchCafesFinished(results, null);
            }
            return null;
        };
        Function1<TelnetoException, Unit> onFailure = error -> {
            callback.searchCafesFinished(null, error);
            return null;
        };
        cafeSearchAndHoursRepository.searchCafes(params, onSuccess, onFailure);
    }

    /**
     * Delegates with no raw Address.
     */
    public void validateAddress(Context context, String address) {
        validateAddress(context, address, null);
    }

    /**
     * The lookup is posted to the main-loop handler, so the callback runs later, never inside this
     * call.
     */
    public void fetchCafes(List<Long> cafeIds, final CafesModel cafesModel, Location location, CafesCallback callback) {
        handler.post(() -> fetchRemainingCafes(this, cafeIds, cafesModel, callback, location));

    }

    /**
     * Result handling belongs to the OrderFlowState passed as the task callback, built from this
     * fragment, both address forms and the context.
     */
    public void validateAddress(Context context, String address, Address rawAddress) {
        ValidateAddressFetchTask fetchTask = new ValidateAddressFetchTask(address);
        fetchTask.setCallback((com.telneto.bread.network.retrofit.RetrofitTaskCallback) new OrderFlowState(this, address, rawAddress, context, 5));
        if (!fetchTask.isRunning()) {
            fetchTask.call();
        }
    }

    /**
     * Same flow as the String overload, but seeded from a structured DeliveryAddress.
     */
    public void fetchCafeByAddress(DeliveryAddress address, LatLng latLng) {
        CafeSearchParameters params = new CafeSearchParameters(address);
        params.setOrderTypes(Collections.singletonList(OrderType.DELIVERY.toString()));
        fetchCafesByAddress(params, latLng);
    }

    /**
     * When latLng is null, params keep whatever coordinates they already had. Success and failure
     * both end in postAddressSearchResult.
     */
    public void fetchCafesByAddress(CafeSearchParameters params, LatLng latLng) {
        SearchCafesListener callback = (response, error) -> postAddressSearchResult(params, latLng, response, error);
        if (latLng != null) {
            params.setLatitude(latLng.latitude);
            params.setLongitude(latLng.longitude);
        }
        fetchCafes(params, callback);
    }

    public AppComponent getAppComponent() {
        return TelnetoApp.getAppComponent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs right after super.onCreate, so injected fields are usable from this point
        // on.
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).injectFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime subclass's simple name, so each subclass is tracked under its own class
        // name.
        analytics.trackScreen(getClass().getSimpleName(), screenTrackingOverrides, new ScreenSource.Undefined());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        h_2.L(view);
    }

    /**
     * Takes effect at the next onResume, when trackScreen reads it.
     */
    public void setScreenTrackingOverrides(ScreenTrackingOverrides screenTrackingOverrides) {
        this.screenTrackingOverrides = screenTrackingOverrides;
    }

    /**
     * Each call replaces the stored receiver. On API 28 the intent is sent after 300 ms; on every
     * other level it is posted at once.
     */
    public void startGeocoderService(String address, Location location) {
        receiver = new AddressResultReceiver(this);
        Runnable runnable = () -> sendGeocoderIntent(this, address, location);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            handler.postDelayed(runnable, 300L);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Receives the geocoding result sent back by GeocoderIntentService.
     */
    public static final class AddressResultReceiver extends ResultReceiver {
        /**
         * The fragment that results are routed back to.
         */
        public final BaseOmniFragment fragment;

        public AddressResultReceiver(BaseOmniFragment fragment) {
            // A no-argument Handler binds to the calling thread's Looper, so results are delivered
            // on the thread that called startGeocoderService.
            super(new Handler());
            this.fragment = fragment;
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            // Cleared before any check, so ignored results still release the stored receiver.
            fragment.clearReceiver();

            // Results that arrive without data, or while the fragment is not resumed, start no UI
            // or network work.
            if (resultData == null || !fragment.isResumed()) {
                return;
            }

            String address = resultData.getString("ADDRESS_RESULT_DATA_KEY");
            LatLng latLng = resultData.getParcelable("LATLNG_RESULT_DATA_KEY");
            String rawAddress = resultData.getString("DELIVERY_ADDRESS_EXTRA");
            String city = resultData.getString("DELIVERY_CITY");
            String division = resultData.getString("DELIVERY_COUNTRY_DIVISION");
            String postcode = resultData.getString("DELIVERY_POSTAL_CODE");

            // Missing parts become empty strings: a result with only a raw address "12 Main St"
            // yields DeliveryAddress("12 Main St", "", "", "", null).
            DeliveryAddress rawResult = new DeliveryAddress(rawAddress == null ? "" : rawAddress,
                    city == null ? "" : city, division == null ? "" : division, postcode == null ? "" : postcode, null);

            // Order of preference: a geocoded address is validated; otherwise the raw address
            // drives a cafe search (latLng may be null); with neither, the user sees a snackbar.
            if (address != null) {
                fragment.validateAddress(fragment.getContext(), address);
            } else if (rawAddress != null) {
                //without a geocoded address, proceed with the raw address
                fragment.fetchCafeByAddress(rawResult, latLng);
            } else {
                fragment.snackbarHelper.showText(fragment.getView(), fragment.getResources(), fragment.getString(R.string.no_address_found), SnackbarStyle.DARK);
            }
        }
    }

    private void clearReceiver() {
        receiver = null;
    }

    /**
     * Does nothing while the fragment is not visible; in that case no result ever arrives and the
     * receiver field stays set.
     */
    public static void sendGeocoderIntent(BaseOmniFragment fragment, String address, Location currentLocation) {
        if (fragment.isVisible()) {
            Intent serviceIntent = new Intent(fragment.getActivity(), GeocoderIntentService.class);
            serviceIntent.putExtra("RECEIVER", fragment.receiver);
            serviceIntent.putExtra("DELIVERY_ADDRESS_EXTRA", address);
            serviceIntent.putExtra("LOCATION_DATA_EXTRA", currentLocation);
            fragment.getActivity().startService(serviceIntent);
        }
    }

    /**
     * Mutates the caller's networkCafes list, which ends up holding only the ids still missing.
     * cafesNotFoundInLocalRepo keeps a copy of every requested id in request order, and that copy
     * sets the final ordering.
     */
    private static void fetchRemainingCafes(BaseOmniFragment fragment, List<Long> networkCafes, CafesModel cafesModel, CafesCallback callback, Location location) {
        List<Long> cafesNotFoundInLocalRepo = new ArrayList<>(networkCafes);
        List<Cafe> cafesFromRepo = new ArrayList<>();
        List<Long> cafesFetchedFromLocalRepo = new ArrayList<>();

        //fetches cafes from repo, for ones that exist, and puts them into a separate list
        for (Long cafeId : networkCafes) {
            // Each id is looked up in the local model one at a time.
            Cafe cafe = cafesModel.findCafeInLocalRepo(cafeId);

            if (cafe != null) {
                cafesFromRepo.add(cafe);
                cafesFetchedFromLocalRepo.add(cafeId);
            }
        }

        //removes any fetched cafes from the list that needs to be fetched over the network
        networkCafes.removeAll(cafesFetchedFromLocalRepo);

        //if no cafes left to fetch over the network, deliver the cafes fetched from the repo
        if (networkCafes.isEmpty()) {
            // Every id was found locally, so the cafes are delivered without a network call;
            // requesting [3, 1] with both local yields [cafe 3, cafe 1].
            List<Cafe> orderedCafes = fragment.orderCafes(cafesFromRepo, cafesNotFoundInLocalRepo);
            ((z0_2) callback).e(orderedCafes);

            //otherwise, fetch the remaining cafes from the network
        } else {
            // Only the ids not found locally are searched, and the local cafes travel along so
            // they can be merged with the network results.
            SearchCafesListener onFetched = (results, error) ->
                    handleCafesFetched(fragment, cafesFromRepo, cafesModel, callback, cafesNotFoundInLocalRepo, results, error);
            fragment.fetchCafes(new CafeSearchParameters(networkCafes, location), onFetched);
        }
    }

    /**
     * Appends network cafes onto the local list and saves them to the repository; on error nothing
     * is added, but the callback is still called.
     */
    public static void handleCafesFetched(BaseOmniFragment fragment, List<Cafe> fetchedNetworkCafes, CafesModel cafesModel, CafesCallback callback, List<Long> neededCafes,
                                    SearchCafesResponse response, TelnetoException error) {
        if (response != null && response.getCafeList() != null) {
            fetchedNetworkCafes.addAll(response.getCafeList());
            cafesModel.createOrUpdateCafesInRepo(response);
        }

        // With requested ids [5, 7, 9], 7 local and 5 and 9 fetched, the list [7, 5, 9] has 3
        // entries and is ordered to [5, 7, 9]. If the fetch failed, only [7] is delivered.
        List<Cafe> orderedCafes = fragment.orderCafes(fetchedNetworkCafes, neededCafes);
        ((z0_2) callback).e(orderedCafes);
    }

    private static void postAddressSearchResult(CafeSearchParameters params, LatLng sourceCoordinates,
                                         SearchCafesResponse response, TelnetoException error) {
        // Publishes through the EnforcerProvider singleton with the search's address object, so
        // listeners see both success and failure.
        EnforcerProvider.getInstance().post(new CafeSearchResult(params.getAddressObject(), response, error));
    }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    private List<Cafe> orderCafes(List<Cafe> unorderedCafes, List<Long> orderedCafeIds) {
        List<Cafe> favoriteCafeList = new ArrayList<>();

        //if every requested cafe was found, order them by the requested ids, else keep them as they are
        if (unorderedCafes.size() == orderedCafeIds.size()) {
            for (Long cafeId : orderedCafeIds) {
                for (Cafe cafe : unorderedCafes) {
                    // Only the first cafe matching each id is taken; the nested loops cost
                    // requested × found comparisons.
                    if (cafe.getCafeId() == cafeId) {
                        favoriteCafeList.add(cafe);
                        break;
                    }
                }
            }
        } else {
            // When some cafes are missing, the order they were collected in is kept.
            favoriteCafeList.addAll(unorderedCafes);
        }

        return favoriteCafeList;
    }

}
