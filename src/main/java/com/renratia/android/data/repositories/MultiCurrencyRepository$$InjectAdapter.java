/*
 * Dagger binding for MultiCurrencyRepository. get() calls the no-argument constructor and then
 * injects BaseRepository's members through the supertype binding resolved in attach(), so attach()
 * must run before any instance is made or injected.
 */
package com.renratia.android.data.repositories;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

// CHECKSTYLE:OFF Generated code
public final class MultiCurrencyRepository$$InjectAdapter extends Binding<MultiCurrencyRepository> {

    private Binding<BaseRepository> supertype;

    public MultiCurrencyRepository$$InjectAdapter() {
        // The true flag registers a singleton binding, matching the class's @Singleton annotation.
        super("com.renratia.android.data.repositories.MultiCurrencyRepository", "members/com.renratia.android.data.repositories.MultiCurrencyRepository", true, MultiCurrencyRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", MultiCurrencyRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only member injection is a dependency, so nothing goes into getBindings.
        injectMembersBindings.add(supertype);
    }

    @Override
    public MultiCurrencyRepository get() {
        MultiCurrencyRepository result = new MultiCurrencyRepository();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MultiCurrencyRepository object) {
        supertype.injectMembers(object);
    }

}
