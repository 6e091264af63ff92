/*
 * Entity field for an address. In VIEW mode it shows the display-address layout with a map, and a
 * tap opens the address in a location intent. In other modes it shows a selectable row: a tap
 * opens address search, and a clear button empties the address. The address is always read from
 * the model through IHasAddress, so the model must implement it. The map flow runs onMapReady,
 * which calls loadMap, which calls updateMapView. Stored coordinates are used when present;
 * otherwise the formatted address is geocoded in the background and the result is posted back
 * through a Handler. The map view is shown only when a location could be placed.
 */
package com.renratia.android.ui.viewmodels;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AddressModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.interfaces.IHasAddress;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.viewmodels.clicklisteners.OpenLocationIntentClickListener;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWAddressUtil;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

public class EntityFieldAddressViewModel extends EntityFieldSelectableViewModel {
    // region properties
    private IEntityContract mModel;

    /**
     * Null until onMapReady stores it; loadMap does nothing before then.
     */
    private GoogleMap mMap;
    private View.OnClickListener mOnClearClickListener;
    // endregion

    // region constructor
    public EntityFieldAddressViewModel(CompanyUserModel authenticatedCompanyUserModel, EntityFieldDefinitionModel fieldDefinitionModel, EntityFieldsViewState mode, IEntityContract model) {
        super(authenticatedCompanyUserModel, fieldDefinitionModel, mode);
        mModel = model;
        onValueInitialized();
        initializeClickListeners();
    }
    // endregion

    // region overrides
    @Override
    public int getViewType() {
        EntityFieldsViewState mode = getViewState();
        if (mode == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_address;
        } else {
            return R.layout.row_entity_field_selectable;
        }
    }

    private void initializeClickListeners() {
        if (getViewState() == EntityFieldsViewState.VIEW) {
            // In VIEW mode the location listener captures the address text at construction, so
            // later address changes do not reach it. A null address is taken as empty.
            IHasAddress model = (IHasAddress) mModel;
            AddressModel addressModel = model.getAddress();
            View.OnClickListener onClickListener = new OpenLocationIntentClickListener(addressModel != null ? addressModel.toFormattedAddress(true) : "", false, null);
            setOnClickListener(onClickListener);
        } else {
            // Editing goes to the address search screen for this model and its entity type. The
            // new address comes back through updateAddress.
            setOnClickListener(view -> {
                IntentRouter.Builder builder = IntentRouter.buildAddressSearchActivity(mModel, mModel.getEntityType());
                PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
            });
            setOnClearClickListener(view -> {
                onFieldCleared();
            });
        }
    }

    private void onFieldCleared() {
        // updateAddress(null) calls onValueChanged, and the event posted after it reports the
        // cleared field.
        updateAddress(null);
        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
    }

    @Override
    public String getText() {
        IHasAddress model = (IHasAddress) mModel;
        AddressModel addressModel = model.getAddress();
        if (addressModel != null) {
            return addressModel.toFormattedAddress(true);
        } else {
            return "";
        }
    }

    @Override
    public boolean isClearButtonVisible() {
        // The clear button and the chevron use opposite tests on the same text, so a row shows one
        // of them: a blank address shows the chevron, and any text shows the clear button.
        return !StringUtil.INSTANCE.isBlank(getText());
    }

    public void updateAddress(AddressModel addressModel) {
        IHasAddress model = (IHasAddress) mModel;
        model.setAddress(addressModel);
        onValueChanged();
    }

    @Override
    public boolean shouldDisplayChevron() {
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
    public void setOnClearClickListener(View.OnClickListener onClickListener) {
        mOnClearClickListener = onClickListener;
    }


    // region - map
    public LatLng getLocation(AddressModel addressModel) {
        // Both latitude and longitude must be set. A missing one returns null, and loadMap then
        // geocodes the address text instead.
        if (addressModel != null && addressModel.getLatitude() != null && addressModel.getLongitude() != null) {
            return new LatLng(addressModel.getLatitude(), addressModel.getLongitude());
        } else {
            return null;
        }
    }

    /**
     * Called with the map once it is ready. Map taps are sent to the row's click listener with the
     * map view as the clicked view, so in VIEW mode tapping the map opens the location intent too.
     */
    public void onMapReady(MapView mapView, GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setMapToolbarEnabled(false);

        mMap.setOnMapClickListener(latLng -> getOnClickListener().onClick(mapView));

        loadMap(mapView);
    }
    // endregion

    // helper functions
    private void loadMap(MapView mapView) {
        // Does nothing until onMapReady has stored the map. Stored coordinates are used first;
        // otherwise the formatted address is geocoded. A null or blank address hides the map view.
        if (mMap != null) {
            IHasAddress model = (IHasAddress) mModel;
            AddressModel addressModel = model.getAddress();

            LatLng location = getLocation(addressModel);
            if (location != null) {
                updateMapView(location, mapView);
            } else {
                String address = addressModel != null ? addressModel.toFormattedAddress(true) : "";
                if (!StringUtil.INSTANCE.isBlank(address)) {
                    // A Handler made with no arguments is bound to the calling thread's Looper, so
                    // the geocoding callback runs updateMapView on that thread. A null result
                    // location hides the map.
                    Handler handler = new Handler();
                    PWAddressUtil.getLocationFromAddressAsync(PWApp.get(), address, (resultAddress, resultLocation) -> {
                        handler.post(() -> {
                            updateMapView(resultLocation, mapView);
                        });
                    });
                } else {
                    updateMapView(null, mapView);
                }
            }
        }
    }

    public void updateMapView(LatLng location, MapView mapView) {
        // The map is shown only when a location is given and placing it raises no exception. A
        // failure is logged and the map view is hidden.
        boolean shouldDisplayMap = false;

        if (location != null) {
            try {
                setLocationOnMap(location);
                shouldDisplayMap = true;
            } catch (Exception ex) {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, ex, "Unable to bind map view");
            }
        }

        PWViewUtil.setVisibility(mapView, shouldDisplayMap);
    }

    private void setLocationOnMap(final LatLng location) {
        // Removes earlier markers, so reloading leaves exactly one marker.
        mMap.clear();

        // newLatLng moves the camera centre and keeps the current zoom.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(location));

        addMapMarker(location);
    }

    private void addMapMarker(final LatLng location) {
        try {
            if (mMap != null) {
                MarkerOptions marker = new MarkerOptions().position(location);
                mMap.addMarker(marker);
            } else {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, "Unable to add marker to map view. Map is null!");
            }
        } catch (Exception ex) {
            PWLogUtil.log(PWLogUtil.LogLevel.Error, ex, "Unable to add marker to map view");
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_location_on_white_24dp;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
    // endregion
}
