package com.renratia.android.data.sources.network.requests.params;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parameters for suggesting email recipients
 */
public class SuggestEmailRecipientRequestParams extends BaseServiceRequestParams {

    @SerializedName("excluded_emails")
    private List<String> mExcludedEmailAddresses;

    @SerializedName("primary_domain")
    private String mPrimaryDomain;

    /**
     * limit is a primitive int, so it is always sent, even as 0. Null phrase, domain or list
     * fields are left out of the JSON.
     */
    @SerializedName("limit")
    private int mLimit;

    @SerializedName("phrase")
    private String mPhrase;

    /**
     * Constructor.
     * @param address email addresses to exclude from the suggestions
     * @param primaryDomain primary domain
     * @param limit limit of recipient suggestions
     * @param phrase phrase to search
     */
    public SuggestEmailRecipientRequestParams(final List<String> address, final String primaryDomain, final int limit,
                                               final String phrase) {
        // The list reference is stored, not copied, so later changes to it appear in the
        // serialized request.
        mExcludedEmailAddresses = address;
        mPrimaryDomain = primaryDomain;
        mLimit = limit;
        mPhrase = phrase;
    }
}
