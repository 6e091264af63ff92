/*
 * Wires ApiModule's provider methods into a Dagger 1 object graph, one ProvidesBinding subclass
 * per method, each registered under a string key. getBindings contributes every adapter with the
 * same module instance. Linking then calls each adapter's attach to resolve the keys its method
 * needs. getDependencies reports those keys to the graph, and get() calls the module method with
 * the resolved values. Data moves in layers: Context becomes an OkHttpClient.Builder and then an
 * OkHttpClient, Gson becomes a GsonConverterFactory, and an endpoint String, a client and that
 * factory become a Retrofit. Each Retrofit yields API service interfaces, which the manager
 * bindings wrap. Every binding is flagged singleton, so the graph builds each key once and shares
 * it, for example one Retrofit among the services.
 */
package com.renratia.android.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renratia.android.data.sources.database.managers.PhoneCallManager;
import com.renratia.android.data.sources.database.managers.PhoneContactManager;
import com.renratia.android.data.sources.database.managers.PhoneSmsManager;
import com.renratia.android.data.sources.network.api.ActivityLogAPIService;
import com.renratia.android.data.sources.network.api.AgendaAPIService;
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
import com.renratia.android.data.sources.network.managers.AgendaAPIManager;
import com.renratia.android.data.sources.network.managers.AssociationsAPIManager;
import com.renratia.android.data.sources.network.managers.AuthAPIManager;
import com.renratia.android.data.sources.network.managers.CollaborationAPIManager;
import com.renratia.android.data.sources.network.managers.CommentsAPIManager;
import com.renratia.android.data.sources.network.managers.CompanyAPIManager;
import com.renratia.android.data.sources.network.managers.CompanyUserAPIManager;
import com.renratia.android.data.sources.network.managers.ContactEntityAPIManager;
import com.renratia.android.data.sources.network.managers.CurrencyAPIManager;
import com.renratia.android.data.sources.network.managers.EmailAPIManager;
import com.renratia.android.data.sources.network.managers.EntityAPIManager;
import com.renratia.android.data.sources.network.managers.FieldDefinitionsManager;
import com.renratia.android.data.sources.network.managers.FilesAPIManager;
import com.renratia.android.data.sources.network.managers.FiltersAPIManager;
import com.renratia.android.data.sources.network.managers.NotificationsAPIManager;
import com.renratia.android.data.sources.network.managers.PaywallAPIManager;
import com.renratia.android.data.sources.network.managers.PipelinesAPIManager;
import com.renratia.android.data.sources.network.managers.ReactionsAPIManager;
import com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager;
import com.renratia.android.data.sources.network.managers.SearchAPIManager;
import com.renratia.android.data.sources.network.managers.SuggestionsAPIManager;
import com.renratia.android.utils.analytics.AnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * Empty, so this module declares no injection entry points of its own and only contributes
   * provider bindings.
   */
  private static final String[] INJECTS = { };
  /**
   * No class receives static field injection through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Includes nothing. Application, Context and AnalyticsTracker are requested below, but
   * getBindings contributes none of them, so another module in the same graph has to bind them.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // The flags passed here are overrides false, complete false and library true. Overrides false
    // means these bindings cannot replace same-keyed ones from other modules. Complete false
    // admits that the module's dependencies are not all satisfied inside it. Library true keeps
    // the module's bindings out of unused-binding reports.
    super(com.renratia.android.modules.ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ApiModule newModule() {
    return new ApiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ApiModule module) {
    // SharedPreferences is the one binding here that depends on Application instead of Context.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    // The endpoint is bound as a bare java.lang.String, so it takes the graph's unqualified String
    // key. The four Retrofit bindings and the Retrofit.Builder binding all read it from there.
    map.contributeProvidesBinding("java.lang.String", new ProvideEndpointProvidesAdapter(module));
    // Four OkHttpClient-related keys follow. The unqualified client is built from this shared
    // builder. The NoHeaderInjection and LoginHttpClient clients are built directly from Context
    // and never receive that builder.
    map.contributeProvidesBinding("okhttp3.OkHttpClient$Builder", new ProvideOkHttpClientBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=NoHeaderInjection)/okhttp3.OkHttpClient", new ProvideNoHeaderOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=LoginHttpClient)/okhttp3.OkHttpClient", new ProvideLoginOkHttpClientProvidesAdapter(module));
    // Gson feeds the converter factory, and that single factory key feeds every Retrofit binding,
    // so all of them parse JSON the same way.
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit2.converter.gson.GsonConverterFactory", new ProvideGsonConverterFactoryProvidesAdapter(module));
    // One Builder and three Retrofit keys built from the endpoint, a client and the converter
    // factory. Each Retrofit differs only in which OkHttpClient key it draws on.
    map.contributeProvidesBinding("retrofit2.Retrofit$Builder", new ProvidesRestAdapterBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit2.Retrofit", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=NoHeaderInjection)/retrofit2.Retrofit", new ProvideNoHeaderInjectionRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=LoginHttpClient)/retrofit2.Retrofit", new ProvideLoginRestAdapterProvidesAdapter(module));
    // From here through ReactionsAPIService, and again for the services after the
    // ContactImportClient entries, each service interface is built from the unqualified Retrofit.
    // ContactAPIService is the one service that draws on the ContactImportClient Retrofit.
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.AuthAPIService", new ProvideLoginAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.ActivityLogAPIService", new ProvideActivityLogAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.ListAPI", new ProvideListAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.AssociationsAPIService", new ProvideAssociationsAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.PipelinesAPIService", new ProvidePipelinesApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.SuggestionsAPIService", new ProvideAutoSuggestApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.MobileAPI", new ProvideMobileAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.NotificationsAPIService", new ProvideNotificationsAPIProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.AgendaAPIService", new ProvideAgendaApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.EntityFieldsAPIService", new ProvideEntityFieldsApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.CurrencyAPIService", new ProvideMultiCurrencyApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.FeatureSettingsAPI", new ProvideFeatureSettingsApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.RelatedLinksAPIService", new ProvideRelatedLinksApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.CommentsAPIService", new ProvideCommentApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.CompanyAPIService", new ProvideCompanyApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.CompanyUserAPIService", new ProvideCompanyUserApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.ReactionsAPIService", new ProvideReactionsAPIServiceProvidesAdapter(module));
    // The three phone managers depend on Context alone and touch none of the network keys.
    map.contributeProvidesBinding("com.renratia.android.data.sources.database.managers.PhoneContactManager", new ProvidePhoneContactManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.database.managers.PhoneCallManager", new ProvidePhoneCallManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.database.managers.PhoneSmsManager", new ProvidePhoneSmsManagerProvidesAdapter(module));
    // A second, separate HTTP chain that mirrors the unqualified one (builder, client, Retrofit)
    // under the ContactImportClient qualifier, with its own builder instance.
    map.contributeProvidesBinding("@javax.inject.Named(value=ContactImportClient)/okhttp3.OkHttpClient$Builder", new ProvideContactImportOkHttpClientBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=ContactImportClient)/okhttp3.OkHttpClient", new ProvideContactImportOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=ContactImportClient)/retrofit2.Retrofit", new ProvideContactImportRetrofitProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.EntityAPIService", new ProvideEntityAPIServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.ContactAPIService", new ProvideContactAPIServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.SearchAPIService", new ProvideGlobalSearchAPIServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.EmailAPIService", new ProvideEmailAPIServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.FilesAPIService", new ProvideFileDocumentApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.PaywallAPIService", new ProvidePaywallApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.CollaborationAPIService", new ProvideCollaborationApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.api.FiltersAPIService", new ProvideFiltersAPIServiceProvidesAdapter(module));
    // Manager layer: each manager wraps one service key. EntityAPIManager, ContactEntityAPIManager
    // and CompanyUserAPIManager also take a Retrofit, and FilesAPIManager takes the shared
    // Retrofit.Builder.
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.EntityAPIManager", new ProvideEntityAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.ContactEntityAPIManager", new ProvideContactAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.SearchAPIManager", new ProvideGlobalSearchAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.EmailAPIManager", new ProvideEmailAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.FilesAPIManager", new ProvideFileDocumentAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.AuthAPIManager", new ProvideAuthAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.NotificationsAPIManager", new ProvideNotificationsAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.AgendaAPIManager", new ProvideAgendaAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.PipelinesAPIManager", new ProvidePipelinesAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.ActivityLogAPIManager", new ProvideActivityLogAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.FieldDefinitionsManager", new ProvideEntityFieldsCollectionManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.AssociationsAPIManager", new ProvideAssociationsAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.CommentsAPIManager", new ProvideCommentsAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.CurrencyAPIManager", new ProvideCurrencyAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.SuggestionsAPIManager", new ProvideSuggestionsAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.PaywallAPIManager", new ProvidePaywallAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.CompanyAPIManager", new ProvideCompanyAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.CompanyUserAPIManager", new ProvideCompanyUserManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.ReactionsAPIManager", new ProvideReactionsAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.CollaborationAPIManager", new ProvideCollaborationAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager", new ProvideRelatedLinksAPIManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.data.sources.network.managers.FiltersAPIManager", new ProvideFiltersAPIManagerProvidesAdapter(module));
  }

  /**
   * Binds SharedPreferences by passing the graph's Application to provideSharedPreferences; the
   * true flag given to super marks the binding singleton, so the graph keeps the first result and
   * returns it on later requests.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> {
    /**
     * The instance given to getBindings; held so get() can call the provider method on it.
     */
    private final ApiModule module;
    /**
     * Stays null until attach runs during linking, so get() is only valid on a linked binding.
     */
    private Binding<Application> app;

    public ProvideSharedPreferencesProvidesAdapter(ApiModule module) {
      // Arguments are the key this binding answers to, the singleton flag, and the module class
      // and method name, which the graph uses when describing this binding in messages.
      super("android.content.SharedPreferences", true, "com.renratia.android.modules.ApiModule", "provideSharedPreferences");
      this.module = module;
      // Library bindings are not reported as unused when no entry point reaches them.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the Application key through the linker, naming ApiModule as the requester and
      // passing this adapter's class loader for loading bindings of that key. The cast is
      // unchecked: because of erasure, a key naming another type would not fail here but later,
      // when the value is used.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Application as a provision dependency so graph checks such as cycle detection see
      // the edge. Nothing goes into injectMembersBindings, because the provider takes its input as
      // a method argument rather than an injected field.
      getBindings.add(app);
    }

    @Override
    public SharedPreferences get() {
      // Fetches the graph's Application and hands it to the module method; because the binding is
      // singleton, this body runs once per graph.
      return module.provideSharedPreferences(app.get());
    }
  }

  /**
   * Has no attach or getDependencies override because provideEndpoint takes no arguments, so this
   * binding depends on nothing in the graph.
   */
  public static final class ProvideEndpointProvidesAdapter extends ProvidesBinding<String> {
    private final ApiModule module;

    public ProvideEndpointProvidesAdapter(ApiModule module) {
      super("java.lang.String", true, "com.renratia.android.modules.ApiModule", "provideEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public String get() {
      // The first returned string is cached by the graph, so every Retrofit built afterwards sees
      // that same value, whatever provideEndpoint would return on a later call.
      return module.provideEndpoint();
    }
  }

  /**
   * First link of the default HTTP chain, in which Context produces this OkHttpClient.Builder and
   * the builder produces the unqualified OkHttpClient. It is keyed without a qualifier, which
   * keeps it apart from the ContactImportClient builder, so the two chains never share a builder
   * object.
   */
  public static final class ProvideOkHttpClientBuilderProvidesAdapter extends ProvidesBinding<OkHttpClient.Builder> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvideOkHttpClientBuilderProvidesAdapter(ApiModule module) {
      super("okhttp3.OkHttpClient$Builder", true, "com.renratia.android.modules.ApiModule", "provideOkHttpClientBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Context is not contributed by this module, so linking this binding only succeeds when
      // another module in the graph binds android.content.Context.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public OkHttpClient.Builder get() {
      // Because this binding is singleton, the unqualified OkHttpClient adapter receives this one
      // builder object; provideOkHttpClientBuilder runs only on the first request.
      return module.provideOkHttpClientBuilder(context.get());
    }
  }

  /**
   * Turns the unqualified builder into the unqualified OkHttpClient. The default Retrofit and the
   * Retrofit.Builder bindings both request this key, so they receive one shared client instance.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
    private final ApiModule module;
    private Binding<OkHttpClient.Builder> okClientBuilder;

    public ProvideOkHttpClientProvidesAdapter(ApiModule module) {
      super("okhttp3.OkHttpClient", true, "com.renratia.android.modules.ApiModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key must match the registration string exactly, including the $ between OkHttpClient
      // and Builder; with a dot there it would name a key that nothing in getBindings contributes.
      okClientBuilder = (Binding<OkHttpClient.Builder>) linker.requestBinding("okhttp3.OkHttpClient$Builder", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The builder is the only dependency, so Context reaches this client only indirectly through
      // the builder binding.
      getBindings.add(okClientBuilder);
    }

    @Override
    public OkHttpClient get() {
      // okClientBuilder.get() builds, or fetches from the cache, the builder and through it the
      // Context before provideOkHttpClient runs.
      return module.provideOkHttpClient(okClientBuilder.get());
    }
  }

  /**
   * Builds the NoHeaderInjection client from Context alone. It does not receive the shared
   * OkHttpClient.Builder, so the object configured by provideOkHttpClientBuilder is not its input.
   */
  public static final class ProvideNoHeaderOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvideNoHeaderOkHttpClientProvidesAdapter(ApiModule module) {
      // The qualifier in the key is what separates this client from the unqualified one; an
      // injection site reaches it only by asking for OkHttpClient with
      // @Named("NoHeaderInjection").
      super("@javax.inject.Named(value=NoHeaderInjection)/okhttp3.OkHttpClient", true, "com.renratia.android.modules.ApiModule", "provideNoHeaderOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public OkHttpClient get() {
      // Cached after the first call under its own key, apart from the unqualified and
      // LoginHttpClient clients.
      return module.provideNoHeaderOkHttpClient(context.get());
    }
  }

  /**
   * Same shape as the NoHeaderInjection adapter, but registered under LoginHttpClient and backed
   * by provideLoginOkHttpClient; its result is cached separately from the other three OkHttpClient
   * keys.
   */
  public static final class ProvideLoginOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvideLoginOkHttpClientProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=LoginHttpClient)/okhttp3.OkHttpClient", true, "com.renratia.android.modules.ApiModule", "provideLoginOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Depends on Context only, like the NoHeaderInjection client; neither of these two clients
      // is built from the shared builder binding.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public OkHttpClient get() {
      // The Context passed in is the graph's single bound Context, the same one the builder and
      // phone manager bindings receive.
      return module.provideLoginOkHttpClient(context.get());
    }
  }

  /**
   * Takes no dependencies. The one Gson returned by provideGson is cached and handed to the
   * converter factory binding.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> {
    private final ApiModule module;

    public ProvideGsonProvidesAdapter(ApiModule module) {
      super("com.google.gson.Gson", true, "com.renratia.android.modules.ApiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      // Runs once per graph; any Gson configuration change made in provideGson therefore reaches
      // every Retrofit at the next graph creation, not mid-session.
      return module.provideGson();
    }
  }

  /**
   * Wraps the shared Gson. Every Retrofit-related binding below requests this one factory key, so
   * giving one Retrofit different JSON handling would take a separately keyed factory.
   */
  public static final class ProvideGsonConverterFactoryProvidesAdapter extends ProvidesBinding<GsonConverterFactory> {
    private final ApiModule module;
    private Binding<Gson> gson;

    public ProvideGsonConverterFactoryProvidesAdapter(ApiModule module) {
      super("retrofit2.converter.gson.GsonConverterFactory", true, "com.renratia.android.modules.ApiModule", "provideGsonConverterFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the unqualified Gson key; no qualified Gson exists in this module.
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public GsonConverterFactory get() {
      // gson.get() returns the cached Gson, so the factory and any other Gson consumer in the
      // graph hold the same instance.
      return module.provideGsonConverterFactory(gson.get());
    }
  }

  /**
   * Hands out a Retrofit.Builder made from the endpoint, the unqualified client and the converter
   * factory; in this module only the FilesAPIManager binding asks for it. Because the binding is
   * singleton, every consumer gets the same Builder object, and settings one consumer applies to
   * it remain on it for the next.
   */
  public static final class ProvidesRestAdapterBuilderProvidesAdapter extends ProvidesBinding<Retrofit.Builder> {
    private final ApiModule module;
    private Binding<String> endpoint;
    private Binding<OkHttpClient> client;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvidesRestAdapterBuilderProvidesAdapter(ApiModule module) {
      super("retrofit2.Retrofit$Builder", true, "com.renratia.android.modules.ApiModule", "providesRestAdapterBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Three keys resolved; the order of these requests does not matter to the linker, but each
      // field must feed the matching argument position in get().
      endpoint = (Binding<String>) linker.requestBinding("java.lang.String", ApiModule.class, getClass().getClassLoader());
      client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three must be listed; leaving one out would hide that edge from the graph's dependency
      // analysis even though attach still resolves it.
      getBindings.add(endpoint);
      getBindings.add(client);
      getBindings.add(gsonConverterFactory);
    }

    @Override
    public Retrofit.Builder get() {
      // Java evaluates the arguments left to right, so the endpoint string is produced before the
      // client and the converter factory.
      return module.providesRestAdapterBuilder(endpoint.get(), client.get(), gsonConverterFactory.get());
    }
  }

  /**
   * Central binding of the module: 24 service adapters and 2 manager adapters here request this
   * unqualified Retrofit key. Being singleton, it is one shared Retrofit, so a change to the
   * endpoint, client or factory feeding it affects all of those services at once.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<Retrofit> {
    private final ApiModule module;
    private Binding<String> endpoint;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvideRestAdapterProvidesAdapter(ApiModule module) {
      super("retrofit2.Retrofit", true, "com.renratia.android.modules.ApiModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      endpoint = (Binding<String>) linker.requestBinding("java.lang.String", ApiModule.class, getClass().getClassLoader());
      // Asks for the unqualified OkHttpClient, the client built from the shared builder, not
      // either of the two Context-built clients.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(endpoint);
      getBindings.add(okHttpClient);
      getBindings.add(gsonConverterFactory);
    }

    @Override
    public Retrofit get() {
      // Fed the same cached endpoint, client and factory as the Retrofit.Builder binding, but
      // through provideRestAdapter rather than providesRestAdapterBuilder.
      return module.provideRestAdapter(endpoint.get(), okHttpClient.get(), gsonConverterFactory.get());
    }
  }

  /**
   * Pairs the shared endpoint and converter factory with the NoHeaderInjection client; among the
   * three inputs, only the client key differs from the default Retrofit.
   */
  public static final class ProvideNoHeaderInjectionRestAdapterProvidesAdapter extends ProvidesBinding<Retrofit> {
    private final ApiModule module;
    private Binding<String> endpoint;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvideNoHeaderInjectionRestAdapterProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=NoHeaderInjection)/retrofit2.Retrofit", true, "com.renratia.android.modules.ApiModule", "provideNoHeaderInjectionRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      endpoint = (Binding<String>) linker.requestBinding("java.lang.String", ApiModule.class, getClass().getClassLoader());
      // This request is what ties this Retrofit to the NoHeaderInjection client; requesting the
      // plain OkHttpClient key here would give it the default client without any error.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=NoHeaderInjection)/okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(endpoint);
      getBindings.add(okHttpClient);
      getBindings.add(gsonConverterFactory);
    }

    @Override
    public Retrofit get() {
      // Cached under its qualified key, separate from the unqualified Retrofit even though both
      // start from the same endpoint string.
      return module.provideNoHeaderInjectionRestAdapter(endpoint.get(), okHttpClient.get(), gsonConverterFactory.get());
    }
  }

  /**
   * Pairs the shared endpoint and converter factory with the LoginHttpClient client, and is
   * registered under the matching LoginHttpClient qualifier.
   */
  public static final class ProvideLoginRestAdapterProvidesAdapter extends ProvidesBinding<Retrofit> {
    private final ApiModule module;
    private Binding<String> endpoint;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvideLoginRestAdapterProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=LoginHttpClient)/retrofit2.Retrofit", true, "com.renratia.android.modules.ApiModule", "provideLoginRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      endpoint = (Binding<String>) linker.requestBinding("java.lang.String", ApiModule.class, getClass().getClassLoader());
      // The qualifier on this client key must match the one on this binding's own key for the
      // login chain to stay on the login client.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=LoginHttpClient)/okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(endpoint);
      getBindings.add(okHttpClient);
      getBindings.add(gsonConverterFactory);
    }

    @Override
    public Retrofit get() {
      // Reached only by injection sites asking for Retrofit with @Named("LoginHttpClient").
      return module.provideLoginRestAdapter(endpoint.get(), okHttpClient.get(), gsonConverterFactory.get());
    }
  }

  /**
   * Creates AuthAPIService from the unqualified Retrofit key, so its calls go out through the
   * default OkHttpClient; the AuthAPIManager binding wraps the result.
   */
  public static final class ProvideLoginAPIProvidesAdapter extends ProvidesBinding<AuthAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideLoginAPIProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.AuthAPIService", true, "com.renratia.android.modules.ApiModule", "provideLoginAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Plain Retrofit key; there is no qualifier on this request.
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public AuthAPIService get() {
      // Resolving restAdapter on the first call builds the whole default chain, from endpoint,
      // builder, client, Gson and factory up to Retrofit, if nothing has requested it yet.
      return module.provideLoginAPI(restAdapter.get());
    }
  }

  /**
   * Builds ActivityLogAPIService from the shared unqualified Retrofit; the ActivityLogAPIManager
   * binding is the one in this module that consumes it.
   */
  public static final class ProvideActivityLogAPIProvidesAdapter extends ProvidesBinding<ActivityLogAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideActivityLogAPIProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.ActivityLogAPIService", true, "com.renratia.android.modules.ApiModule", "provideActivityLogAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same unqualified Retrofit key as the other service adapters, so the service shares their
      // client and converter.
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public ActivityLogAPIService get() {
      return module.provideActivityLogAPI(restAdapter.get());
    }
  }

  /**
   * Serves ListAPI directly by its type key; no manager binding in this module wraps it.
   */
  public static final class ProvideListAPIProvidesAdapter extends ProvidesBinding<ListAPI> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideListAPIProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.ListAPI", true, "com.renratia.android.modules.ApiModule", "provideListAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public ListAPI get() {
      // The cached Retrofit is passed on, and the graph caches the service provideListAPI returns.
      return module.provideListAPI(restAdapter.get());
    }
  }

  /**
   * Builds AssociationsAPIService from the unqualified Retrofit; the AssociationsAPIManager
   * binding requests it.
   */
  public static final class ProvideAssociationsAPIProvidesAdapter extends ProvidesBinding<AssociationsAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideAssociationsAPIProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.AssociationsAPIService", true, "com.renratia.android.modules.ApiModule", "provideAssociationsAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public AssociationsAPIService get() {
      return module.provideAssociationsAPI(restAdapter.get());
    }
  }

  /**
   * Builds PipelinesAPIService from the unqualified Retrofit; the PipelinesAPIManager binding is
   * its consumer in this module.
   */
  public static final class ProvidePipelinesApiProvidesAdapter extends ProvidesBinding<PipelinesAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvidePipelinesApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.PipelinesAPIService", true, "com.renratia.android.modules.ApiModule", "providePipelinesApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public PipelinesAPIService get() {
      return module.providePipelinesApi(restAdapter.get());
    }
  }

  /**
   * Registered under SuggestionsAPIService although the method is provideAutoSuggestApi. The key
   * follows the return type, not the method name, and it is that key the SuggestionsAPIManager
   * binding asks for.
   */
  public static final class ProvideAutoSuggestApiProvidesAdapter extends ProvidesBinding<SuggestionsAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideAutoSuggestApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.SuggestionsAPIService", true, "com.renratia.android.modules.ApiModule", "provideAutoSuggestApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public SuggestionsAPIService get() {
      // Method and key names differ, so renaming the module method requires changing this call and
      // the method-name string in the constructor, but not the key.
      return module.provideAutoSuggestApi(restAdapter.get());
    }
  }

  /**
   * Serves MobileAPI by its type key from the unqualified Retrofit; no manager here wraps it.
   */
  public static final class ProvideMobileAPIProvidesAdapter extends ProvidesBinding<MobileAPI> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideMobileAPIProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.MobileAPI", true, "com.renratia.android.modules.ApiModule", "provideMobileAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public MobileAPI get() {
      return module.provideMobileAPI(restAdapter.get());
    }
  }

  /**
   * Builds NotificationsAPIService from the unqualified Retrofit; the NotificationsAPIManager
   * binding requests it.
   */
  public static final class ProvideNotificationsAPIProvidesAdapter extends ProvidesBinding<NotificationsAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideNotificationsAPIProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.NotificationsAPIService", true, "com.renratia.android.modules.ApiModule", "provideNotificationsAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public NotificationsAPIService get() {
      return module.provideNotificationsAPI(restAdapter.get());
    }
  }

  /**
   * Builds AgendaAPIService from the unqualified Retrofit, which the AgendaAPIManager binding then
   * wraps.
   */
  public static final class ProvideAgendaApiProvidesAdapter extends ProvidesBinding<AgendaAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideAgendaApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.AgendaAPIService", true, "com.renratia.android.modules.ApiModule", "provideAgendaApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public AgendaAPIService get() {
      return module.provideAgendaApi(restAdapter.get());
    }
  }

  /**
   * Builds EntityFieldsAPIService from the unqualified Retrofit. Its consumer here is the
   * FieldDefinitionsManager binding, whose key and method names share little with this one.
   */
  public static final class ProvideEntityFieldsApiProvidesAdapter extends ProvidesBinding<EntityFieldsAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideEntityFieldsApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.EntityFieldsAPIService", true, "com.renratia.android.modules.ApiModule", "provideEntityFieldsApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public EntityFieldsAPIService get() {
      return module.provideEntityFieldsApi(restAdapter.get());
    }
  }

  /**
   * Registered under CurrencyAPIService although the method is provideMultiCurrencyApi; the
   * CurrencyAPIManager binding requests it by that type key.
   */
  public static final class ProvideMultiCurrencyApiProvidesAdapter extends ProvidesBinding<CurrencyAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideMultiCurrencyApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.CurrencyAPIService", true, "com.renratia.android.modules.ApiModule", "provideMultiCurrencyApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public CurrencyAPIService get() {
      return module.provideMultiCurrencyApi(restAdapter.get());
    }
  }

  /**
   * Serves FeatureSettingsAPI from the unqualified Retrofit directly by its type key; no manager
   * here wraps it.
   */
  public static final class ProvideFeatureSettingsApiProvidesAdapter extends ProvidesBinding<FeatureSettingsAPI> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideFeatureSettingsApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.FeatureSettingsAPI", true, "com.renratia.android.modules.ApiModule", "provideFeatureSettingsApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public FeatureSettingsAPI get() {
      return module.provideFeatureSettingsApi(restAdapter.get());
    }
  }

  /**
   * Builds RelatedLinksAPIService from the unqualified Retrofit for the RelatedLinksAPIManager
   * binding.
   */
  public static final class ProvideRelatedLinksApiProvidesAdapter extends ProvidesBinding<RelatedLinksAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideRelatedLinksApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.RelatedLinksAPIService", true, "com.renratia.android.modules.ApiModule", "provideRelatedLinksApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public RelatedLinksAPIService get() {
      return module.provideRelatedLinksApi(restAdapter.get());
    }
  }

  /**
   * Builds CommentsAPIService under that key although the method is provideCommentApi; the
   * CommentsAPIManager binding consumes it.
   */
  public static final class ProvideCommentApiProvidesAdapter extends ProvidesBinding<CommentsAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideCommentApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.CommentsAPIService", true, "com.renratia.android.modules.ApiModule", "provideCommentApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public CommentsAPIService get() {
      return module.provideCommentApi(restAdapter.get());
    }
  }

  /**
   * Builds CompanyAPIService from the unqualified Retrofit for the CompanyAPIManager binding.
   */
  public static final class ProvideCompanyApiProvidesAdapter extends ProvidesBinding<CompanyAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideCompanyApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.CompanyAPIService", true, "com.renratia.android.modules.ApiModule", "provideCompanyApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public CompanyAPIService get() {
      return module.provideCompanyApi(restAdapter.get());
    }
  }

  /**
   * Builds CompanyUserAPIService from the unqualified Retrofit. The CompanyUserAPIManager binding
   * takes both this service and that same Retrofit.
   */
  public static final class ProvideCompanyUserApiProvidesAdapter extends ProvidesBinding<CompanyUserAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideCompanyUserApiProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.CompanyUserAPIService", true, "com.renratia.android.modules.ApiModule", "provideCompanyUserApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public CompanyUserAPIService get() {
      return module.provideCompanyUserApi(restAdapter.get());
    }
  }

  /**
   * Builds ReactionsAPIService from the unqualified Retrofit, consumed by the ReactionsAPIManager
   * binding.
   */
  public static final class ProvideReactionsAPIServiceProvidesAdapter extends ProvidesBinding<ReactionsAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> restAdapter;

    public ProvideReactionsAPIServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.ReactionsAPIService", true, "com.renratia.android.modules.ApiModule", "provideReactionsAPIService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public ReactionsAPIService get() {
      return module.provideReactionsAPIService(restAdapter.get());
    }
  }

  /**
   * Context-only binding with no network dependency; each of the three phone managers is cached
   * under its own key but receives the same bound Context.
   */
  public static final class ProvidePhoneContactManagerProvidesAdapter extends ProvidesBinding<PhoneContactManager> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvidePhoneContactManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.database.managers.PhoneContactManager", true, "com.renratia.android.modules.ApiModule", "providePhoneContactManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PhoneContactManager get() {
      // Context is resolved from outside this module, so a graph lacking a Context binding fails
      // to link this adapter.
      return module.providePhoneContactManager(context.get());
    }
  }

  /**
   * Second of the Context-only phone managers; its shape matches the contact manager binding.
   */
  public static final class ProvidePhoneCallManagerProvidesAdapter extends ProvidesBinding<PhoneCallManager> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvidePhoneCallManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.database.managers.PhoneCallManager", true, "com.renratia.android.modules.ApiModule", "providePhoneCallManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PhoneCallManager get() {
      return module.providePhoneCallManager(context.get());
    }
  }

  /**
   * Third Context-only phone manager; like the other two, none of the HTTP keys are involved.
   */
  public static final class ProvidePhoneSmsManagerProvidesAdapter extends ProvidesBinding<PhoneSmsManager> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvidePhoneSmsManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.database.managers.PhoneSmsManager", true, "com.renratia.android.modules.ApiModule", "providePhoneSmsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PhoneSmsManager get() {
      return module.providePhoneSmsManager(context.get());
    }
  }

  /**
   * Starts an independent HTTP chain under ContactImportClient.
   * provideContactImportOkHttpClientBuilder runs instead of provideOkHttpClientBuilder, so
   * settings on the default builder do not reach this chain.
   */
  public static final class ProvideContactImportOkHttpClientBuilderProvidesAdapter extends ProvidesBinding<OkHttpClient.Builder> {
    private final ApiModule module;
    private Binding<Context> context;

    public ProvideContactImportOkHttpClientBuilderProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=ContactImportClient)/okhttp3.OkHttpClient$Builder", true, "com.renratia.android.modules.ApiModule", "provideContactImportOkHttpClientBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public OkHttpClient.Builder get() {
      // Cached under the qualified key, so this builder object is never the one handed to the
      // unqualified OkHttpClient binding.
      return module.provideContactImportOkHttpClientBuilder(context.get());
    }
  }

  /**
   * Builds the ContactImportClient OkHttpClient from the matching qualified builder, the same
   * pattern as the unqualified client one level down the other chain.
   */
  public static final class ProvideContactImportOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
    private final ApiModule module;
    private Binding<OkHttpClient.Builder> okClientBuilder;

    public ProvideContactImportOkHttpClientProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=ContactImportClient)/okhttp3.OkHttpClient", true, "com.renratia.android.modules.ApiModule", "provideContactImportOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Must ask for the qualified builder; the plain builder key would silently give this client
      // the default chain's settings.
      okClientBuilder = (Binding<OkHttpClient.Builder>) linker.requestBinding("@javax.inject.Named(value=ContactImportClient)/okhttp3.OkHttpClient$Builder", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okClientBuilder);
    }

    @Override
    public OkHttpClient get() {
      // The builder's singleton caching means provideContactImportOkHttpClient receives the same
      // builder object on the only call this singleton ever makes.
      return module.provideContactImportOkHttpClient(okClientBuilder.get());
    }
  }

  /**
   * Same endpoint and converter factory as the default Retrofit but with the ContactImportClient
   * OkHttpClient. The ContactAPIService and ContactEntityAPIManager bindings both read this
   * Retrofit.
   */
  public static final class ProvideContactImportRetrofitProvidesAdapter extends ProvidesBinding<Retrofit> {
    private final ApiModule module;
    private Binding<String> endpoint;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvideContactImportRetrofitProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=ContactImportClient)/retrofit2.Retrofit", true, "com.renratia.android.modules.ApiModule", "provideContactImportRetrofit");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      endpoint = (Binding<String>) linker.requestBinding("java.lang.String", ApiModule.class, getClass().getClassLoader());
      // The qualified client request is the only thing separating this Retrofit's traffic from the
      // default client's.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=ContactImportClient)/okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(endpoint);
      getBindings.add(okHttpClient);
      getBindings.add(gsonConverterFactory);
    }

    @Override
    public Retrofit get() {
      // The endpoint is the same cached String all other Retrofits receive, so contact import hits
      // the same base address with a different client.
      return module.provideContactImportRetrofit(endpoint.get(), okHttpClient.get(), gsonConverterFactory.get());
    }
  }

  /**
   * The field is named retrofit rather than restAdapter, but the key is the same unqualified
   * Retrofit, so this service shares that instance with the earlier services.
   */
  public static final class ProvideEntityAPIServiceProvidesAdapter extends ProvidesBinding<EntityAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideEntityAPIServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.EntityAPIService", true, "com.renratia.android.modules.ApiModule", "provideEntityAPIService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public EntityAPIService get() {
      // The graph caches the EntityAPIService, and the EntityAPIManager binding then receives it
      // along with the Retrofit it came from.
      return module.provideEntityAPIService(retrofit.get());
    }
  }

  /**
   * Builds ContactAPIService from the ContactImportClient Retrofit, making it the one service here
   * on a qualified Retrofit.
   */
  public static final class ProvideContactAPIServiceProvidesAdapter extends ProvidesBinding<ContactAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideContactAPIServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.ContactAPIService", true, "com.renratia.android.modules.ApiModule", "provideContactAPIService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requesting the plain Retrofit key instead would route contact calls through the default
      // client with no linking error.
      retrofit = (Binding<Retrofit>) linker.requestBinding("@javax.inject.Named(value=ContactImportClient)/retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public ContactAPIService get() {
      return module.provideContactAPIService(retrofit.get());
    }
  }

  /**
   * Registered under SearchAPIService although the method is provideGlobalSearchAPIService; the
   * SearchAPIManager binding consumes it.
   */
  public static final class ProvideGlobalSearchAPIServiceProvidesAdapter extends ProvidesBinding<SearchAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideGlobalSearchAPIServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.SearchAPIService", true, "com.renratia.android.modules.ApiModule", "provideGlobalSearchAPIService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public SearchAPIService get() {
      return module.provideGlobalSearchAPIService(retrofit.get());
    }
  }

  /**
   * Builds EmailAPIService from the unqualified Retrofit for the EmailAPIManager binding.
   */
  public static final class ProvideEmailAPIServiceProvidesAdapter extends ProvidesBinding<EmailAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideEmailAPIServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.EmailAPIService", true, "com.renratia.android.modules.ApiModule", "provideEmailAPIService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public EmailAPIService get() {
      return module.provideEmailAPIService(retrofit.get());
    }
  }

  /**
   * Registered under FilesAPIService although the method is provideFileDocumentApiService; the
   * FilesAPIManager binding pairs it with the shared Retrofit.Builder.
   */
  public static final class ProvideFileDocumentApiServiceProvidesAdapter extends ProvidesBinding<FilesAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideFileDocumentApiServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.FilesAPIService", true, "com.renratia.android.modules.ApiModule", "provideFileDocumentApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public FilesAPIService get() {
      return module.provideFileDocumentApiService(retrofit.get());
    }
  }

  /**
   * Builds PaywallAPIService from the unqualified Retrofit, consumed by the PaywallAPIManager
   * binding.
   */
  public static final class ProvidePaywallApiServiceProvidesAdapter extends ProvidesBinding<PaywallAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvidePaywallApiServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.PaywallAPIService", true, "com.renratia.android.modules.ApiModule", "providePaywallApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public PaywallAPIService get() {
      return module.providePaywallApiService(retrofit.get());
    }
  }

  /**
   * Builds CollaborationAPIService from the unqualified Retrofit for the CollaborationAPIManager
   * binding.
   */
  public static final class ProvideCollaborationApiServiceProvidesAdapter extends ProvidesBinding<CollaborationAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideCollaborationApiServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.CollaborationAPIService", true, "com.renratia.android.modules.ApiModule", "provideCollaborationApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public CollaborationAPIService get() {
      return module.provideCollaborationApiService(retrofit.get());
    }
  }

  /**
   * Builds FiltersAPIService from the unqualified Retrofit, wrapped by the FiltersAPIManager
   * binding.
   */
  public static final class ProvideFiltersAPIServiceProvidesAdapter extends ProvidesBinding<FiltersAPIService> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;

    public ProvideFiltersAPIServiceProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.api.FiltersAPIService", true, "com.renratia.android.modules.ApiModule", "provideFiltersAPIService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override
    public FiltersAPIService get() {
      return module.provideFiltersAPIService(retrofit.get());
    }
  }

  /**
   * Takes three inputs: the unqualified Retrofit, EntityAPIService and AnalyticsTracker. Retrofit
   * is reached twice, once directly and once through EntityAPIService, yet both paths resolve to
   * the one cached Retrofit.
   */
  public static final class ProvideEntityAPIManagerProvidesAdapter extends ProvidesBinding<EntityAPIManager> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;
    private Binding<EntityAPIService> apiService;
    private Binding<AnalyticsTracker> analyticsTracker;

    public ProvideEntityAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.EntityAPIManager", true, "com.renratia.android.modules.ApiModule", "provideEntityAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
      apiService = (Binding<EntityAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.EntityAPIService", ApiModule.class, getClass().getClassLoader());
      // AnalyticsTracker is not contributed by this module, so this manager links only when
      // another module binds that key.
      analyticsTracker = (Binding<AnalyticsTracker>) linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
      getBindings.add(apiService);
      // Listing all three keeps each edge visible to the graph's dependency analysis.
      getBindings.add(analyticsTracker);
    }

    @Override
    public EntityAPIManager get() {
      // Arguments resolve left to right: Retrofit first, then the service built from that same
      // Retrofit, then the tracker.
      return module.provideEntityAPIManager(retrofit.get(), apiService.get(), analyticsTracker.get());
    }
  }

  /**
   * Both inputs come from the ContactImportClient chain. The retrofit field asks for that
   * qualified Retrofit directly, and ContactAPIService was itself built from it, so the manager
   * and its service share one Retrofit.
   */
  public static final class ProvideContactAPIManagerProvidesAdapter extends ProvidesBinding<ContactEntityAPIManager> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;
    private Binding<ContactAPIService> apiService;

    public ProvideContactAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.ContactEntityAPIManager", true, "com.renratia.android.modules.ApiModule", "provideContactAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Mixing the plain Retrofit key here with the contact service would hand the manager two
      // Retrofits on different clients.
      retrofit = (Binding<Retrofit>) linker.requestBinding("@javax.inject.Named(value=ContactImportClient)/retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
      apiService = (Binding<ContactAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.ContactAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
      getBindings.add(apiService);
    }

    @Override
    public ContactEntityAPIManager get() {
      // Cached after the first call, like every manager in this module.
      return module.provideContactAPIManager(retrofit.get(), apiService.get());
    }
  }

  /**
   * Registered under SearchAPIManager although the method is provideGlobalSearchAPIManager; it
   * wraps only the search service and takes no Retrofit.
   */
  public static final class ProvideGlobalSearchAPIManagerProvidesAdapter extends ProvidesBinding<SearchAPIManager> {
    private final ApiModule module;
    private Binding<SearchAPIService> apiService;

    public ProvideGlobalSearchAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.SearchAPIManager", true, "com.renratia.android.modules.ApiModule", "provideGlobalSearchAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<SearchAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.SearchAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public SearchAPIManager get() {
      return module.provideGlobalSearchAPIManager(apiService.get());
    }
  }

  /**
   * Wraps EmailAPIService alone; its sole dependency is the service key.
   */
  public static final class ProvideEmailAPIManagerProvidesAdapter extends ProvidesBinding<EmailAPIManager> {
    private final ApiModule module;
    private Binding<EmailAPIService> apiService;

    public ProvideEmailAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.EmailAPIManager", true, "com.renratia.android.modules.ApiModule", "provideEmailAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<EmailAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.EmailAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public EmailAPIManager get() {
      return module.provideEmailAPIManager(apiService.get());
    }
  }

  /**
   * Takes the shared Retrofit.Builder plus FilesAPIService. The Builder is a singleton, so
   * whatever provideFileDocumentAPIManager sets on it stays set on the object any other consumer
   * of that key receives.
   */
  public static final class ProvideFileDocumentAPIManagerProvidesAdapter extends ProvidesBinding<FilesAPIManager> {
    private final ApiModule module;
    private Binding<Retrofit.Builder> retrofitBuilder;
    private Binding<FilesAPIService> apiService;

    public ProvideFileDocumentAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.FilesAPIManager", true, "com.renratia.android.modules.ApiModule", "provideFileDocumentAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Nested-type key with $, the same string used at registration for the Builder binding.
      retrofitBuilder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiModule.class, getClass().getClassLoader());
      apiService = (Binding<FilesAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.FilesAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofitBuilder);
      getBindings.add(apiService);
    }

    @Override
    public FilesAPIManager get() {
      // The Builder is evaluated before the service; both lead back to the same cached unqualified
      // client and converter factory.
      return module.provideFileDocumentAPIManager(retrofitBuilder.get(), apiService.get());
    }
  }

  /**
   * Resolving this key walks AuthAPIService, then the unqualified Retrofit. That Retrofit needs
   * the endpoint String, the OkHttpClient and the GsonConverterFactory; the client needs the
   * builder and through it Context, and the factory needs Gson. On the first get() each link is
   * built once and cached, and a second request returns the cached manager without rebuilding
   * anything.
   */
  public static final class ProvideAuthAPIManagerProvidesAdapter extends ProvidesBinding<AuthAPIManager> {
    private final ApiModule module;
    private Binding<AuthAPIService> apiService;

    public ProvideAuthAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.AuthAPIManager", true, "com.renratia.android.modules.ApiModule", "provideAuthAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<AuthAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.AuthAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public AuthAPIManager get() {
      // Only the service is passed in; any Retrofit access the manager needs has to come through
      // that service.
      return module.provideAuthAPIManager(apiService.get());
    }
  }

  /**
   * Wraps NotificationsAPIService, its single dependency.
   */
  public static final class ProvideNotificationsAPIManagerProvidesAdapter extends ProvidesBinding<NotificationsAPIManager> {
    private final ApiModule module;
    private Binding<NotificationsAPIService> apiService;

    public ProvideNotificationsAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.NotificationsAPIManager", true, "com.renratia.android.modules.ApiModule", "provideNotificationsAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<NotificationsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.NotificationsAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public NotificationsAPIManager get() {
      return module.provideNotificationsAPIManager(apiService.get());
    }
  }

  /**
   * Wraps AgendaAPIService; the chain beneath it is the unqualified Retrofit one.
   */
  public static final class ProvideAgendaAPIManagerProvidesAdapter extends ProvidesBinding<AgendaAPIManager> {
    private final ApiModule module;
    private Binding<AgendaAPIService> apiService;

    public ProvideAgendaAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.AgendaAPIManager", true, "com.renratia.android.modules.ApiModule", "provideAgendaAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<AgendaAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.AgendaAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public AgendaAPIManager get() {
      return module.provideAgendaAPIManager(apiService.get());
    }
  }

  /**
   * Wraps PipelinesAPIService, registered under PipelinesAPIManager.
   */
  public static final class ProvidePipelinesAPIManagerProvidesAdapter extends ProvidesBinding<PipelinesAPIManager> {
    private final ApiModule module;
    private Binding<PipelinesAPIService> apiService;

    public ProvidePipelinesAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.PipelinesAPIManager", true, "com.renratia.android.modules.ApiModule", "providePipelinesAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<PipelinesAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.PipelinesAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public PipelinesAPIManager get() {
      return module.providePipelinesAPIManager(apiService.get());
    }
  }

  /**
   * Wraps ActivityLogAPIService; like most managers here it needs only its service key.
   */
  public static final class ProvideActivityLogAPIManagerProvidesAdapter extends ProvidesBinding<ActivityLogAPIManager> {
    private final ApiModule module;
    private Binding<ActivityLogAPIService> apiService;

    public ProvideActivityLogAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.ActivityLogAPIManager", true, "com.renratia.android.modules.ApiModule", "provideActivityLogAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<ActivityLogAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.ActivityLogAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public ActivityLogAPIManager get() {
      return module.provideActivityLogAPIManager(apiService.get());
    }
  }

  /**
   * Key is FieldDefinitionsManager although the method is provideEntityFieldsCollectionManager; it
   * wraps EntityFieldsAPIService.
   */
  public static final class ProvideEntityFieldsCollectionManagerProvidesAdapter extends ProvidesBinding<FieldDefinitionsManager> {
    private final ApiModule module;
    private Binding<EntityFieldsAPIService> apiService;

    public ProvideEntityFieldsCollectionManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.FieldDefinitionsManager", true, "com.renratia.android.modules.ApiModule", "provideEntityFieldsCollectionManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<EntityFieldsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.EntityFieldsAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public FieldDefinitionsManager get() {
      // The service passed in is the one cached under EntityFieldsAPIService, shared with any
      // other consumer of that key.
      return module.provideEntityFieldsCollectionManager(apiService.get());
    }
  }

  /**
   * Wraps AssociationsAPIService, its one dependency.
   */
  public static final class ProvideAssociationsAPIManagerProvidesAdapter extends ProvidesBinding<AssociationsAPIManager> {
    private final ApiModule module;
    private Binding<AssociationsAPIService> apiService;

    public ProvideAssociationsAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.AssociationsAPIManager", true, "com.renratia.android.modules.ApiModule", "provideAssociationsAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<AssociationsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.AssociationsAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public AssociationsAPIManager get() {
      return module.provideAssociationsAPIManager(apiService.get());
    }
  }

  /**
   * Wraps CommentsAPIService, produced by the provideCommentApi binding.
   */
  public static final class ProvideCommentsAPIManagerProvidesAdapter extends ProvidesBinding<CommentsAPIManager> {
    private final ApiModule module;
    private Binding<CommentsAPIService> apiService;

    public ProvideCommentsAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.CommentsAPIManager", true, "com.renratia.android.modules.ApiModule", "provideCommentsAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<CommentsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.CommentsAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public CommentsAPIManager get() {
      return module.provideCommentsAPIManager(apiService.get());
    }
  }

  /**
   * Wraps CurrencyAPIService, produced by the provideMultiCurrencyApi binding.
   */
  public static final class ProvideCurrencyAPIManagerProvidesAdapter extends ProvidesBinding<CurrencyAPIManager> {
    private final ApiModule module;
    private Binding<CurrencyAPIService> apiService;

    public ProvideCurrencyAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.CurrencyAPIManager", true, "com.renratia.android.modules.ApiModule", "provideCurrencyAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<CurrencyAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.CurrencyAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public CurrencyAPIManager get() {
      return module.provideCurrencyAPIManager(apiService.get());
    }
  }

  /**
   * Wraps SuggestionsAPIService, produced by the provideAutoSuggestApi binding.
   */
  public static final class ProvideSuggestionsAPIManagerProvidesAdapter extends ProvidesBinding<SuggestionsAPIManager> {
    private final ApiModule module;
    private Binding<SuggestionsAPIService> apiService;

    public ProvideSuggestionsAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.SuggestionsAPIManager", true, "com.renratia.android.modules.ApiModule", "provideSuggestionsAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<SuggestionsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.SuggestionsAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public SuggestionsAPIManager get() {
      return module.provideSuggestionsAPIManager(apiService.get());
    }
  }

  /**
   * Wraps PaywallAPIService, its single dependency.
   */
  public static final class ProvidePaywallAPIManagerProvidesAdapter extends ProvidesBinding<PaywallAPIManager> {
    private final ApiModule module;
    private Binding<PaywallAPIService> apiService;

    public ProvidePaywallAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.PaywallAPIManager", true, "com.renratia.android.modules.ApiModule", "providePaywallAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<PaywallAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.PaywallAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public PaywallAPIManager get() {
      return module.providePaywallAPIManager(apiService.get());
    }
  }

  /**
   * Wraps CompanyAPIService; unlike the company-user manager it takes no Retrofit.
   */
  public static final class ProvideCompanyAPIManagerProvidesAdapter extends ProvidesBinding<CompanyAPIManager> {
    private final ApiModule module;
    private Binding<CompanyAPIService> apiService;

    public ProvideCompanyAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.CompanyAPIManager", true, "com.renratia.android.modules.ApiModule", "provideCompanyAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<CompanyAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.CompanyAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public CompanyAPIManager get() {
      return module.provideCompanyAPIManager(apiService.get());
    }
  }

  /**
   * Key is CompanyUserAPIManager although the method is provideCompanyUserManager. It takes the
   * unqualified Retrofit plus CompanyUserAPIService, which was built from that same Retrofit.
   */
  public static final class ProvideCompanyUserManagerProvidesAdapter extends ProvidesBinding<CompanyUserAPIManager> {
    private final ApiModule module;
    private Binding<Retrofit> retrofit;
    private Binding<CompanyUserAPIService> apiService;

    public ProvideCompanyUserManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.CompanyUserAPIManager", true, "com.renratia.android.modules.ApiModule", "provideCompanyUserManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
      apiService = (Binding<CompanyUserAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.CompanyUserAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
      getBindings.add(apiService);
    }

    @Override
    public CompanyUserAPIManager get() {
      // Retrofit resolves first, then the service; both refer to the one cached unqualified
      // Retrofit.
      return module.provideCompanyUserManager(retrofit.get(), apiService.get());
    }
  }

  /**
   * Wraps ReactionsAPIService, its single dependency.
   */
  public static final class ProvideReactionsAPIManagerProvidesAdapter extends ProvidesBinding<ReactionsAPIManager> {
    private final ApiModule module;
    private Binding<ReactionsAPIService> apiService;

    public ProvideReactionsAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.ReactionsAPIManager", true, "com.renratia.android.modules.ApiModule", "provideReactionsAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<ReactionsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.ReactionsAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public ReactionsAPIManager get() {
      return module.provideReactionsAPIManager(apiService.get());
    }
  }

  /**
   * Wraps CollaborationAPIService, built from the unqualified Retrofit.
   */
  public static final class ProvideCollaborationAPIManagerProvidesAdapter extends ProvidesBinding<CollaborationAPIManager> {
    private final ApiModule module;
    private Binding<CollaborationAPIService> apiService;

    public ProvideCollaborationAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.CollaborationAPIManager", true, "com.renratia.android.modules.ApiModule", "provideCollaborationAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<CollaborationAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.CollaborationAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public CollaborationAPIManager get() {
      return module.provideCollaborationAPIManager(apiService.get());
    }
  }

  /**
   * Wraps RelatedLinksAPIService, its one dependency.
   */
  public static final class ProvideRelatedLinksAPIManagerProvidesAdapter extends ProvidesBinding<RelatedLinksAPIManager> {
    private final ApiModule module;
    private Binding<RelatedLinksAPIService> apiService;

    public ProvideRelatedLinksAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager", true, "com.renratia.android.modules.ApiModule", "provideRelatedLinksAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<RelatedLinksAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.RelatedLinksAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public RelatedLinksAPIManager get() {
      return module.provideRelatedLinksAPIManager(apiService.get());
    }
  }

  /**
   * Wraps FiltersAPIService, the last binding getBindings contributes.
   */
  public static final class ProvideFiltersAPIManagerProvidesAdapter extends ProvidesBinding<FiltersAPIManager> {
    private final ApiModule module;
    private Binding<FiltersAPIService> apiService;

    public ProvideFiltersAPIManagerProvidesAdapter(ApiModule module) {
      super("com.renratia.android.data.sources.network.managers.FiltersAPIManager", true, "com.renratia.android.modules.ApiModule", "provideFiltersAPIManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiService = (Binding<FiltersAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.FiltersAPIService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiService);
    }

    @Override
    public FiltersAPIManager get() {
      return module.provideFiltersAPIManager(apiService.get());
    }
  }
}
