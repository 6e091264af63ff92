/*
 * Gives the app one asynchronous way to reach its network services through an Otto event bus. Most
 * public methods wrap their arguments in a request object, often adding the company id from the
 * session, attach the caller's callback, and post the request on the service bus. The matching
 * @Subscribe handler receives the response of that type from the same bus. It takes the callback
 * back off the response's request and calls it with the result. Some requests go through
 * publishRequest, which turns an offline device into an API error, while the rest post regardless.
 * A few responses are forwarded to the activity bus, and email suggestions are fetched
 * synchronously.
 */
package com.renratia.android.data.sources.network;

import com.renratia.android.data.models.AssociationModel;
import com.renratia.android.data.models.AssociationsCountModel;
import com.renratia.android.data.models.ContactSuggestionModel;
import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.models.MultiCurrencyExchangeModel;
import com.renratia.android.data.models.MultiCurrencyModel;
import com.renratia.android.data.sources.network.requests.fetch.GetAssociationsCountServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.GetAssociationsServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.MultiCurrencyExchangeRequest;
import com.renratia.android.data.sources.network.requests.fetch.MultiCurrencyServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteAssociationServiceRequest;
import com.renratia.android.data.sources.network.responses.fetch.GetAssociationsCountServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.GetAssociationsServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.MultiCurrencyExchangeResponse;
import com.renratia.android.data.sources.network.responses.fetch.MultiCurrencyServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteAssociationServiceResponse;
import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.models.ActivityLogUpdateModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.EmailSuggestionModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.FeatureSettingsModel;
import com.renratia.android.data.models.FieldDefinitionsModel;
import com.renratia.android.data.models.NoteModel;
import com.renratia.android.data.models.RecentEntitiesModel;
import com.renratia.android.data.models.RelatedLinkModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.AutoSuggestServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.EntityFieldsCollectionServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.FeatureSettingsServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.GetRelatedLinkListServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.LoadEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.LoadListServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.SignupServiceRequest;
import com.renratia.android.data.sources.network.requests.fetch.SuggestEmailRecipientsServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.CreateEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.CreateRelatedLinkServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteActivityLogServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteNoteServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.DeleteRelatedLinkServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.RegisterPushNotificationTokenServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UnregisterPushNotificationTokenServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UpdateActivityLogNoteServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UpdateActivityLogServiceRequest;
import com.renratia.android.data.sources.network.requests.mutate.UpdateEntityServiceRequest;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.data.sources.network.requests.params.SuggestEmailRecipientRequestParams;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.data.sources.network.responses.EntitySearchResponse;
import com.renratia.android.data.sources.network.responses.fetch.AutoSuggestServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.EntityFieldsCollectionServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.FeatureSettingsServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.GetRelatedLinkListServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.LoadEntityServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.LoadListServiceResponse;
import com.renratia.android.data.sources.network.responses.fetch.SignupServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.CreateEntityServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.CreateRelatedLinkServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteActivityLogServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteEntityServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteNoteServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.DeleteRelatedLinkServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.RegisterPushNotificationTokenServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UnregisterPushNotificationTokenServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UpdateActivityLogNoteServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UpdateActivityLogServiceResponse;
import com.renratia.android.data.sources.network.responses.mutate.UpdateEntityServiceResponse;
import com.renratia.android.data.sources.network.services.ActivityLogService;
import com.renratia.android.data.sources.network.services.AutoSuggestService;
import com.renratia.android.data.sources.network.services.BaseService;
import com.renratia.android.data.sources.network.services.EntityFieldsService;
import com.renratia.android.data.sources.network.services.EntityListService;
import com.renratia.android.data.sources.network.services.EntityService;
import com.renratia.android.data.sources.network.services.FeatureSettingsService;
import com.renratia.android.data.sources.network.services.MobileService;
import com.renratia.android.data.sources.network.services.RelatedLinksService;
import com.renratia.android.session.Session;
import com.renratia.android.utils.ConnectivityUtil;
import com.renratia.android.utils.constants.EntityFieldSpecifier;
import com.renratia.android.utils.constants.EntityType;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The class is scoped as a singleton in the object graph, so the graph hands out one accessor, and
 * the constructor registers that accessor on the service bus.
 */
