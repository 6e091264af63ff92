/*
 * Builds GlobalSearchRepository for Dagger. attach() looks up the binding for its
 * GlobalSearchAPIManager constructor argument and the members binding for BaseRepository, and
 * getDependencies() reports both to the graph. get() then constructs the repository from the
 * manager binding and runs member injection through the BaseRepository binding. attach() must run
 * before get() or injectMembers(), since both bindings stay null until then.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.GlobalSearchAPIManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

// CHECKSTYLE:OFF Generated code
public final class GlobalSearchRepository$$InjectAdapter extends Binding<GlobalSearchRepository> {

    private Binding<GlobalSearchAPIManager> apiManager;
    private Binding<BaseRepository> supertype;

    /** Creates a new instance of the adapter. */
    public GlobalSearchRepository$$InjectAdapter() {
        // The true flag marks this as a singleton binding, matching the @Singleton class.
        super("com.renratia.android.data.repositories.GlobalSearchRepository", "members/com.renratia.android.data.repositories.GlobalSearchRepository", true, GlobalSearchRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        apiManager = (Binding<GlobalSearchAPIManager>)linker.requestBinding("com.renratia.android.data.sources.network.managers.GlobalSearchAPIManager", GlobalSearchRepository.class, getClass().getClassLoader());
        // The members/ key requests only BaseRepository's member injection, not a provider for it.
        supertype = (Binding<BaseRepository>)linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", GlobalSearchRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(apiManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public GlobalSearchRepository get() {
        GlobalSearchRepository result = new GlobalSearchRepository(apiManager.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GlobalSearchRepository object) {
        supertype.injectMembers(object);
    }

}
