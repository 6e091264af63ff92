/*
 * Times and logs each REST call as an OkHttp interceptor. It logs the method and URL, then passes
 * the request on unchanged. It then logs the status code and elapsed milliseconds before returning
 * the response it received.
 */
package com.renratia.android.data.sources.network.api;

import com.renratia.android.utils.LogUtil;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs pertinent information for every call to the REST API
 */
public class HttpLoggingInjector implements Interceptor {
    @Inject
    public HttpLoggingInjector() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The start time is taken before proceed, so the measured time spans the rest of the chain
        // up to the returned response.
        long t1 = System.nanoTime();
        LogUtil.log(LogUtil.LogLevel.Info, String.format(" Request for %s: %s", request.method(), request.url()));

        Response response = chain.proceed(chain.request());

        // This copy is used only for the log line. The original response object is what the method
        // returns.
        Response rawResponse = response.newBuilder()
                                       .build();

        long t2 = System.nanoTime();
        // Locale.ENGLISH fixes the decimal separator as a point. For example, 12,345,678 ns
        // elapsed divides by 1e6 to 12.345678 and prints as "12.3ms". The method and URL logged
        // here come from the response's request, not from the local request variable.
        LogUtil.log(LogUtil.LogLevel.Info, String.format(Locale.ENGLISH, "Response %d for %s: %s in %.1fms%n", rawResponse.code(), rawResponse.request()
                                                                                                                                             .method(), rawResponse.request()
                                                                                                                                                                   .url(), (t2 - t1) / 1e6d));

        return response;
    }
}
