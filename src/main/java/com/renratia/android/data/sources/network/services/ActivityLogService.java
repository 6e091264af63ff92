/*
 * Bus-driven handlers for deleting and updating activity logs and notes. Each @Subscribe method
 * receives a request event from the Otto bus and issues the matching Retrofit call, scoped to the
 * session's company id and the source entity's API endpoint. It answers asynchronously by posting
 * either a typed success response or an APIErrorServiceResponse back on the same bus. After
 * posting a success, each handler also passes a model and the request's operation type to
 * ServerResponseUtil. Every outcome here goes out through the bus.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.models.NoteModel;
import com.renratia.android.data.sources.network.api.ActivityLogAPIService;
import com.renratia.android.data.sources.network.requests.mutate.DeleteActivityLogServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteNoteServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UpdateActivityLogNoteServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UpdateActivityLogServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteActivityLogServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteNoteServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UpdateActivityLogNoteServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UpdateActivityLogServiceResponse;
import com.renratia.android.session.Session;
import com.renratia.android.utils.network.ServerResponseUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class ActivityLogService extends BaseService {

    /**
     * Each call on this API is enqueued, so the callbacks below run on Retrofit's callback
     * executor, which on Android is the main thread by default.
     */
    private final ActivityLogAPIService mActivityLogAPI;

    @Inject
    public ActivityLogService(Bus serviceBus, ActivityLogAPIService activityLogAPIService) {
        super(serviceBus);
        mActivityLogAPI = activityLogAPIService;
    }

    /**
     * Otto calls this for each posted DeleteActivityLogServiceRequest, matched by parameter type;
     * the request must supply source entity type, source entity id and activity log id.
     */
    @Subscribe
    public void deleteActivityLog(final DeleteActivityLogServiceRequest req) {
        mActivityLogAPI
                .deleteActivityLog(Session.Companion.getCompanyId(), req.getSourceEntityType().getApiEndpoint(),
                                   req.getSourceEntityId(), req.getActivityLogId())
                .enqueue(new Callback<DeletedModel>() {
                    @Override
                    public void onResponse(Call<DeletedModel> call, Response<DeletedModel> response) {
                        if (response.isSuccessful()) {
                            DeletedModel deletedModel = response.body();
                            // The server's DeletedModel takes the request's activity type name as
                            // its display name before it is posted, so subscribers can label what
                            // was removed.
                            deletedModel.setDisplayName(req.getActivityTypeName());
                            mServiceBus.post(new DeleteActivityLogServiceResponse(req, deletedModel));
                            // Success handling receives the activity log held by the request, not
                            // the DeletedModel from the reply.
                            ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(req.getActivityLog(), req.operationType);
                        } else {
                            // A non-2xx reply is wrapped with the response, so the error carries
                            // the status code and a parsable error body; no entity is attached
                            // here, unlike the update handlers.
                            mServiceBus.post(new APIErrorServiceResponse(req, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeletedModel> call, Throwable t) {
                        // Reached on transport failure or when Retrofit cannot convert the body;
                        // the throwable lets subscribers tell network errors (IOException) from
                        // unexpected ones.
                        mServiceBus.post(new APIErrorServiceResponse(req, t));
                    }
                });
    }

    @Subscribe
    public void deleteNote(final DeleteNoteServiceRequest req) {
        mActivityLogAPI
                .deleteNote(Session.Companion.getCompanyId(), req.getSourceEntityType().getApiEndpoint(),
                            req.getSourceEntityId(), req.getNoteId())
                .enqueue(new Callback<DeletedModel>() {
                    @Override
                    public void onResponse(Call<DeletedModel> call, Response<DeletedModel> response) {
                        if (response.isSuccessful()) {
                            DeletedModel deletedModel = response.body();
                            // A note's display name is a fixed string resource, read through the
                            // application context, instead of a value from the request.
                            deletedModel.setDisplayName(PWApp.get().getString(R.string.activity_log_type_note));
                            mServiceBus.post(new DeleteNoteServiceResponse(req, deletedModel));
                            // As with activity logs, success handling receives the note held by
                            // the request.
                            ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(req.getNoteModel(), req.operationType);
                        } else {
                            mServiceBus.post(new APIErrorServiceResponse(req, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeletedModel> call, Throwable t) {
                        mServiceBus.post(new APIErrorServiceResponse(req, t));
                    }
                });
    }

    @Subscribe
    public void updateActivityLog(final UpdateActivityLogServiceRequest req) {
        mActivityLogAPI
                .updateActivityLog(Session.Companion.getCompanyId(), req.getSourceEntityType().getApiEndpoint(),
                                   req.getSourceEntityId(), req.getActivityLogId(), req.getActivityLog())
                .enqueue(new Callback<ActivityLogEntityModel>() {
                    @Override
                    public void onResponse(Call<ActivityLogEntityModel> call, Response<ActivityLogEntityModel> response) {
                        if (response.isSuccessful()) {
                            // For updates, the entity the server returned, not the request's copy,
                            // is both posted and handed to success handling, so both see the saved
                            // state.
                            mServiceBus.post(new UpdateActivityLogServiceResponse(req, response.body()));
                            ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(response.body(), req.operationType);
                        } else {
                            // The error carries the locally edited activity log and the operation
                            // type, so subscribers can tell which entity and operation failed.
                            mServiceBus.post(new APIErrorServiceResponse(req, response, req.getActivityLog(), req.operationType));
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityLogEntityModel> call, Throwable t) {
                        mServiceBus.post(new APIErrorServiceResponse(req, t));
                    }
                });
    }

    @Subscribe
    public void updateNote(final UpdateActivityLogNoteServiceRequest req) {
        mActivityLogAPI
                .updateNote(Session.Companion.getCompanyId(), req.getSourceEntityType().getApiEndpoint(),
                            req.getSourceEntityId(), req.getNoteId(), req.getNote())
                .enqueue(new Callback<NoteModel>() {
                    @Override
                    public void onResponse(Call<NoteModel> call, Response<NoteModel> response) {
                        if (response.isSuccessful()) {
                            // The server's returned note is posted and passed to success handling,
                            // as with activity log updates.
                            mServiceBus.post(new UpdateActivityLogNoteServiceResponse(req, response.body()));
                            ServerResponseUtil.INSTANCE.handleEntityOperationSuccess(response.body(), req.operationType);
                        } else {
                            // The error carries the request's note and operation type, as in the
                            // activity log update handler.
                            mServiceBus.post(new APIErrorServiceResponse(req, response, req.getNote(), req.operationType));
                        }
                    }

                    @Override
                    public void onFailure(Call<NoteModel> call, Throwable t) {
                        mServiceBus.post(new APIErrorServiceResponse(req, t));
                    }
                });
    }
}
