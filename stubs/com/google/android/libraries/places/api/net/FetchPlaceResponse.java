// Stand-in for Places (com.google.android.libraries.places:places; only 6.x is served, which needs Compose and material 1.12).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public abstract class FetchPlaceResponse {

    public abstract Place getPlace();
}
