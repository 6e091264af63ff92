package com.renratia.android.modules;

import android.app.Application;
import android.content.Context;

import com.renratia.android.utils.analytics.AnalyticsTracker;
import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  // Every class that calls inject(this), and every type PWApp gets from the graph: Dagger refuses
  // inject() and get() for a type that no module lists. Interfaces are listed by their plain key.
  private static final String[] INJECTS = {
      "members/com.renratia.android.PWApp",
      "members/com.renratia.android.services.AutoCallLogJobService",
      "members/com.renratia.android.services.AutoSmsLogJobService",
      "members/com.renratia.android.services.BackgroundPrefetchDataService",
      "members/com.renratia.android.services.ContactImportService",
      "members/com.renratia.android.services.FileUploadIntentService",
      "members/com.renratia.android.ui.screens.MainActivity",
      "members/com.renratia.android.ui.screens.account.AccountActivity",
      "members/com.renratia.android.ui.screens.account.AccountEditFragment",
      "members/com.renratia.android.ui.screens.account.AccountViewFragment",
      "members/com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity",
      "members/com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity",
      "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogCreationFragment",
      "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogEditFragment",
      "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogNoteCreationFragment",
      "members/com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment",
      "members/com.renratia.android.ui.screens.addressentry.AddressEntryActivity",
      "members/com.renratia.android.ui.screens.addresssearch.AddressSearchActivity",
      "members/com.renratia.android.ui.screens.agenda.AgendaActivity",
      "members/com.renratia.android.ui.screens.agendaattendees.AgendaAttendeeListActivity",
      "members/com.renratia.android.ui.screens.appMaintenance.AppMaintenanceActivity",
      "members/com.renratia.android.ui.screens.cardscanner.CardScannerFragment",
      "members/com.renratia.android.ui.screens.collaboration.CollaborationContainerFragment",
      "members/com.renratia.android.ui.screens.collaboration.CollaborationFragment",
      "members/com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter",
      "members/com.renratia.android.ui.screens.contactimport.ContactImportActivity",
      "members/com.renratia.android.ui.screens.contactimport.dashboardalert.ContactImportAlertFragment",
      "members/com.renratia.android.ui.screens.contactimport.importconfirmation.ContactImportConfirmationFragment",
      "members/com.renratia.android.ui.screens.contactimport.importduplicates.ContactImportDuplicatesFragment",
      "members/com.renratia.android.ui.screens.contactimport.importfailures.ContactImportFailuresFragment",
      "members/com.renratia.android.ui.screens.contactimport.importlist.ContactImportListFragment",
      "members/com.renratia.android.ui.screens.contactimport.importprogress.ContactImportProgressFragment",
      "members/com.renratia.android.ui.screens.contactimport.importsummary.ContactImportSummaryFragment",
      "members/com.renratia.android.ui.screens.convertlead.ConvertLeadActivity",
      "members/com.renratia.android.ui.screens.customfieldselection.CustomFieldMultiSelectSuggestionActivity",
      "members/com.renratia.android.ui.screens.emailcomposer.emailcomposer.EmailComposerActivity",
      "members/com.renratia.android.ui.screens.emailcomposer.emailcomposer.EmailComposerFragment",
      "members/com.renratia.android.ui.screens.emailcomposer.emailmergefields.EmailMergeFieldsFragment",
      "members/com.renratia.android.ui.screens.emailcomposer.emailtemplates.EmailTemplatesFragment",
      "members/com.renratia.android.ui.screens.emailcomposer.replycomposer.ReplyComposerActivity",
      "members/com.renratia.android.ui.screens.emailcomposer.replycomposer.ReplyComposerFragment",
      "members/com.renratia.android.ui.screens.emailrecipients.EmailRecipientsActivity",
      "members/com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity",
      "members/com.renratia.android.ui.screens.entitiyrelated.events.EntityRelatedEventsActivity",
      "members/com.renratia.android.ui.screens.entity.EntityActivity",
      "members/com.renratia.android.ui.screens.entity.activities.EntityActivitiesFragment",
      "members/com.renratia.android.ui.screens.entity.details.EntityDetailsFragment",
      "members/com.renratia.android.ui.screens.entity.details.LeadDetailsFragment",
      "members/com.renratia.android.ui.screens.entity.related.EntityRelatedFragment",
      "members/com.renratia.android.ui.screens.entityassociation.EntityAssociationActivity",
      "members/com.renratia.android.ui.screens.entityentry.EntityEntryActivity",
      "members/com.renratia.android.ui.screens.entityentry.EntityEntryFragment",
      "members/com.renratia.android.ui.screens.entitylist.EntityListActivity",
      "members/com.renratia.android.ui.screens.entitylist.EntityListFragment",
      "members/com.renratia.android.ui.screens.entitylist.fragments.EntityListContainerFragment",
      "members/com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment",
      "members/com.renratia.android.ui.screens.entityselection.EntitySelectionActivity",
      "members/com.renratia.android.ui.screens.feed.FeedContainerFragment",
      "members/com.renratia.android.ui.screens.feed.FeedFragment",
      "members/com.renratia.android.ui.screens.feed.FeedTabFragment",
      "members/com.renratia.android.ui.screens.filerenaming.FileUploadRenamingActivity",
      "members/com.renratia.android.ui.screens.files.activities.ContactFilesActivity",
      "members/com.renratia.android.ui.screens.files.activities.FileDetailsActivity",
      "members/com.renratia.android.ui.screens.files.activities.FilesActivity",
      "members/com.renratia.android.ui.screens.files.fragments.DriveBottomSheetDialogFragment",
      "members/com.renratia.android.ui.screens.files.fragments.FileInfoFragment",
      "members/com.renratia.android.ui.screens.files.fragments.FilePreviewFragment",
      "members/com.renratia.android.ui.screens.files.fragments.FilesListFragment",
      "members/com.renratia.android.ui.screens.filesharing.FileSharingActivity",
      "members/com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment",
      "members/com.renratia.android.ui.screens.filters.activefilter.ActiveFilterFragment",
      "members/com.renratia.android.ui.screens.filters.adapters.FilterMultiSelectRecyclerAdapter",
      "members/com.renratia.android.ui.screens.filters.bottomsheets.CustomDateFilterBottomSheetFragment",
      "members/com.renratia.android.ui.screens.filters.bottomsheets.CustomFilterBottomSheetFragment",
      "members/com.renratia.android.ui.screens.filters.bottomsheets.FilterListBottomSheetFragment",
      "members/com.renratia.android.ui.screens.filters.bottomsheets.SortListBottomSheetFragment",
      "members/com.renratia.android.ui.screens.filters.customfilters.date.CustomDateFragment",
      "members/com.renratia.android.ui.screens.filters.customfilters.date.DateRangeFilterFragment",
      "members/com.renratia.android.ui.screens.filters.customfilters.date.RecurringDateFragment",
      "members/com.renratia.android.ui.screens.filters.customfilters.multiselect.MultiSelectListFilterFragment",
      "members/com.renratia.android.ui.screens.filters.customfilters.numbers.NumberRangeFilterFragment",
      "members/com.renratia.android.ui.screens.filters.customfilters.picklist.PickListFilterFragment",
      "members/com.renratia.android.ui.screens.filters.filtervisibility.FilterVisibilityFragment",
      "members/com.renratia.android.ui.screens.filters.fragments.FilterCustomDateFragment",
      "members/com.renratia.android.ui.screens.filters.fragments.FilterDateRangeFragment",
      "members/com.renratia.android.ui.screens.filters.fragments.FilterMultiSelectListFragment",
      "members/com.renratia.android.ui.screens.filters.fragments.FilterNumberRangeFragment",
      "members/com.renratia.android.ui.screens.filters.fragments.FilterPickListFragment",
      "members/com.renratia.android.ui.screens.filters.fragments.SavedFilterListFragment",
      "members/com.renratia.android.ui.screens.filters.savedfilters.SavedFiltersFragment",
      "members/com.renratia.android.ui.screens.globalsearch.GlobalSearchFragment",
      "members/com.renratia.android.ui.screens.login.LoginActivity",
      "members/com.renratia.android.ui.screens.login.LoginWithEmailFragment",
      "members/com.renratia.android.ui.screens.login.LoginWithGoogleFragment",
      "members/com.renratia.android.ui.screens.more.MoreFragment",
      "members/com.renratia.android.ui.screens.more.MoreFragmentContainer",
      "members/com.renratia.android.ui.screens.notifications.NotificationsActivity",
      "members/com.renratia.android.ui.screens.notifications.NotificationsFragment",
      "members/com.renratia.android.ui.screens.onboarding.OnboardingCarouselActivity",
      "members/com.renratia.android.ui.screens.onboarding.OnboardingSlideFragment",
      "members/com.renratia.android.ui.screens.paywall.PaywallActivity",
      "members/com.renratia.android.ui.screens.paywall.TrialHasEndedFragment",
      "members/com.renratia.android.ui.screens.people.PeopleFragment",
      "members/com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusActivity",
      "members/com.renratia.android.ui.screens.pipelinerecordstatus.fragments.PipelineRecordStatusCompleteFragment",
      "members/com.renratia.android.ui.screens.pipelinerecordstatus.fragments.PipelineRecordStatusFragment",
      "members/com.renratia.android.ui.screens.pipelinerecordstatus.fragments.PipelineRecordStatusLossReasonFragment",
      "members/com.renratia.android.ui.screens.pipelinerecordstatus.fragments.PipelineSelectionFragment",
      "members/com.renratia.android.ui.screens.pipelines.activities.PipelineCardCustomizationActivity",
      "members/com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity",
      "members/com.renratia.android.ui.screens.pipelines.fragments.CardCustomizationPreviewFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.CardCustomizationSelectionFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineBlankStateFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineGridFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineNameFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelinePostCreationFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineSettingsFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineStagesFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineTemplatePreviewFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelineTemplatesFragment",
      "members/com.renratia.android.ui.screens.pipelines.fragments.PipelinesContainerFragment",
      "members/com.renratia.android.ui.screens.quickbooks.QuickbooksActivity",
      "members/com.renratia.android.ui.screens.recentcontacts.RecentContactListActivity",
      "members/com.renratia.android.ui.screens.relatedlinks.ConnectFieldsListActivity",
      "members/com.renratia.android.ui.screens.relatedlinks.RelatedLinksActivity",
      "members/com.renratia.android.ui.screens.relatedlinksdetails.RelatedLinksDetailActivity",
      "members/com.renratia.android.ui.screens.settings.SettingsAboutFragment",
      "members/com.renratia.android.ui.screens.settings.SettingsAccountFragment",
      "members/com.renratia.android.ui.screens.settings.SettingsActivity",
      "members/com.renratia.android.ui.screens.settings.SettingsEmailFragment",
      "members/com.renratia.android.ui.screens.settings.SettingsFragment",
      "members/com.renratia.android.ui.screens.settings.SettingsPhoneFragment",
      "members/com.renratia.android.ui.screens.settings.SettingsSmsFragment",
      "members/com.renratia.android.ui.screens.settings.SettingsThemesFragment",
      "members/com.renratia.android.ui.screens.settings.language.SettingsLanguageFragment",
      "members/com.renratia.android.ui.screens.settings.phone.SettingsCallerAppsFragment",
      "members/com.renratia.android.ui.screens.settings.phone.SettingsSmsAppsFragment",
      "members/com.renratia.android.ui.screens.sorting.SortListBottomSheetFragment",
      "members/com.renratia.android.ui.screens.splash.DeepLinkingHandlerActivity",
      "members/com.renratia.android.ui.screens.splash.SplashActivity",
      "members/com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity",
      "members/com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsListFragment",
      "members/com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactListActivity",
      "members/com.renratia.android.ui.screens.tagsselection.TagsMultiSelectSuggestionActivity",
      "members/com.renratia.android.ui.screens.taskrecurrence.CustomTaskRecurrenceActivity",
      "members/com.renratia.android.ui.screens.taskrecurrence.TaskRecurrenceActivity",
      "members/com.renratia.android.ui.screens.taskreminder.TaskReminderActivity",
      "members/com.renratia.android.ui.screens.tasks.TasksFragment",
      "members/com.renratia.android.ui.screens.userinvites.UserInvitesActivity",
      "members/com.renratia.android.ui.screens.userinvites.fragments.InvitesSentFragment",
      "members/com.renratia.android.ui.screens.userinvites.fragments.SkipTrialFragment",
      "members/com.renratia.android.ui.screens.userinvites.fragments.TeamMemberSuggestionsFragment",
      "members/com.renratia.android.ui.screens.userinvites.fragments.TeamPickListFragment",
      "members/com.renratia.android.ui.screens.userinvites.fragments.UserInvitesDiscrepancyFragment",
      "members/com.renratia.android.ui.screens.userinvites.fragments.UserInvitesFragment",
      "members/com.renratia.android.ui.screens.visibilityselection.VisibilityMultiSelectSuggestionActivity",
      "members/com.renratia.android.ui.views.activityreactions.ReactionsListView",
      "members/com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView",
      "members/com.renratia.android.ui.views.dialogs.CustomQuickActionFilterBottomSheetFragment",
      "members/com.renratia.android.workers.CallAutoLogWorker",
      "members/com.renratia.android.workers.ContactAutoImportWorker",
      "members/com.renratia.android.workers.ContactAutoSyncWorker",
      "members/com.renratia.android.workers.SmsAutoLogWorker",
      "members/com.google.gson.Gson",
      "members/retrofit2.Retrofit",
      "members/com.renratia.android.data.sources.network.NetworkDataAccessor",
      "members/com.renratia.android.utils.PWConnectivityUtil",
      "members/com.renratia.android.data.repositories.ActivityLogRepository",
      "members/com.renratia.android.data.repositories.EntityTypeListRepository",
      "members/com.renratia.android.data.repositories.EntityRepository",
      "members/com.renratia.android.data.repositories.SortListRepository",
      "members/com.renratia.android.data.repositories.RelatedLinksRepository",
      "members/com.renratia.android.data.repositories.FeatureSettingsRepository",
      "members/com.renratia.android.data.repositories.PipelinesRepository",
      "com.renratia.android.utils.analytics.AnalyticsTracker"
  };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public AppModule$$ModuleAdapter() {
    // These flags mirror the @Module annotation: complete=false, library=true.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.renratia.android.utils.analytics.AnalyticsTracker", new ProvideAnalyticsTrackerProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideServiceBusProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=activity)/com.squareup.otto.Bus", new ProvideActivityBusProvidesAdapter(module));
  }

  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> {
    private final AppModule module;

    public ProvideApplicationProvidesAdapter(AppModule module) {
      super("android.app.Application", false, "com.renratia.android.modules.AppModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> {
    private final AppModule module;

    public ProvideContextProvidesAdapter(AppModule module) {
      super("android.content.Context", false, "com.renratia.android.modules.AppModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  public static final class ProvideAnalyticsTrackerProvidesAdapter extends ProvidesBinding<AnalyticsTracker> {
    private final AppModule module;

    public ProvideAnalyticsTrackerProvidesAdapter(AppModule module) {
      // true: a singleton, matching @Singleton on provideAnalyticsTracker.
      super("com.renratia.android.utils.analytics.AnalyticsTracker", true, "com.renratia.android.modules.AppModule", "provideAnalyticsTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnalyticsTracker get() {
      return module.provideAnalyticsTracker();
    }
  }

  public static final class ProvideServiceBusProvidesAdapter extends ProvidesBinding<Bus> {
    private final AppModule module;

    public ProvideServiceBusProvidesAdapter(AppModule module) {
      super("com.squareup.otto.Bus", false, "com.renratia.android.modules.AppModule", "provideServiceBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideServiceBus();
    }
  }

  public static final class ProvideActivityBusProvidesAdapter extends ProvidesBinding<Bus> {
    private final AppModule module;

    public ProvideActivityBusProvidesAdapter(AppModule module) {
      super("@javax.inject.Named(value=activity)/com.squareup.otto.Bus", false, "com.renratia.android.modules.AppModule", "provideActivityBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideActivityBus();
    }
  }
}
