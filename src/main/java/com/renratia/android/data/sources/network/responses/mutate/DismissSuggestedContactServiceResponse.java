/*
 * Carries a dismiss-suggested-contact request together with the suggestion it dismissed, exposing
 * both through getters only. Unlike the responses that extend BaseServiceResponse, it keeps the
 * request in its own field, so receivers read it through getRequest().
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.models.ContactSuggestionModel;
import com.renratia.android.data.sources.network.requests.mutate.DismissSuggestedContactServiceRequest;

public class DismissSuggestedContactServiceResponse {

    private DismissSuggestedContactServiceRequest mRequest;

    private ContactSuggestionModel mDismissedContactSuggestion;

    public DismissSuggestedContactServiceResponse(DismissSuggestedContactServiceRequest req,
            ContactSuggestionModel dismissedContactSuggestion) {

        this.mRequest = req;

        this.mDismissedContactSuggestion = dismissedContactSuggestion;
    }

    public DismissSuggestedContactServiceRequest getRequest() {

        return mRequest;
    }

    public ContactSuggestionModel getDismissedContactSuggestion() {

        return mDismissedContactSuggestion;
    }
}
