/*
 * Adds API headers to each outgoing call as an OkHttp interceptor. Every call gets the selected
 * language code and an Android flag. The session's access token and user id are then attached when
 * the token is available, and the rebuilt request continues down the chain. Session values are
 * read on each call, so a change in session state shows up on the next request.
 */
package com.renratia.android.data.sources.network.api;

import com.renratia.android.session.Session;
import com.renratia.android.utils.LocaleUtils;
import com.renratia.android.utils.LogUtil;

import java.io.IOException;
import java.math.BigInteger;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Injects the necessary headers into the request to support the API endpoints via REST
 */
public class ApiHeadersInjector implements Interceptor {
    public final static String PW_ACCESS_TOKEN_KEY = "X-PW-AccessToken";
    public final static String PW_USER_ID_KEY = "X-PW-UserId";
    public final static String PW_ACCEPT_LANGUAGE_KEY = "Accept-Language";
    public final static String PW_ANDROID_KEY = "X-PW-Android";

    @Inject
    public ApiHeadersInjector() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();

        // addHeader appends rather than replaces, so a header of the same name already on the
        // incoming request stays next to this one. These two headers are added before the try
        // block, so they are sent even when session data is missing.
        newRequestBuilder.addHeader(PW_ACCEPT_LANGUAGE_KEY, LocaleUtils.INSTANCE.getSelectedLanguageCode());
        newRequestBuilder.addHeader(PW_ANDROID_KEY, "true");

        try {
            String accessToken = Session.Companion.getAccessToken();
            BigInteger userId = Session.Companion.getUserId();
            // A null user id becomes an empty header value: an id of 42 gives "42" and null gives
            // "".
            String userIdString = userId != null ? userId.toString() : "";

            // OkHttp's addHeader rejects a null value with NullPointerException. A null token
            // therefore jumps to the catch before the user id header is added, so both session
            // headers are absent together.
            newRequestBuilder.addHeader(PW_ACCESS_TOKEN_KEY, accessToken);
            newRequestBuilder.addHeader(PW_USER_ID_KEY, userIdString);
        } catch (NullPointerException e) {
            // A missing access token is logged and the request proceeds without it.
            LogUtil.log(LogUtil.LogLevel.Error, "Access token and user id not set");
        }

        // This sits after the try block so the request is sent whether or not the session headers
        // were added.
        return chain.proceed(newRequestBuilder.build());
    }
}
