/*
 * Builds the app's network layer for the dependency graph. One shared disk cache and a common set
 * of OkHttp settings feed several clients. Each client is paired with the configured base URL and
 * a single Gson-backed converter to make a Retrofit instance, Retrofit creates the service
 * interfaces, and the managers wrap those services. Every binding is a singleton, so each object
 * is built once per graph and then shared. The base URL is read from a static environment setting
 * when the endpoint string is first provided, so that setting has to be changed before anything
 * injects networking objects.
 */
package com.renratia.android.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.renratia.android.data.models.AssociationsCountModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactModel2;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.FilterDateModel;
import com.renratia.android.data.models.OrganizationSuggestionModel;
import com.renratia.android.data.models.PipelineSettingsModel;
import com.renratia.android.data.serialization.BaseEntityModelDeserializer;
import com.renratia.android.data.serialization.BaseEntityModelSerializer;
import com.renratia.android.data.serialization.ContactModel2Deserializer;
import com.renratia.android.data.serialization.ContactModel2Serializer;
import com.renratia.android.data.serialization.EntityDeserializer;
import com.renratia.android.data.serialization.EntityFieldDefinitionModelDeserializer;
import com.renratia.android.data.serialization.FilterDateDeserializer;
import com.renratia.android.data.serialization.FilterDateSerializer;
import com.renratia.android.data.serialization.OrganizationSuggestionModelSerializer;
import com.renratia.android.data.serialization.PipelineConfigDeserializer;
import com.renratia.android.data.serialization.SavedSearchParamsDeserializer;
import com.renratia.android.data.serialization.SavedSearchParamsSerializer;
import com.renratia.android.data.sources.database.adapters.AssociationsCountModelDeserializer;
import com.renratia.android.data.sources.database.managers.PhoneCallManager;
import com.renratia.android.data.sources.database.managers.PhoneCallManagerImp;
import com.renratia.android.data.sources.database.managers.PhoneContactManager;
import com.renratia.android.data.sources.database.managers.PhoneContactManagerImp;
import com.renratia.android.data.sources.database.managers.PhoneSmsManager;
import com.renratia.android.data.sources.database.managers.PhoneSmsManagerImp;
import com.renratia.android.data.sources.network.api.ActivityLogAPIService;
import com.renratia.android.data.sources.network.api.AgendaAPIService;
import com.renratia.android.data.sources.network.api.ApiHeadersInjector;
import com.renratia.android.data.sources.network.api.AssociationsAPIService;
import com.renratia.android.data.sources.network.api.AuthAPIService;
import com.renratia.android.data.sources.network.api.CollaborationAPIService;
import com.renratia.android.data.sources.network.api.CommentsAPIService;
import com.renratia.android.data.sources.network.api.CompanyAPIService;
import com.renratia.android.data.sources.network.api.CompanyUserAPIService;
import com.renratia.android.data.sources.network.api.ContactAPIService;
import com.renratia.android.data.sources.network.api.CurrencyAPIService;
import com.renratia.android.data.sources.network.api.EmailAPIService;
import com.renratia.android.data.sources.network.api.EntityAPIService;
import com.renratia.android.data.sources.network.api.EntityFieldsAPIService;
import com.renratia.android.data.sources.network.api.FeatureSettingsAPI;
import com.renratia.android.data.sources.network.api.FilesAPIService;
import com.renratia.android.data.sources.network.api.FiltersAPIService;
import com.renratia.android.data.sources.network.api.HttpLoggingInjector;
import com.renratia.android.data.sources.network.api.ListAPI;
import com.renratia.android.data.sources.network.api.MobileAPI;
import com.renratia.android.data.sources.network.api.NotificationsAPIService;
import com.renratia.android.data.sources.network.api.PaywallAPIService;
import com.renratia.android.data.sources.network.api.PipelinesAPIService;
import com.renratia.android.data.sources.network.api.ReactionsAPIService;
import com.renratia.android.data.sources.network.api.RelatedLinksAPIService;
import com.renratia.android.data.sources.network.api.SearchAPIService;
import com.renratia.android.data.sources.network.api.SuggestionsAPIService;
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager;
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManagerImp;
import com.renratia.android.data.sources.network.managers.AgendaAPIManager;
import com.renratia.android.data.sources.network.managers.AgendaAPIManagerImp;
import com.renratia.android.data.sources.network.managers.AssociationsAPIManager;
import com.renratia.android.data.sources.network.managers.AssociationsAPIManagerImp;
import com.renratia.android.data.sources.network.managers.AuthAPIManager;
import com.renratia.android.data.sources.network.managers.AuthAPIManagerImp;
import com.renratia.android.data.sources.network.managers.CollaborationAPIManager;
import com.renratia.android.data.sources.network.managers.CollaborationAPIManagerImp;
import com.renratia.android.data.sources.network.managers.CommentsAPIManager;
import com.renratia.android.data.sources.network.managers.CommentsAPIManagerImp;
import com.renratia.android.data.sources.network.managers.CompanyAPIManager;
import com.renratia.android.data.sources.network.managers.CompanyAPIManagerImp;
import com.renratia.android.data.sources.network.managers.CompanyUserAPIManager;
import com.renratia.android.data.sources.network.managers.CompanyUserAPIManagerImp;
import com.renratia.android.data.sources.network.managers.ContactEntityAPIManager;
import com.renratia.android.data.sources.network.managers.ContactEntityAPIManagerImp;
import com.renratia.android.data.sources.network.managers.CurrencyAPIManager;
import com.renratia.android.data.sources.network.managers.CurrencyAPIManagerImp;
import com.renratia.android.data.sources.network.managers.EmailAPIManager;
import com.renratia.android.data.sources.network.managers.EmailAPIManagerImp;
import com.renratia.android.data.sources.network.managers.EntityAPIManager;
import com.renratia.android.data.sources.network.managers.EntityAPIManagerImp;
import com.renratia.android.data.sources.network.managers.FieldDefinitionsManager;
import com.renratia.android.data.sources.network.managers.FieldDefinitionsManagerImp;
import com.renratia.android.data.sources.network.managers.FilesAPIManager;
import com.renratia.android.data.sources.network.managers.FilesAPIManagerImp;
import com.renratia.android.data.sources.network.managers.FiltersAPIManager;
import com.renratia.android.data.sources.network.managers.FiltersAPIManagerImp;
import com.renratia.android.data.sources.network.managers.NotificationsAPIManager;
import com.renratia.android.data.sources.network.managers.NotificationsAPIManagerImp;
import com.renratia.android.data.sources.network.managers.PaywallAPIManager;
import com.renratia.android.data.sources.network.managers.PaywallAPIManagerImp;
import com.renratia.android.data.sources.network.managers.PipelinesAPIManager;
import com.renratia.android.data.sources.network.managers.PipelinesAPIManagerImp;
import com.renratia.android.data.sources.network.managers.ReactionsAPIManager;
import com.renratia.android.data.sources.network.managers.ReactionsAPIManagerImp;
import com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager;
import com.renratia.android.data.sources.network.managers.RelatedLinksAPIManagerImp;
import com.renratia.android.data.sources.network.managers.SearchAPIManager;
import com.renratia.android.data.sources.network.managers.SearchAPIManagerImp;
import com.renratia.android.data.sources.network.managers.SuggestionsAPIManager;
import com.renratia.android.data.sources.network.managers.SuggestionsAPIManagerImp;
import com.renratia.android.utils.analytics.AnalyticsTracker;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.EnvironmentConfig;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * complete=false lets this module rely on bindings supplied by other modules, such as Application,
 * Context and AnalyticsTracker. library=true allows it to provide bindings that nothing injects.
 */
