/*
 * Shows a Google Map with its gestures and zoom controls disabled, and draws pins for a cafe, a
 * driver and a delivery destination. onResume requests the map asynchronously and stores it in
 * map. It then tells the BringgDeepLinkFragment found by its class-name tag that the map is ready.
 * updateMarkers may be called from any thread: it posts its work to the UI thread, redraws every
 * pin from scratch, and moves the camera to fit the pins unless cameraAnimationDisabled is set.
 * Calls made before the map arrives, or after the fragment detaches, draw nothing.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.os.Bundle;

import app.main.core.ui.BringgDeepLinkFragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telneto.bread.R;
import com.telneto.bread.common.models.BringgDestination;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.Delivery;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

/**
 * Fragment that contains the Google Map for tracking Bringg Delivery Locations.
 */
public class BringgMapFragment extends SupportMapFragment {

    /**
     * Null until the getMapAsync callback runs; updateMarkers checks it and draws nothing while it
     * is null.
     */
    public GoogleMap map;
    /**
     * Captured in onCreate so the map callback can look up the deep-link fragment registered in
     * the parent fragment manager.
     */
    public FragmentManager fragmentManager;
    /**
     * When true, updateMarkers still redraws the pins but leaves the camera where it is.
     */
    public boolean cameraAnimationDisabled = false;

    @Inject
    public BringgMapFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getParentFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map is requested on every resume, so map is reassigned and onMapReady is sent again
        // each time the fragment returns to the foreground.
        getMapAsync(gMap -> {
            map = gMap;

            if (map != null) {
                // Zoom and scroll input is turned off, so the camera moves only through
                // updateMarkers.
                UiSettings settings = map.getUiSettings();
                settings.setZoomControlsEnabled(false);
                settings.setZoomGesturesEnabled(false);
                settings.setScrollGesturesEnabled(false);
                settings.setMyLocationButtonEnabled(false);

                // The lookup uses the simple class name, the same tag BringgTrackerActivity passes
                // along with that fragment.
                BringgDeepLinkFragment deepLinkFragment = (BringgDeepLinkFragment) fragmentManager.findFragmentByTag(BringgDeepLinkFragment.class.getSimpleName());
                deepLinkFragment.onMapReady();
            }
        });
    }

    public void updateMarkers(Cafe cafe, Delivery delivery, BringgDestination bringgDestination, Double driverLatitude, Double driverLongitude) {
        // getActivity() returns null once the fragment is detached, and in that case the update is
        // dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (map != null) {
                    // Every call removes all existing markers first, so the map shows only the
                    // latest positions.
                    map.clear();

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // centerLocation ends up as the last pin added, in the order cafe, driver,
                    // destination. It is only used when no pin was added, in which case it stays
                    // at (0, 0).
                    LatLng centerLocation = new LatLng(0d, 0d);
                    // Counts the pins included in builder; LatLngBounds.Builder.build() throws if
                    // nothing was included, so this count decides which camera update is used.
                    int numMarkers = 0;

                    if (cafe != null) {
                        centerLocation = new LatLng(cafe.getLatitude().doubleValue(), cafe.getLongitude().doubleValue());
                        MarkerOptions cafeMarkerOptions = new MarkerOptions()
                                .position(centerLocation)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_pin_telneto));
                        builder.include(cafeMarkerOptions.getPosition());
                        numMarkers++;
                        map.addMarker(cafeMarkerOptions);
                    }

                    // A zero in either coordinate is treated as no driver position. For example,
                    // (40.7, 0.0) draws no car pin.
                    if (driverLatitude != null && driverLongitude != null && driverLatitude != 0 && driverLongitude != 0) {
                        centerLocation = new LatLng(driverLatitude, driverLongitude);
                        MarkerOptions driverMarkerOptions = new MarkerOptions()
                                .position(centerLocation)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_car_pin));
                        builder.include(driverMarkerOptions.getPosition());
                        numMarkers++;
                        map.addMarker(driverMarkerOptions);
                    }

                    if (bringgDestination != null) {
                        centerLocation = new LatLng(bringgDestination.getLatitude(), bringgDestination.getLongitude());
                        // Defaults to Other, which selects the home pin below when the delivery or
                        // its address type is null.
                        String addressType = "Other";

                        if (delivery != null && delivery.getAddressType() != null) {
                            addressType = delivery.getAddressType();
                        }

                        MarkerOptions destMarkerOptions;
                        // The pin is chosen by exact, case-sensitive match. Business or Work pick
                        // the business pin; College Campus, Dormitory or Campus pick the campus
                        // pin; anything else, such as Home, gets the home pin.
                        if ("Business".equals(addressType) || "Work".equals(addressType)) {
                            destMarkerOptions = new MarkerOptions()
                                    .position(centerLocation)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_business_pin));
                        } else if ("College Campus".equals(addressType) || "Dormitory".equals(addressType) || "Campus".equals(addressType)) {
                            destMarkerOptions = new MarkerOptions()
                                    .position(centerLocation)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_campus_pin));
                        } else {
                            destMarkerOptions = new MarkerOptions()
                                    .position(centerLocation)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_home_pin));
                        }

                        builder.include(destMarkerOptions.getPosition());
                        numMarkers++;
                        map.addMarker(destMarkerOptions);
                    }

                    if (!cameraAnimationDisabled) {

                        CameraUpdate cameraUpdate;
                        if (numMarkers > 0) {
                            LatLngBounds bounds = builder.build();

                            // The gap in pixels kept between the outermost pins and the map edge.
                            int padding = 100;

                            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                        } else {
                            // With no pins, centerLocation is still (0, 0), so the camera zooms
                            // out to the minimum zoom level over that point.
                            cameraUpdate = CameraUpdateFactory.newLatLngZoom(centerLocation, map.getMinZoomLevel());
                        }
                        map.animateCamera(cameraUpdate);
                    }
                }
            });
        }
    }
}
