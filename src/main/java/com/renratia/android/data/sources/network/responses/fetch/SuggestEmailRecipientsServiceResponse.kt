/*
 * Bundles a recipient-suggestion request with its list of suggested recipients; as a data class,
 * equality compares both fields, the whole list included.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.data.sources.network.requests.fetch.SuggestEmailRecipientsServiceRequest

data class SuggestEmailRecipientsServiceResponse(
    val request: SuggestEmailRecipientsServiceRequest,
    val suggestedRecipients: List<EmailSuggestionModel>
)