@Module(complete = false, library = true)
public final class ApiModule {
    public static final String LoginHttpClient = "LoginHttpClient";
    /**
     * Selects the client and Retrofit built from the base settings only, without
     * ApiHeadersInjector or HttpLoggingInjector.
     */
    public static final String NoHeaderInjection = "NoHeaderInjection";
    /**
     * Selects a separate builder, client and Retrofit that only ContactAPIService and
     * ContactEntityAPIManager use.
     */
    public static final String ContactImportClient = "ContactImportClient";

    /**
     * Every client here gets these values through getOkHttpClientBuilder: 15 seconds for reads and
     * writes and 10 seconds for connecting. Changing one therefore changes all clients at once.
     */
    private static final int HTTP_CLIENT_READ_TIMEOUT_IN_SECONDS = 15;
    private static final int HTTP_CLIENT_WRITE_TIMEOUT_IN_SECONDS = 15;
    private static final int HTTP_CLIENT_CONNECT_TIMEOUT_IN_SECONDS = 10;
    private static final int HTTP_CLIENT_CACHE_SIZE_IN_BYTES = 1024 * 4; // 4KB

    /**
     * One Cache instance shared by every client, created lazily the first time a builder is set
     * up.
     */
    private static Cache httpCache;

    /**
     * Synchronized so that two concurrent first calls can't each create a Cache over the same
     * cache directory. OkHttp expects one Cache per directory, which is why every client reuses
     * this instance. Only the first caller's context matters; later calls return the stored cache
     * whatever context they pass.
     */
    private static synchronized Cache getHttpCache(Context context) {
        if (httpCache == null) {
            httpCache = new Cache(context.getCacheDir(), HTTP_CLIENT_CACHE_SIZE_IN_BYTES);
        }
        return httpCache;
    }