@Singleton
public class NetworkDataAccessor {

  /**
   * The inject adapter fills these service fields after the constructor has run, so they are still
   * null while the constructor executes. They are public because the adapter assigns them
   * directly.
   */
  @Inject
  public ActivityLogService mActivityLogService;
  @Inject
  public AutoSuggestService mAutoSuggestService;
  @Inject
  public EntityListService mEntityListService;
  @Inject
  public EntityService mEntityService;
  @Inject
  public MobileService mMobileService;
  /**
   * This field is marked deprecated, like getEntityFields and its callback type, but it is still
   * injected and still returned by getAllServices.
   */
  @Deprecated
  @Inject
  public EntityFieldsService mEntityFieldsService;
  @Inject
  public FeatureSettingsService mFeatureSettingsService;
  @Inject
  public RelatedLinksService mRelatedLinksService;

  /**
   * The service bus carries outgoing requests and incoming responses. The activity bus only
   * receives responses this class forwards: signups, unregistered push tokens and suggestions that
   * have no callback.
   */
  private Bus mServiceBus;
  private Bus mActivityBus;

  @Inject
  NetworkDataAccessor(
      @Named("activity")
          Bus activityBus,
      Bus serviceBus) {
    this.mServiceBus = serviceBus;
    this.mActivityBus = activityBus;
    serviceBus.register(this);
  }

  /**
   * Builds a new list each call, in a fixed order, holding all eight injected services including
   * the deprecated fields service. Entries are null if this runs before member injection has
   * finished.
   */
  public List<BaseService> getAllServices() {
    List<BaseService> services = new ArrayList<>();

    services.add(mActivityLogService);
    services.add(mAutoSuggestService);
    services.add(mEntityListService);
    services.add(mEntityService);
    services.add(mMobileService);
    services.add(mEntityFieldsService);
    services.add(mFeatureSettingsService);
    services.add(mRelatedLinksService);

    return services;
  }

  /**
   * Wraps the request together with an IOException, so the error response carries both what was
   * asked and why it failed.
   */
  private APIErrorServiceResponse getConnectionErrorResponse(BaseServiceRequest request) {
    return new APIErrorServiceResponse(request, new IOException("Device is offline!"));
  }

  /**
   * When the device is online, the request is simply posted. When it is offline, the request's own
   * callback receives onAPIError right away, on the calling thread, before this method returns.
   * The error response is then posted on the service bus for any other subscriber. A null callback
   * only skips the direct call; the post still happens.
   */
  private void publishRequest(BaseServiceRequest request) {
    if (ConnectivityUtil.INSTANCE.isDeviceOnline()) {
      mServiceBus.post(request);
    }
    // if offline, return error
    else {
      APIErrorServiceResponse conErrResponse = getConnectionErrorResponse(request);
      INetworkDataAccessorCallback callback = conErrResponse.getRequest().getCallback();
      if (callback != null) {
        callback.onAPIError(conErrResponse);
      }
      mServiceBus.post(conErrResponse);
    }

  }

