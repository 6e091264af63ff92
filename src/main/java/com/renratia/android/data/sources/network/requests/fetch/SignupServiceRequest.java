/*
 * Holds the email address, company id and Google access token for a sign-up call. The values are
 * fixed at construction, and the class offers a debug summary.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.StringUtil;

/**
 * Container for sign-up requests
 */

public class SignupServiceRequest extends BaseServiceRequest {
    private final String mEmailAddress;
    private final String mCompanyId;
    private final String mGoogleAccessToken;

    //
    // Instantiation
    //

    public SignupServiceRequest(String emailAddress, String companyId, String googleAccessToken) {
        mEmailAddress = emailAddress;
        mCompanyId = companyId;
        mGoogleAccessToken = googleAccessToken;
    }

    //
    // Getters/Setters
    //

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getGoogleAccessToken() {
        return mGoogleAccessToken;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    /**
     * Reports only whether the token is non-blank and never the token itself; a present token
     * shows "hasGoogleToken?: true". The email and company id are printed as stored, and a null
     * value appears as "null" through string concatenation.
     */
    public String getDebugString() {
        boolean hasToken = !StringUtil.INSTANCE.isBlank(mGoogleAccessToken);

        return "Request - email: " + mEmailAddress + "\n" + "companyId: " + mCompanyId + "\n" +"hasGoogleToken?: " + hasToken;
    }
}