    // Request and response bodies (credentials, tokens) are kept out of the log
    private static final HttpLoggingInterceptor.Level okhttpLoggingLevel = HttpLoggingInterceptor.Level.BASIC;

    /**
     * Mutable static that provideEndpoint reads; it stays PRODUCTION unless set beforehand.
     */
    private static EnvironmentConfig currentEnvironmentConfig = EnvironmentConfig.PRODUCTION;

    /**
     * Has to run before the graph first provides the endpoint string. After that the singleton
     * String is fixed, and Retrofit instances already built keep their URL.
     */
    public static void setCurrentEnvironmentConfig(EnvironmentConfig config) {
        currentEnvironmentConfig = config;
    }

    /**
     * Returns the current setting, not necessarily the URL already baked into built Retrofit
     * instances.
     */
    public static EnvironmentConfig getCurrentEnvironmentConfig() {
        return currentEnvironmentConfig;
    }

    /**
     * Opens the named preferences file with MODE_PRIVATE once; the same instance is then shared
     * across the graph.
     */
    @Provides @Singleton SharedPreferences provideSharedPreferences(Application application) {
        return application.getSharedPreferences("PWAndroid", Context.MODE_PRIVATE);
    }

    /**
     * Base URL for every Retrofit variant in this module, taken from currentEnvironmentConfig on
     * first request and then held for the life of the graph.
     */
    @Provides @Singleton String provideEndpoint() {
        return currentEnvironmentConfig.getApiUrl();
    }

    /**
     * Returns a fresh builder on each call, carrying the logging interceptor, the timeouts and the
     * shared cache. Callers add their own interceptors after these, so the HttpLoggingInterceptor
     * always comes first among application interceptors, and OkHttp runs them in the order they
     * were added.
     */
    private OkHttpClient.Builder getOkHttpClientBuilder(Context context) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(okhttpLoggingLevel);
        client.addInterceptor(httpLoggingInterceptor);

