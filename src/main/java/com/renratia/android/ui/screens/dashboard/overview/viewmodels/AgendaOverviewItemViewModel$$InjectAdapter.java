package com.renratia.android.ui.screens.dashboard.overview.viewmodels;

import com.renratia.android.data.repositories.AgendaRepository;
import com.renratia.android.utils.analytics.AnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * ``com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverviewItemViewModel`` Dagger Injection Helper
 */
public final class AgendaOverviewItemViewModel$$InjectAdapter extends Binding<AgendaOverviewItemViewModel> {
    private Binding<AnalyticsTracker> analyticsTracker;
    private Binding<AgendaRepository> agendaRepository;
    private Binding<DashboardItemViewModel> supertype;

    /**
     * Creates a new binding to {@code com
     * .renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverviewItemViewModel},
     * injecting its members.
     */
    public AgendaOverviewItemViewModel$$InjectAdapter() {
        super("com.renratia.android.ui.screens.dashboard.overview.viewmodels" +
              ".AgendaOverviewItemViewModel",
              "members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverviewItemViewModel",
              false,
              AgendaOverviewItemViewModel.class);
    }

    /**
     * Used internally by the Dagger framework to satisfy dependency-injection requests.
     *
     * @param linker The linker
     */
    @Override
    public void attach(Linker linker) {
        this.analyticsTracker =
                (Binding<AnalyticsTracker>) linker.requestBinding(
                        "com.renratia.android.utils.analytics.AnalyticsTracker",
                        AgendaOverviewItemViewModel.class,
                        getClass().getClassLoader());
        this.agendaRepository =
                (Binding<AgendaRepository>) linker.requestBinding(
                        "com.renratia.android.data.repositories.AgendaRepository",
                        AgendaOverviewItemViewModel.class,
                        getClass().getClassLoader());
        this.supertype =
                (Binding<DashboardItemViewModel>) linker.requestBinding(
                        "members/com.renratia.android.ui.screens.dashboard.overview" +
                        ".viewmodels.DashboardItemViewModel",
                        AgendaOverviewItemViewModel.class,
                        getClass().getClassLoader(),
                        false,
                        true);
    }

    /**
     * Used internally by the Dagger framework to satisfy dependency-injection requests.
     *
     * @param getBindings           The bindings needed by get()
     * @param injectMembersBindings The bindings needed by injectMembers()
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.analyticsTracker);
        injectMembersBindings.add(this.agendaRepository);
        injectMembersBindings.add(this.supertype);
    }

    /**
     * Returns a newly-created {@link AgendaOverviewItemViewModel} with its members injected.
     */
    @Override
    public AgendaOverviewItemViewModel get() {
        AgendaOverviewItemViewModel result = new AgendaOverviewItemViewModel();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject} annotated fields in the given instance,
     * satisfying the dependencies of all injectable fields in the instance.
     *
     * @param object the object to inject members
     */
    @Override
    public void injectMembers(AgendaOverviewItemViewModel object) {
        object.analyticsTracker = analyticsTracker.get();
        object.agendaRepository = agendaRepository.get();
        supertype.injectMembers(object);
    }
}
