// Stand-in for Places (com.google.android.libraries.places:places; only 6.x is served, which needs Compose and material 1.12).
// A place's details; the stand-in client never returns any.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public enum Field {
        ID,
        LAT_LNG,
        ADDRESS_COMPONENTS
    }

    public abstract LatLng getLatLng();
}
