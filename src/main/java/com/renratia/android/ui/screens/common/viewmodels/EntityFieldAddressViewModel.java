/*
 * Backs an address field that shows a formatted address and, in view mode, a map of it. The view
 * state decides both the row layout and the click behaviour: view mode opens the address through a
 * location intent, while edit modes launch an address search screen and offer a clear button. The
 * entity model is read and written as IHasAddress, so it must implement that interface as well.
 * Once the map view is ready, onMapReady stores the map, and loadMap places a marker from stored
 * coordinates or from an asynchronous geocode of the address text. The map is hidden when no
 * location is found.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.clicklisteners.OpenLocationIntentClickListener;
import com.renratia.android.data.models.AddressModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.interfaces.IHasAddress;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.utils.AddressUtil;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.LogUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.ViewUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.ViewTypeConstants;

public class EntityFieldAddressViewModel extends EntityFieldSelectableViewModel {

    /**
     * Cast to IHasAddress wherever the address is read or written; a model without that interface
     * fails with ClassCastException.
     */
    private IEntityContract mModel;
    private View.OnClickListener mOnClearClickListener;
    /**
     * Null until onMapReady runs; loadMap does nothing before then.
     */
    private GoogleMap mMap;

    public EntityFieldAddressViewModel(EntityFieldDefinitionModel definition,
                                       EntityFieldsViewState viewState,
                                       IEntityContract model) {
        super(definition, viewState);

        mModel = model;

        onValueInitialized();
        initializeClickListeners();
    }

    @Override
    public int getViewType() {
        if(getViewState() == EntityFieldsViewState.VIEW) {
            return ViewTypeConstants.ENTITY_FIELD_DISPLAY_ADDRESS;
        } else {
            return ViewTypeConstants.ENTITY_FIELD_SELECTABLE;
        }
    }

    private void initializeClickListeners() {
        if(getViewState() == EntityFieldsViewState.VIEW) {
            AddressModel address = ((IHasAddress)mModel).getAddress();
            // The address string is captured when the listener is built, so a later address change
            // does not reach this view-mode click target; a null address gives an empty string.
            setOnClickListener(new OpenLocationIntentClickListener(address != null ? address.toFormattedAddress(true) : "",
                                                                   false,
                                                                   null));
        } else {
            setOnClickListener(v -> {
                // The launch is posted on the activity bus as an event rather than started here;
                // the builder carries the model and its entity type.
                IntentRouter.Builder builder = IntentRouter.buildAddressSearchActivity(mModel, mModel.getEntityType());
                PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
            });

            setOnClearClickListener((v) -> onFieldCleared());
        }
    }

    /**
     * Storing a null address empties getText, so isClearButtonVisible turns false and
     * getShouldDisplayIcon turns true.
     */
    private void onFieldCleared() {
        updateAddress(null);
        // Posted after updateAddress, so listeners see the model already cleared.
        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_location_on_white_24dp;
    }

    @Override
    public String getText() {
        AddressModel address = ((IHasAddress)mModel).getAddress();
        if(address != null) {
            return address.toFormattedAddress(true);
        }
        else
        {
            return "";
        }
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean isClearButtonVisible() {
        // The clear button and the icon are exact opposites: one shows when there is address text,
        // the other when there is none.
        return !StringUtil.INSTANCE.isBlank(getText());
    }

    public void updateAddress(AddressModel address) {
        ((IHasAddress)mModel).setAddress(address);
        onValueChanged();
    }

    @Override
    public boolean getShouldDisplayIcon() {
        return StringUtil.INSTANCE.isBlank(getText());
    }

    public boolean shouldDisplayMap() {
        return getViewState() == EntityFieldsViewState.VIEW;
    }

    @Override
    public View.OnClickListener getOnClearClickListener() {
        return mOnClearClickListener;
    }

    @Override
    public void setOnClearClickListener(View.OnClickListener onClearClickListener) {
        mOnClearClickListener = onClearClickListener;
    }

    public LatLng getLocation(AddressModel address) {
        // Both coordinates are needed; an address with only one of them counts as having no
        // location, and loadMap then falls back to geocoding the text.
        if (address != null && address.getLatitude() != null && address.getLongitude() != null) {
            return new LatLng(address.getLatitude(), address.getLongitude());
        }
        else
        {
            return null;
        }
    }

    public void onMapReady(final MapView mapView, GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Map taps reuse the field's click listener, so tapping the map does the same as tapping
        // the row.
        mMap.setOnMapClickListener((latLng -> getOnClickListener().onClick(mapView)));
        loadMap(mapView);
    }

    private void loadMap(final MapView mapView) {
        if(mMap != null) {
            AddressModel address = ((IHasAddress)mModel).getAddress();
            LatLng location = getLocation(address);
            // Stored coordinates avoid a geocoding lookup.
            if (location != null) {
                updateMapView(location, mapView);
            } else {
                String addressStr = address != null ? address.toFormattedAddress(true) : "";
                if (!StringUtil.INSTANCE.isBlank(addressStr)) {
                    // The no-argument Handler binds to the calling thread's Looper, so the geocode
                    // callback hands updateMapView back to that thread for the map calls; loadMap
                    // therefore has to be called on a thread that has a Looper.
                    Handler handler = new Handler();
                    AddressUtil.INSTANCE.getLocationFromAddressAsync(
                            PWApp.get(),
                            addressStr,
                            (addressModel, latLng) -> handler.post(() -> updateMapView(latLng, mapView)));
                } else {
                    // No coordinates and no address text: this hides the map.
                    updateMapView(null, mapView);
                }
            }
        }
    }

    public void updateMapView(LatLng latLng, MapView mapView) {
        // Stays false unless a marker was placed, so the map view is hidden for a null location
        // and for any exception while drawing.
        boolean hasLocation = false;
        if(latLng != null) {
            try {
                setLocationOnMap(latLng);

                hasLocation = true;
            } catch (Exception e) {
                LogUtil.log(LogUtil.LogLevel.Error, e, "Unable to bind map view");
            }
        }

        ViewUtil.INSTANCE.setVisibility(mapView, hasLocation);
    }

    private void setLocationOnMap(LatLng latLng) {
        // Clearing first leaves a single marker when the map is loaded again.
        mMap.clear();
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        addMapMarker(latLng);
    }

    private void addMapMarker(LatLng latLng) {
        try {
            if (mMap != null) {
                mMap.addMarker(new MarkerOptions().position(latLng));
            } else {
                LogUtil.log(LogUtil.LogLevel.Error, "Unable to add marker to map view. Map is null!");
            }
        } catch (Exception e) {
            LogUtil.log(LogUtil.LogLevel.Error, e, "Unable to add marker to map view");
        }
    }
}
