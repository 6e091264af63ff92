/*
 * Carries the outcome of a failed service call: either an HTTP response that was not successful or
 * the Throwable raised when the call could not complete, plus the originating request and, for
 * mutations, the entity and operation type involved. The query methods derive everything from
 * those two sources. A held throwable drives isNetworkError and isUnexpectedError. A held response
 * drives the status code, URL, message and the lazily parsed server error body. Services build
 * instances and either post them on the bus or hand them to a request callback.
 */
package com.renratia.android.data.sources.network.responses;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.BaseDataModel;
import com.renratia.android.data.models.ServerErrorModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.LogUtil;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.ServerErrorType;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

/**
 * Response wrapper for errors contacting a service;
 * Allows checking for network errors, unexpected errors, etc.
 */
public class APIErrorServiceResponse {

    /**
     * Returned by getStatusCode when no response is held, as after a transport failure; it matches
     * no real HTTP code, so is404 and is403 are false then.
     */
    public static final int NO_STATUS_CODE = -1;

    private BaseServiceRequest request;
    private Response response;
    private Throwable throwable;
    private String errorMessage;
    private BaseDataModel obj;
    private ServerErrorModel mServerErrorModel;
    private AppConstants.EntityOperationType operationType;

    public APIErrorServiceResponse() {
    }

    public APIErrorServiceResponse(BaseServiceRequest request, Response response) {
        this(request, response, null, null, "", null);
    }

    public APIErrorServiceResponse(BaseServiceRequest request, Response response, BaseDataModel obj, AppConstants.EntityOperationType operationType) {
        this(request, response, obj, operationType, "", null);
    }

    public APIErrorServiceResponse(BaseServiceRequest request, Throwable throwable) {
        this(request, null, null, null, "", throwable);
    }

    /**
     * Every other constructor delegates here; the throwable form leaves response null, so the
     * status code, URL and error body methods fall back to their defaults.
     */
    public APIErrorServiceResponse(BaseServiceRequest request, Response response, BaseDataModel obj, AppConstants.EntityOperationType operationType, String errorMessage, Throwable throwable) {
        this.request = request;
        this.response = response;

        this.obj = obj;
        this.operationType = operationType;

        this.errorMessage = errorMessage;
        this.throwable = throwable;
    }

    /**
     * Precedence is a response with an error body first (its HTTP reason phrase), then the
     * throwable's localized message, then the stored message, which the delegating constructors
     * set to an empty string.
     */
    public String getErrorMessage() {
        if (getResponse() != null && getResponse().errorBody() != null) {
            return getResponse().message();
        }

        if (getThrowable() != null) {
            return getThrowable().getLocalizedMessage();
        }

        return errorMessage;
    }

    /**
     * Only an IOException or a subclass of it, such as a timeout or dropped connection, counts as
     * a network error; with no throwable this is false.
     */
    public boolean isNetworkError() {
        if (getThrowable() != null) {
            return getThrowable() instanceof IOException;
        }

        return false;
    }

    /**
     * True for any other throwable, for example a conversion or runtime exception; false when only
     * a response is held.
     */
    public boolean isUnexpectedError() {
        return getThrowable() != null && !isNetworkError();
    }

    public boolean is404() {
        return getStatusCode() == 404;
    }

    public boolean is403() {
        return getStatusCode() == 403;
    }

    /**
     * Needs both a 403 status and a parsed error body of the matching type; calling it triggers
     * the body parse in getServerErrorModel.
     */
    public boolean is403GroupPermissionError() {
        ServerErrorModel serverErrorModel = getServerErrorModel();
        return is403() && (serverErrorModel != null) && serverErrorModel.getErrorType() == ServerErrorType.GROUP_PERMISSION_ERROR;
    }

    public int getStatusCode() {
        return getResponse() != null ? getResponse().code() : NO_STATUS_CODE;
    }

    public String getUrl() {
        if (getResponse() != null) {
            getResponse().raw().request();
            return getResponse().raw().request().url().toString();
        }

        return "";
    }

    public BaseServiceRequest getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Converts the error body once with the app's Retrofit converter and caches the result; when
     * there is no body or conversion throws, the field stays null, so a later call attempts the
     * conversion again.
     */
    public ServerErrorModel getServerErrorModel() {
        if (mServerErrorModel == null) {
            Converter<ResponseBody, ServerErrorModel> converter = PWApp.get().getRestAdapter().responseBodyConverter(
                    ServerErrorModel.class,
                    new Annotation[0]);

            try {

                ResponseBody body = getResponse() != null ? getResponse().errorBody() : null;
                if (body != null) mServerErrorModel = converter.convert(body);
            } catch (IOException exception) {
                LogUtil.log(LogUtil.LogLevel.Error, "Unable to convert error response body! " + exception.getMessage());
            }
        }
        return mServerErrorModel;
    }

    public BaseDataModel getObj() {
        return obj;
    }

    public AppConstants.EntityOperationType getOperationType() {
        return operationType;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
