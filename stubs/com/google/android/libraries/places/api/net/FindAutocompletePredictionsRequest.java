// Stand-in for Places (com.google.android.libraries.places:places; only 6.x is served, which needs Compose and material 1.12).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