        client.connectTimeout(HTTP_CLIENT_CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        client.readTimeout(HTTP_CLIENT_READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        client.writeTimeout(HTTP_CLIENT_WRITE_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        // Every builder receives the same Cache from getHttpCache, so cached responses are shared
        // between the default, login, no-header and contact import clients.
        client.cache(getHttpCache(context));

        return client;
    }

    /**
     * This builder object is injected wherever an unqualified OkHttpClient.Builder is requested.
     * Anything added to it before provideOkHttpClient first runs ends up in the default client.
     */
    @Provides @Singleton OkHttpClient.Builder provideOkHttpClientBuilder(Context context) {
        OkHttpClient.Builder okHttpClientBuilder = getOkHttpClientBuilder(context);
        // ApiHeadersInjector is added before HttpLoggingInjector, so it sees each request first
        // among these two.
        okHttpClientBuilder.addInterceptor(new ApiHeadersInjector());
        okHttpClientBuilder.addInterceptor(new HttpLoggingInjector());
        return okHttpClientBuilder;

    }

    /**
     * Built from the shared default builder on first injection. It backs the unqualified Retrofit
     * and, through it, every service below except ContactAPIService.
     */
    @Provides @Singleton OkHttpClient provideOkHttpClient(OkHttpClient.Builder okHttpClientBuilder) {
        return okHttpClientBuilder.build();
    }

    /**
     * Starts from a new base builder, so it carries the logging interceptor, timeouts and cache
     * but neither injector added by provideOkHttpClientBuilder.
     */
    @Provides @Singleton @Named(NoHeaderInjection) OkHttpClient provideNoHeaderOkHttpClient(Context context) {
        return getOkHttpClientBuilder(context).build();
    }

    /**
     * Configured the same way as the NoHeaderInjection client but kept as a distinct singleton, so
     * either can be changed without touching the other.
     */
    @Provides @Singleton @Named(LoginHttpClient) OkHttpClient provideLoginOkHttpClient(Context context) {
        return getOkHttpClientBuilder(context).build();
    }

    @Provides @Singleton Gson provideGson() {
        // secondaryGson combines the shared defaults from getGsonBuilder with BaseEntityModel
        // adapters that delegate to a bare new Gson(). That bare Gson has neither serializeNulls
        // nor the @Expose rules.
        Gson secondaryGson = getEntityAwareGsonBuilder(new Gson()).create();

        // The final Gson's BaseEntityModel adapters receive a Gson built on the same pattern
        // around secondaryGson, while the type-specific adapters below receive secondaryGson
        // itself. Because secondaryGson has only BaseEntityModel adapters, an adapter that
        // converts its own type through the Gson it was given gets Gson's reflective handling
        // instead of calling itself. ContactModel2 and FilterDateModel are registered more than
        // once, and Gson consults later registrations first.
        return getEntityAwareGsonBuilder(getEntityAwareGsonBuilder(secondaryGson).create())

                .registerTypeAdapter(ContactModel2.class, new EntityDeserializer<>(secondaryGson, ContactModel2.class))

                .registerTypeAdapter(EntityType.class, EntityType.getSerializer())

                .registerTypeAdapter(OrganizationSuggestionModel.class, OrganizationSuggestionModelSerializer.INSTANCE.getSerializer(secondaryGson))

                .registerTypeAdapter(AssociationsCountModel.class, AssociationsCountModelDeserializer.INSTANCE.getDeserializer())

                .registerTypeAdapter(FilterDateModel.class, new FilterDateDeserializer())

                .registerTypeAdapter(FilterDateModel.class, FilterDateSerializer.INSTANCE.getSerializer())

                .registerTypeAdapter(SavedSearchParamsSerializer.class, new SavedSearchParamsDeserializer())

                .registerTypeAdapter(SavedSearchParamsSerializer.class, SavedSearchParamsSerializer.Companion.getSerializer())

                .registerTypeAdapter(EntityFieldDefinitionModel.class, new EntityFieldDefinitionModelDeserializer(secondaryGson))

                .registerTypeAdapter(ContactModel2.class, ContactModel2Serializer.INSTANCE.getSerializer(secondaryGson))

                .registerTypeAdapter(ContactModel2.class, new ContactModel2Deserializer(secondaryGson))

                .registerTypeAdapter(PipelineSettingsModel.class, new PipelineConfigDeserializer())

                .create();
    }

    /**
     * Adds a deserializer and a serializer for BaseEntityModel on top of getGsonBuilder, both
     * handed the given Gson to delegate to. It returns the builder rather than a Gson so that
     * callers can add adapters before create().
     */
    private static GsonBuilder getEntityAwareGsonBuilder(Gson gson) {
        return getGsonBuilder()
                .registerTypeAdapter(BaseEntityModel.class, new BaseEntityModelDeserializer(gson))
                .registerTypeAdapter(BaseEntityModel.class, new BaseEntityModelSerializer(gson));
    }

    public static GsonBuilder getGsonBuilder() {
        return new GsonBuilder()
                .serializeNulls()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // A field is dropped when writing only if it carries @Expose with
                        // serialize=false; fields without @Expose are written normally, unlike
                        // Gson's excludeFieldsWithoutExposeAnnotation mode. For example, a field
                        // annotated @Expose(serialize = false) is still read from responses but
                        // left out of request bodies.
                        Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && expose.serialize() == false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No class is excluded as a whole; exclusion is decided field by field.
                        return false;
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // The same rule for reading: a field with @Expose(deserialize = false) is
                        // not set from incoming JSON, while fields without the annotation are
                        // parsed as usual.
                        Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && expose.deserialize() == false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }

    /**
     * Wraps the fully configured Gson. All Retrofit variants share this one factory, so every
     * request and response goes through the adapters registered in provideGson.
     */
    @Provides @Singleton GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    /**
     * An unbuilt builder carrying the default client, base URL and converter. FilesAPIManagerImp
     * receives this shared, mutable object, so anything added to it is seen by whoever builds from
     * it later.
     */
    @Provides @Singleton Retrofit.Builder providesRestAdapterBuilder(String endpoint, OkHttpClient httpClient, GsonConverterFactory gcf) {
        return getRestAdapterBuilder(endpoint, httpClient, gcf);
    }

    /**
     * Creates a new builder on each call, so the singleton builder and each built Retrofit have
     * separate state. The variants differ only in the client they pass.
     */
    Retrofit.Builder getRestAdapterBuilder(String endpoint, OkHttpClient httpClient, GsonConverterFactory gcf) {
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(httpClient)
                .addConverterFactory(gcf);
    }

    /**
     * The unqualified Retrofit, used by every service below except ContactAPIService and handed
     * directly to a few managers.
     */
    @Provides @Singleton Retrofit provideRestAdapter(String endpoint, OkHttpClient httpClient, GsonConverterFactory gcf) {
        return getRestAdapterBuilder(endpoint, httpClient, gcf).build();
    }

    /**
     * Same endpoint and converter as the default, but requests go through the client built without
     * the two injectors.
     */
    @Provides @Singleton @Named(NoHeaderInjection) Retrofit provideNoHeaderInjectionRestAdapter(String endpoint, @Named(NoHeaderInjection) OkHttpClient httpClient, GsonConverterFactory gcf) {
        return getRestAdapterBuilder(endpoint, httpClient, gcf).build();
    }

    /**
     * Built like the one above, with the LoginHttpClient client.
     */
    @Provides @Singleton @Named(LoginHttpClient) Retrofit provideLoginRestAdapter(String endpoint, @Named(LoginHttpClient) OkHttpClient httpClient, GsonConverterFactory gcf) {
        return getRestAdapterBuilder(endpoint, httpClient, gcf).build();
    }

    /**
     * Created from the unqualified Retrofit, so its requests pass through ApiHeadersInjector and
     * HttpLoggingInjector like those of the other default services.
     */
    @Provides @Singleton AuthAPIService provideLoginAPI(Retrofit restAdapter) {
        return restAdapter.create(AuthAPIService.class);
    }

    @Provides @Singleton ActivityLogAPIService provideActivityLogAPI(Retrofit restAdapter) {
        return restAdapter.create(ActivityLogAPIService.class);
    }

    @Provides @Singleton ListAPI provideListAPI(Retrofit restAdapter) {
        return restAdapter.create(ListAPI.class);
    }

    @Provides @Singleton AssociationsAPIService provideAssociationsAPI(Retrofit retrofit) {
        return retrofit.create(AssociationsAPIService.class);
    }

    @Provides @Singleton
    PipelinesAPIService providePipelinesApi(Retrofit retrofit) { return retrofit.create(PipelinesAPIService.class); }

    @Provides @Singleton
    SuggestionsAPIService provideAutoSuggestApi(Retrofit retrofit) { return retrofit.create(SuggestionsAPIService.class); }

    /**
     * Also uses the unqualified Retrofit, and so shares the default client and converter.
     */
    @Provides @Singleton MobileAPI provideMobileAPI(Retrofit retrofit) {
        return retrofit.create(MobileAPI.class);
    }

    @Provides @Singleton NotificationsAPIService provideNotificationsAPI(Retrofit retrofit) {
        return retrofit.create(NotificationsAPIService.class);
    }

    @Provides @Singleton
    AgendaAPIService provideAgendaApi(Retrofit retrofit) {
        return retrofit.create(AgendaAPIService.class);
    }

    @Provides @Singleton
    EntityFieldsAPIService provideEntityFieldsApi(Retrofit retrofit) {
        return retrofit.create(EntityFieldsAPIService.class);
    }

    @Provides @Singleton
    CurrencyAPIService provideMultiCurrencyApi(Retrofit retrofit) { return retrofit.create(CurrencyAPIService.class); }

    @Provides @Singleton
    FeatureSettingsAPI provideFeatureSettingsApi(Retrofit retrofit) {
        return retrofit.create(FeatureSettingsAPI.class);
    }

    @Provides @Singleton
    RelatedLinksAPIService provideRelatedLinksApi(Retrofit retrofit) {
        return retrofit.create(RelatedLinksAPIService.class);
    }

    @Provides @Singleton CommentsAPIService provideCommentApi(Retrofit retrofit) {
        return retrofit.create(CommentsAPIService.class);
    }

    @Provides @Singleton CompanyAPIService provideCompanyApi(Retrofit retrofit) {
        return retrofit.create(CompanyAPIService.class);
    }

    @Provides @Singleton CompanyUserAPIService provideCompanyUserApi(Retrofit retrofit) {
        return retrofit.create(CompanyUserAPIService.class);
    }

    @Provides @Singleton ReactionsAPIService provideReactionsAPIService(Retrofit retrofit) {
        return retrofit.create(ReactionsAPIService.class);
    }

    /**
     * The device-side managers are built from the injected Context rather than from a Retrofit
     * service.
     */
    @Provides @Singleton
    PhoneContactManager providePhoneContactManager(Context context) {
        return new PhoneContactManagerImp(context);
    }

    @Provides @Singleton
    PhoneCallManager providePhoneCallManager(Context context) {
        return new PhoneCallManagerImp(context);
    }

    @Provides @Singleton
    PhoneSmsManager providePhoneSmsManager(Context context) {
        return new PhoneSmsManagerImp(context);
    }

    /**
     * Its own builder with the same base settings and the same two injectors as the default
     * builder. Interceptors added to the default builder therefore don't reach contact import
     * requests, and the reverse holds too.
     */
    @Provides @Singleton @Named(ContactImportClient)
    OkHttpClient.Builder provideContactImportOkHttpClientBuilder(Context context) {
        OkHttpClient.Builder okHttpClientBuilder = getOkHttpClientBuilder(context);
        okHttpClientBuilder.addInterceptor(new ApiHeadersInjector());
        okHttpClientBuilder.addInterceptor(new HttpLoggingInjector());
        return okHttpClientBuilder;
    }

    /**
     * Built from the qualified builder above, not from the default one.
     */
    @Provides @Singleton @Named(ContactImportClient)
    OkHttpClient provideContactImportOkHttpClient(@Named(ContactImportClient) OkHttpClient.Builder okHttpClientBuilder) {
        return okHttpClientBuilder.build();
    }

    /**
     * Uses the shared endpoint and converter; only the client differs from the default Retrofit.
     */
    @Provides @Singleton @Named(ContactImportClient)
    Retrofit provideContactImportRetrofit(String endpoint,
                                          @Named(ContactImportClient) OkHttpClient httpClient,
                                          GsonConverterFactory gcf) {
        return getRestAdapterBuilder(endpoint, httpClient, gcf).build();
    }

    @Provides @Singleton
    EntityAPIService provideEntityAPIService(Retrofit retrofit) {
        return retrofit.create(EntityAPIService.class);
    }

    /**
     * The only service created from the ContactImportClient Retrofit.
     */
    @Provides @Singleton
    ContactAPIService provideContactAPIService(@Named(ContactImportClient) Retrofit retrofit) {
        return retrofit.create(ContactAPIService.class);
    }

    @Provides @Singleton
    SearchAPIService provideGlobalSearchAPIService(Retrofit retrofit) {
        return retrofit.create(SearchAPIService.class);
    }

    @Provides @Singleton
    EmailAPIService provideEmailAPIService(Retrofit retrofit) {
        return retrofit.create(EmailAPIService.class);
    }

    @Provides @Singleton
    FilesAPIService provideFileDocumentApiService(Retrofit retrofit) {
        return retrofit.create(FilesAPIService.class);
    }

    @Provides @Singleton
    PaywallAPIService providePaywallApiService(Retrofit retrofit) {
        return retrofit.create(PaywallAPIService.class);
    }

    @Provides @Singleton
    CollaborationAPIService provideCollaborationApiService(Retrofit retrofit) {
        return retrofit.create(CollaborationAPIService.class);
    }

    @Provides @Singleton
    FiltersAPIService provideFiltersAPIService(Retrofit retrofit) { return retrofit.create(FiltersAPIService.class); }

    /**
     * Besides its service, it gets the default Retrofit and an AnalyticsTracker that some other
     * module provides.
     */
    @Provides @Singleton
    EntityAPIManager provideEntityAPIManager(Retrofit restAdapter, EntityAPIService service, AnalyticsTracker analyticsTracker) {
        return new EntityAPIManagerImp(restAdapter, service, analyticsTracker);
    }

    /**
     * Receives the ContactImportClient Retrofit together with the service built on it, so both go
     * through the same client.
     */
    @Provides @Singleton
    ContactEntityAPIManager provideContactAPIManager(@Named(ContactImportClient) Retrofit retrofit, ContactAPIService service) {
        return new ContactEntityAPIManagerImp(retrofit, service);
    }

    @Provides @Singleton
    SearchAPIManager provideGlobalSearchAPIManager(SearchAPIService service) { return new SearchAPIManagerImp(service);}

    @Provides @Singleton
    EmailAPIManager provideEmailAPIManager(EmailAPIService service) { return new EmailAPIManagerImp(service);}

    /**
     * Takes the shared Retrofit.Builder instead of a built Retrofit, together with its service.
     */
    @Provides @Singleton
    FilesAPIManager provideFileDocumentAPIManager(Retrofit.Builder restAdapter, FilesAPIService service) {
        return new FilesAPIManagerImp(restAdapter, service);
    }

    /**
     * From here on each manager wraps only its one service, except CompanyUserAPIManagerImp, which
     * also receives the default Retrofit.
     */
    @Provides @Singleton AuthAPIManager provideAuthAPIManager(AuthAPIService service) {
        return new AuthAPIManagerImp(service);
    }

    @Provides @Singleton NotificationsAPIManager provideNotificationsAPIManager(NotificationsAPIService service) {
        return new NotificationsAPIManagerImp(service);
    }

    @Provides @Singleton
    AgendaAPIManager provideAgendaAPIManager(AgendaAPIService service) {
        return new AgendaAPIManagerImp(service);
    }

    @Provides @Singleton
    PipelinesAPIManager providePipelinesAPIManager(PipelinesAPIService service) {
        return new PipelinesAPIManagerImp(service);
    }

    @Provides @Singleton ActivityLogAPIManager provideActivityLogAPIManager(ActivityLogAPIService service) {
        return new ActivityLogAPIManagerImp(service);
    }

    /**
     * Backed by EntityFieldsAPIService, which is created from the default Retrofit.
     */
    @Provides @Singleton
    FieldDefinitionsManager provideEntityFieldsCollectionManager(EntityFieldsAPIService service) {
        return new FieldDefinitionsManagerImp(service);
    }

    @Provides @Singleton AssociationsAPIManager provideAssociationsAPIManager(AssociationsAPIService service) {
        return new AssociationsAPIManagerImp(service);
    }

    @Provides @Singleton CommentsAPIManager provideCommentsAPIManager(CommentsAPIService service) {
        return new CommentsAPIManagerImp(service);
    }

    @Provides @Singleton
    CurrencyAPIManager provideCurrencyAPIManager(CurrencyAPIService service) { return new CurrencyAPIManagerImp(service); }

    @Provides @Singleton
    SuggestionsAPIManager provideSuggestionsAPIManager(SuggestionsAPIService service) { return new SuggestionsAPIManagerImp(service); }

    @Provides @Singleton
    PaywallAPIManager providePaywallAPIManager(PaywallAPIService service) {
        return new PaywallAPIManagerImp(service);
    }

    @Provides @Singleton CompanyAPIManager provideCompanyAPIManager(CompanyAPIService service) {
        return new CompanyAPIManagerImp(service);
    }

    /**
     * Takes the unqualified Retrofit alongside its service, the same way the entity manager does.
     */
    @Provides @Singleton CompanyUserAPIManager provideCompanyUserManager(Retrofit retrofit, CompanyUserAPIService service) {
        return new CompanyUserAPIManagerImp(retrofit, service);
    }

    @Provides @Singleton ReactionsAPIManager provideReactionsAPIManager(ReactionsAPIService reactionsAPIService) {
        return new ReactionsAPIManagerImp(reactionsAPIService);
    }

    @Provides @Singleton CollaborationAPIManager provideCollaborationAPIManager(CollaborationAPIService service) {
        return new CollaborationAPIManagerImp(service);
    }

    @Provides @Singleton RelatedLinksAPIManager provideRelatedLinksAPIManager(RelatedLinksAPIService service) {
        return new RelatedLinksAPIManagerImp(service);
    }

    /**
     * The last binding; like the others, it is created once and shared wherever FiltersAPIManager
     * is injected.
     */
    @Provides @Singleton FiltersAPIManager provideFiltersAPIManager(FiltersAPIService service) {
        return new FiltersAPIManagerImp(service);
    }
}
