package com.renratia.android;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/** Dagger 1's adapter for StandInModule, written by hand as the app's are (no annotation processor runs). */
public final class StandInModule$$ModuleAdapter extends ModuleAdapter<StandInModule> {
    // The app itself (PWApp injects itself), and what the tests take from the graph: classes by their members
    // key, interfaces by their plain key.
    private static final String[] INJECTS = {
        "members/com.renratia.android.TestPWApp",
        "members/com.renratia.android.data.repositories.AuthRepository",
        "members/com.renratia.android.data.repositories.CommentsRepository",
        "members/com.renratia.android.data.repositories.CompanyRepository",
        "members/com.renratia.android.data.repositories.CompanyUserRepository",
        "members/com.renratia.android.data.repositories.ContactRepository",
        "members/com.renratia.android.data.repositories.EmailRepository",
        "members/com.renratia.android.data.repositories.EntityRepository2",
        "members/com.renratia.android.data.repositories.FilesRepository",
        "members/com.renratia.android.data.repositories.PaywallRepository",
        "members/com.renratia.android.data.repositories.SuggestionsRepository",
        "com.renratia.android.data.sources.network.managers.EntityAPIManager",
        "com.renratia.android.data.sources.network.managers.FilesAPIManager",
        "com.renratia.android.data.sources.network.managers.ActivityLogAPIManager",
    };

    public StandInModule$$ModuleAdapter() {
        super(StandInModule.class, INJECTS, new Class<?>[0], true /*overrides*/, new Class<?>[0], false, true);
    }

    @Override
    public StandInModule newModule() {
        return new StandInModule();
    }

    @Override
    public void getBindings(BindingsGroup map, final StandInModule module) {
        map.contributeProvidesBinding("java.lang.String",
                new ProvidesBinding<String>("java.lang.String", true, StandInModule.class.getName(), "provideEndpoint") {
                    @Override
                    public String get() {
                        return module.provideEndpoint();
                    }
                });
    }
}