  /**
   * This posts straight to the bus without the connectivity check, so an offline device gets no
   * onAPIError from this method.
   */
  public void search(SearchParams searchParams, EntityType entityType,
      SearchParams.SearchRequestType searchType,
      ISearchCallback callback) {
    LoadListServiceRequest request =
        new LoadListServiceRequest(null, searchParams, entityType, searchType);
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onSearchLoaded(LoadListServiceResponse response) {
    // Offset and limit come from the request's search params, not from the response, so the caller
    // learns which page arrived. For example, a request with offset 40 and limit 20 reports 40 and
    // 20 back alongside the results.
    SearchParams searchParams = response.getRequest().getSearchParams();
    // The callback is called without a null check, so search must be given a non-null callback.
    ISearchCallback callback = (ISearchCallback) response.getRequest().getCallback();
    callback.onSearchLoaded(searchParams.getOffset(), searchParams.getLimit(),
        response.getSearchListModel());
  }

  /**
   * This posts without the connectivity check. Its handler tolerates a null callback.
   */
  public void fetchFeatureSettings(IFeatureSettingsCallback callback) {
    FeatureSettingsServiceRequest featuresRequest = new FeatureSettingsServiceRequest();
    featuresRequest.setCallback(callback);
    mServiceBus.post(featuresRequest);
  }

  @Subscribe
  public void onFeatureSettingsLoaded(FeatureSettingsServiceResponse response) {
    IFeatureSettingsCallback callback = (IFeatureSettingsCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onFeatureSettingsLoaded(response.getFeatureSettings());
    }
  }

  /**
   * This goes through publishRequest, so an offline device gets onAPIError instead of a posted
   * request.
   */
  @Deprecated
  public void getEntityFields(EntityType entityType, BigInteger entityId,
      EntityFieldSpecifier fieldSpecifier,
      IEntityFieldsCollectionCallback callback) {
    EntityFieldsCollectionServiceRequest request =
        new EntityFieldsCollectionServiceRequest(entityType, entityId, fieldSpecifier);
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onEntityFieldsCollectionLoaded(EntityFieldsCollectionServiceResponse response) {
    IEntityFieldsCollectionCallback callback =
        (IEntityFieldsCollectionCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onFieldsLoaded(response.getFieldCollectionModel(), response.getFieldDefinitionModels());
    }
  }


  /**
   * The company id is read from the session when the request is built. The request goes through
   * publishRequest for the offline check.
   */
  public void getEntity(BigInteger entityId, EntityType entityType, IGetEntityCallback callback) {
    LoadEntityServiceRequest request =
        new LoadEntityServiceRequest(Session.Companion.getCompanyId(), entityId,
            entityType);
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onEntityLoaded(LoadEntityServiceResponse response) {
    BaseEntityModel entityModel = response.getBaseEntityModel();
    IGetEntityCallback callback = (IGetEntityCallback) response.getRequest().getCallback();
    // There is no null check here, so getEntity must be given a non-null callback.
    callback.onEntityLoaded(entityModel);
  }

  // Signs up a user who authenticated through single sign-on
  public void signupWithSSO(String access_token, String provider, String domain) {
    // No callback is attached; the result reaches listeners only because onSignup forwards the
    // response to the activity bus. The request constructor takes domain before provider, which is
    // the reverse of this method's parameter order. The request is posted without the connectivity
    // check.
    SignupServiceRequest request =
        new SignupServiceRequest(access_token, domain, provider);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onSignup(SignupServiceResponse response) {
    // The whole response is forwarded unchanged, so activity-bus subscribers for
    // SignupServiceResponse receive it as is.
    mActivityBus.post(response);
  }

  // Get suggestions list based on searched text and entity type
  @Deprecated
  public void suggest(EntityType entityType, String suggestText, Integer limit,
      ISuggestCallback callback) {
    // The callback goes to the constructor instead of setCallback, and the handler reads it back
    // through getCallback_2. A null limit throws on intValue before anything is posted.
    AutoSuggestServiceRequest serviceRequest =
        new AutoSuggestServiceRequest(entityType, suggestText, limit.intValue(), callback);
    mServiceBus.post(serviceRequest);
  }

  @Subscribe
  public void onSuggest(AutoSuggestServiceResponse response) {
    // With a callback, the query stored on the request is passed beside the results, which lets
    // the caller match the results to the text that produced them. Without a callback, the whole
    // response goes to the activity bus.
    AutoSuggestServiceRequest request = response.getRequest();
    if (request.getCallback_2() != null) {
      request.getCallback_2().onSuggestionsLoaded(request.getQuery(), response.getEntities());
    } else {
      mActivityBus.post(response);
    }
  }

  /**
   * Runs on the calling thread and returns the suggested recipients directly from the auto-suggest
   * service, bypassing both the bus and the connectivity check. Note that the params constructor
   * takes sources, text, limit and sourceId, which is a different order from this method's
   * parameters.
   */
  public List<EmailSuggestionModel> suggestEmailRecipients(String text, List<String> sources, String sourceId, int limit) {
    SuggestEmailRecipientRequestParams recipientRequestParams =
        new SuggestEmailRecipientRequestParams(
            sources,
            text,
            limit,
            sourceId
        );
    SuggestEmailRecipientsServiceRequest serviceRequest =
        new SuggestEmailRecipientsServiceRequest(recipientRequestParams);
    return mAutoSuggestService.suggestEmailRecipientsSynchronous(serviceRequest).getSuggestedRecipients();
  }

  /**
   * The company id is taken from the session here. createEntityInternal then attaches the callback
   * and posts the request.
   */
  public void createEntity(BaseEntityModel entityModel, EntityType entityType,
      ICreateEntityCallback callback) {
    CreateEntityServiceRequest request =
        new CreateEntityServiceRequest(Session.Companion.getCompanyId(), entityModel, entityType);
    createEntityInternal(request, callback);
  }

  /**
   * This posts without the connectivity check, so an offline device gets no immediate onAPIError.
   */
  private void createEntityInternal(CreateEntityServiceRequest request, ICreateEntityCallback callback) {
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onEntityCreated(CreateEntityServiceResponse response) {
    ICreateEntityCallback callback = (ICreateEntityCallback) response.getRequest().getCallback();
    // There is no null check here, so createEntity must be given a non-null callback.
    callback.onEntityCreated(response.getEntity());
  }

  public void updateEntity(BaseEntityModel entity, boolean shouldPartiallyUpdate,
      IUpdateEntityCallback callback) {
    // The callback is handed to the request constructor rather than to setCallback.
    // shouldPartiallyUpdate travels with the request unchanged. The request is posted without the
    // connectivity check, using the session's company id.
    mServiceBus.post(new UpdateEntityServiceRequest(Session.Companion.getCompanyId(), entity,
        shouldPartiallyUpdate, callback));
  }

  @Subscribe
  public void onEntityUpdated(UpdateEntityServiceResponse response) {
    BaseEntityModel entityModel = response.getBaseEntityModel();
    IUpdateEntityCallback callback =
        (IUpdateEntityCallback) response.getRequest().getCallback();
    // A null callback is allowed here; the update result is simply dropped in that case.
    if (callback != null) {
      callback.onEntityUpdated(entityModel);
    }
  }

  public void deleteEntity(BaseEntityModel entityModel, IDeleteEntityCallback callback) {
    // The company id comes from the session. The request is posted without the connectivity check.
    DeleteEntityServiceRequest request =
        new DeleteEntityServiceRequest(Session.Companion.getCompanyId(), entityModel);
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onEntityDeleted(DeleteEntityServiceResponse response) {
    IDeleteEntityCallback callback =
        (IDeleteEntityCallback) response.getRequest().getCallback();
    // There is no null check here, so deleteEntity needs a callback. The id passed on is the one
    // the response reports as deleted.
    callback.onEntityDeleted(response.getDeletedEntityId());
  }

  public void updateActivityLog(BigInteger entityId,
      EntityType entityType,
      BigInteger activityLogId,
      ActivityLogUpdateModel model, IUpdateActivityLogCallback callback) {
    // This posts without the connectivity check. The handler below allows a null callback.
    UpdateActivityLogServiceRequest request =
        new UpdateActivityLogServiceRequest(entityId, entityType, activityLogId,
            model);
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onActivityLogUpdated(UpdateActivityLogServiceResponse response) {
    IUpdateActivityLogCallback callback =
        (IUpdateActivityLogCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onActivityLogUpdated(response.getActivityLog());
    }
  }

  public void deleteActivityLog(ActivityLogEntityModel activityLogEntity,
      IDeleteActivityLogCallback callback) {
    DeleteActivityLogServiceRequest request = new DeleteActivityLogServiceRequest(activityLogEntity);
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  /**
   * Otto routes events by parameter type, not by method name, so this handler receives
   * DeleteActivityLogServiceResponse. It calls its callback without a null check.
   */
  @Subscribe
  public void onActvitiyLogDeleted(DeleteActivityLogServiceResponse response) {
    IDeleteActivityLogCallback callback =
        (IDeleteActivityLogCallback) response.getRequest().getCallback();
    callback.onActivityLogDeleted(response.getDeletedActivityLogId());
  }

  //Update note
  public void updateNote(BigInteger entityId,
      EntityType entityType,
      BigInteger noteId,
      ActivityLogUpdateModel model, IUpdateNoteCallback callback) {
    // Notes are updated through the activity log note request type. The request is posted without
    // the connectivity check.
    UpdateActivityLogNoteServiceRequest request =
        new UpdateActivityLogNoteServiceRequest(entityId, entityType, noteId, model);
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onNoteUpdated(UpdateActivityLogNoteServiceResponse response) {
    IUpdateNoteCallback callback =
        (IUpdateNoteCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onNoteUpdated(response.getNote());
    }
  }

  public void deleteNote(NoteModel noteModel,
      IDeleteNoteCallback callback) {
    DeleteNoteServiceRequest request = new DeleteNoteServiceRequest(noteModel);
    request.setCallback(callback);
    mServiceBus.post(request);
  }

  @Subscribe
  public void onNoteDeleted(DeleteNoteServiceResponse response) {
    IDeleteNoteCallback callback =
        (IDeleteNoteCallback) response.getRequest().getCallback();
    // There is no null check here, so deleteNote must be given a non-null callback.
    callback.onNoteDeleted(response.getDeletedNoteId());
  }

  public void registerPushNotificationToken(String token, IPushNotificationTokenCallback callback) {
    // Registering and reactivating build the same request type; reactivation adds a true flag.
    // Both come back through onPushNotificationTokenActivated. The callback goes to the
    // constructor, and neither path checks connectivity.
    mServiceBus.post(new RegisterPushNotificationTokenServiceRequest(token, callback));
  }

  public void reactivatePushNotificationToken(String token,
      IPushNotificationTokenCallback callback) {
    mServiceBus.post(new RegisterPushNotificationTokenServiceRequest(token, true, callback));
  }

  @Subscribe
  public void onPushNotificationTokenActivated(RegisterPushNotificationTokenServiceResponse response) {
    // The token reported to the callback comes from the request, not the response, so the caller
    // gets back exactly the string it sent.
    RegisterPushNotificationTokenServiceRequest request = response.getRequest();
    IPushNotificationTokenCallback callback =
        (IPushNotificationTokenCallback) request.getCallback();
    if (callback != null) {
      callback.onTokenEnabled(request.getToken());
    }
  }

  public void unregisterPushNotificationToken(String token) {
    // The session's company id, user id and access token are read when the request is built, so
    // later session changes don't affect it. No callback is attached; the outcome reaches the
    // activity bus through onPushNotificationTokenUnregistered.
    mServiceBus.post(new UnregisterPushNotificationTokenServiceRequest(token, Session.Companion.getCompanyId(),
        Session.Companion.getUserId(), Session.Companion.getAccessToken()));
  }

  @Subscribe
  public void onPushNotificationTokenUnregistered(UnregisterPushNotificationTokenServiceResponse response) {
    // The response is forwarded as is, since this request carries no callback to report to.
    mActivityBus.post(response);
  }


  /**
   * Related link, association and currency requests all go through publishRequest, so an offline
   * device gets onAPIError instead of a posted request.
   */
  public void getRelatedLinks(BigInteger entityId, BigInteger relatedEntityId, EntityType linkType,
      IGetRelatedLinksCallback callback) {
    GetRelatedLinkListServiceRequest getRelatedLinksRequest =
        new GetRelatedLinkListServiceRequest(entityId, relatedEntityId, linkType);
    getRelatedLinksRequest.setCallback(callback);
    publishRequest(getRelatedLinksRequest);
  }

  @Subscribe
  public void onRelatedLinksLoaded(GetRelatedLinkListServiceResponse response) {
    IGetRelatedLinksCallback callback = (IGetRelatedLinksCallback) response.getRequest().getCallback();
    // There is no null check here, so getRelatedLinks must be given a non-null callback.
    callback.onRelatedLinksLoaded(response.getRelatedLinkModels());
  }

  public void createRelatedLink(RelatedLinkModel relatedLinkModel, ICreateRelatedLinkCallback callback) {
    CreateRelatedLinkServiceRequest createRelatedLinkRequest =
        new CreateRelatedLinkServiceRequest(relatedLinkModel);
    createRelatedLinkRequest.setCallback(callback);
    publishRequest(createRelatedLinkRequest);
  }

  @Subscribe
  public void onRelatedLinkCreated(CreateRelatedLinkServiceResponse response) {
    ICreateRelatedLinkCallback callback = (ICreateRelatedLinkCallback) response.getRequest().getCallback();
    // There is no null check here, so createRelatedLink must be given a non-null callback.
    callback.onRelatedLinkCreated(response.getRelatedLinkModel());
  }

  public void deleteRelatedLink(BigInteger relatedLinkId, IDeleteRelatedLinkCallback callback) {
    DeleteRelatedLinkServiceRequest deleteRelatedLinkRequest =
        new DeleteRelatedLinkServiceRequest(relatedLinkId);
    deleteRelatedLinkRequest.setCallback(callback);
    publishRequest(deleteRelatedLinkRequest);
  }

  @Subscribe
  public void onRelatedLinkDeleted(DeleteRelatedLinkServiceResponse response) {
    IDeleteRelatedLinkCallback callback =
        (IDeleteRelatedLinkCallback) response.getRequest().getCallback();
    // There is no null check here, so deleteRelatedLink needs a callback. The id passed on is read
    // from the response.
    callback.onRelatedLinkDeleted(response.getRelatedLinkId());
  }

  public void getAssociations(BigInteger entityId, EntityType entityType, EntityType associatedEntityType,
      Integer limit, Integer offset, IGetEntityAssociationsCallback callback) {
    // The request constructor takes entity type before entity id, and limit before offset. The
    // boxed limit and offset are passed on as given, which may include null.
    GetAssociationsServiceRequest request = new GetAssociationsServiceRequest(
        Session.Companion.getCompanyId(), entityType, entityId, limit, offset, associatedEntityType);
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onAssociationsLoaded(GetAssociationsServiceResponse response) {
    IGetEntityAssociationsCallback callback = (IGetEntityAssociationsCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onAssociationsLoaded(response.getAssociationModels());
    }
  }

  public void getAssociationsCount(EntityType entityType, BigInteger entityId,
      IGetAssociationsCountCallback callback) {
    GetAssociationsCountServiceRequest request =
        new GetAssociationsCountServiceRequest(Session.Companion.getCompanyId(), entityType, entityId);
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onAssociationsCountLoaded(GetAssociationsCountServiceResponse response) {
    IGetAssociationsCountCallback callback = (IGetAssociationsCountCallback) response.getRequest().getCallback();
    if (callback != null) {
      // The count model is read from the response's public countModel field, not through a getter.
      callback.onAssociationsCountLoaded(response.countModel);
    }
  }

  public void deleteAssociation(EntityType entityType, BigInteger entityId, EntityType associatedEntityType,
      BigInteger associatedEntityId, BigInteger associationId, IDeleteAssociationCallback callback) {
    // The company id comes from the session. Both sides of the association are identified by type
    // and id, together with the association's own id.
    DeleteAssociationServiceRequest request = new DeleteAssociationServiceRequest(
        Session.Companion.getCompanyId(), entityType, entityId, associatedEntityType, associatedEntityId,
        associationId);
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onAssociationDeleted(DeleteAssociationServiceResponse response) {
    // Both the request and the deleted model are read from the response's public fields.
    IDeleteAssociationCallback callback = (IDeleteAssociationCallback) response.request.getCallback();
    if (callback != null) {
      callback.onAssociationDeleted(response.deleted);
    }
  }

  /**
   * Only a callback is needed. The request goes through publishRequest, so an offline device gets
   * onAPIError.
   */
  public void fetchMultiCurrencies(IMultiCurrencyCallback callback) {
    MultiCurrencyServiceRequest request = new MultiCurrencyServiceRequest();
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onMultiCurrenciesLoaded(MultiCurrencyServiceResponse response) {
    IMultiCurrencyCallback callback = (IMultiCurrencyCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onMultiCurrenciesLoaded(response.getCurrencies());
    }
  }

  /**
   * Only a callback is needed, and the offline path is the same as for fetchMultiCurrencies. The
   * handler below allows a null callback.
   */
  public void fetchMultiCurrencyExchangeRates(IMultiCurrencyExchangeCallback callback) {
    MultiCurrencyExchangeRequest request = new MultiCurrencyExchangeRequest();
    request.setCallback(callback);
    publishRequest(request);
  }

  @Subscribe
  public void onMultiCurrencyExchangeRatesLoaded(MultiCurrencyExchangeResponse response) {
    IMultiCurrencyExchangeCallback callback = (IMultiCurrencyExchangeCallback) response.getRequest().getCallback();
    if (callback != null) {
      callback.onMultiCurrencyExchangeRatesLoaded(response.getExchangeRates());
    }
  }

  /*
   * Callback Interfaces
   */
  public interface INetworkDataAccessorCallback {
    /**
     * Every callback interface here extends this one. That is why publishRequest can report an
     * offline device to whatever callback it finds on a request, without knowing the callback's
     * exact type.
     */
    void onAPIError(APIErrorServiceResponse response);
  }

  public interface ISearchCallback extends INetworkDataAccessorCallback {
    /**
     * Offset and limit repeat the values from the request's search params, not values from the
     * server.
     */
    void onSearchLoaded(int offset, int limit, EntitySearchResponse entitySearchResponse);
  }

  public interface IFeatureSettingsCallback extends INetworkDataAccessorCallback {
    void onFeatureSettingsLoaded(List<FeatureSettingsModel.FeatureSettingsDataModel> featureSettingsModel);
  }

  @Deprecated
  public interface IEntityFieldsCollectionCallback extends INetworkDataAccessorCallback {
    void onFieldsLoaded(FieldDefinitionsModel fieldCollectionModel, List<EntityFieldDefinitionModel> fieldDefinitionModels);
  }

  public interface IGetEntityCallback extends INetworkDataAccessorCallback {
    void onEntityLoaded(BaseEntityModel entity);
  }

  public interface ISuggestCallback extends INetworkDataAccessorCallback {
    /**
     * The query is the text stored on the original request, given alongside the entities suggested
     * for it.
     */
    void onSuggestionsLoaded(String query, List<BaseEntityModel> suggestions);
  }

  public interface ICreateEntityCallback extends INetworkDataAccessorCallback {
    void onEntityCreated(BaseEntityModel entity);
  }

  public interface IUpdateEntityCallback extends INetworkDataAccessorCallback {
    void onEntityUpdated(BaseEntityModel entity);
  }

  public interface IDeleteEntityCallback extends INetworkDataAccessorCallback {
    void onEntityDeleted(BigInteger entityId);
  }

  public interface IUpdateActivityLogCallback extends INetworkDataAccessorCallback {
    void onActivityLogUpdated(ActivityLogEntityModel activityLog);
  }

  public interface IDeleteActivityLogCallback extends INetworkDataAccessorCallback {
    void onActivityLogDeleted(BigInteger activityLogEntityId);
  }

  public interface IUpdateNoteCallback extends INetworkDataAccessorCallback {
    void onNoteUpdated(NoteModel note);
  }

  public interface IDeleteNoteCallback extends INetworkDataAccessorCallback {
    void onNoteDeleted(BigInteger noteId);
  }

  public interface IPushNotificationTokenCallback extends INetworkDataAccessorCallback {
    /**
     * The token passed here is the one stored on the request, for both registration and
     * reactivation.
     */
    void onTokenEnabled(String token);
  }

  public interface IGetRelatedLinksCallback extends INetworkDataAccessorCallback {
    void onRelatedLinksLoaded(List<RelatedLinkModel> relatedLinks);
  }

  public interface ICreateRelatedLinkCallback extends INetworkDataAccessorCallback {
    void onRelatedLinkCreated(RelatedLinkModel relatedLink);
  }

  public interface IDeleteRelatedLinkCallback extends INetworkDataAccessorCallback {
    void onRelatedLinkDeleted(BigInteger relatedLinkId);
  }

  public interface IRecentEntitiesCallback extends INetworkDataAccessorCallback {
    void onRecentEntitiesLoaded(RecentEntitiesModel recentEntities);
  }

  public interface IGetEntityAssociationsCallback extends INetworkDataAccessorCallback {
    void onAssociationsLoaded(List<AssociationModel> associationModels);
  }

  public interface IGetAssociationsCountCallback extends INetworkDataAccessorCallback {
    void onAssociationsCountLoaded(AssociationsCountModel associationsCountModel);
  }

  public interface IDeleteAssociationCallback extends INetworkDataAccessorCallback {
    void onAssociationDeleted(DeletedModel deletedModel);
  }

  public interface IMultiCurrencyCallback extends INetworkDataAccessorCallback {
    void onMultiCurrenciesLoaded(List<MultiCurrencyModel.MultiCurrencyDataModel> currencies);
  }

  public interface ISuggestedContactCallback extends INetworkDataAccessorCallback {
    void onSuggestedContactDismissed(ContactSuggestionModel contactSuggestion);
  }

  public interface IMultiCurrencyExchangeCallback extends INetworkDataAccessorCallback {
    void onMultiCurrencyExchangeRatesLoaded(List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel> exchangeRates);
  }
}
