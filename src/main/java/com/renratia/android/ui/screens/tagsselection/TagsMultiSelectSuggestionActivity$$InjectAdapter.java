/*
 * Builds TagsMultiSelectSuggestionActivity instances for Dagger and fills their injected fields.
 * attach looks up the SearchRepository binding and the BaseActivity members binding through the
 * Linker, and getDependencies reports both as member-injection dependencies. injectMembers sets
 * searchRepository, then hands the object to the BaseActivity binding so that the inherited fields
 * are filled too. attach must run before get or injectMembers, because both binding fields stay
 * null until it does.
 */
package com.renratia.android.ui.screens.tagsselection;

import com.renratia.android.data.repositories.SearchRepository;
import com.renratia.android.ui.screens.base.activities.BaseActivity;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

/**
 * Dagger binding that creates TagsMultiSelectSuggestionActivity and injects its members.
 */
public final class TagsMultiSelectSuggestionActivity$$InjectAdapter extends Binding<TagsMultiSelectSuggestionActivity> {
  private Binding<SearchRepository> searchRepository;

  private Binding<BaseActivity<?>> supertype;

  public TagsMultiSelectSuggestionActivity$$InjectAdapter() {
    // The first key is used to provide the class and the "members/" key to inject its members;
    // false marks the binding as not a singleton.
    super("com.renratia.android.ui.screens.tagsselection.TagsMultiSelectSuggestionActivity", "members/com.renratia.android.ui.screens.tagsselection.TagsMultiSelectSuggestionActivity", false, TagsMultiSelectSuggestionActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    searchRepository = (Binding<SearchRepository>)linker.requestBinding("com.renratia.android.data.repositories.SearchRepository", TagsMultiSelectSuggestionActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity<?>>)linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", TagsMultiSelectSuggestionActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(searchRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TagsMultiSelectSuggestionActivity get() {
    // Each call builds a new activity and injects it the same way a framework-created one would
    // be.
    TagsMultiSelectSuggestionActivity result = new TagsMultiSelectSuggestionActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TagsMultiSelectSuggestionActivity object) {
    object.searchRepository = searchRepository.get();
    // Fields inherited from BaseActivity are filled by the supertype binding after this class's
    // own field.
    supertype.injectMembers(object);
  }

}
