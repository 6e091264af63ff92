/*
 * Supplies AccountActivity instances and fills their injected repository fields through Dagger's
 * binding graph. attach looks up bindings for the three repositories and for the members of
 * FileUploadActivity, and getDependencies reports all four as member-injection dependencies. get
 * builds a new activity and hands it to injectMembers, which sets the repository fields and then
 * delegates to the supertype binding. attach has to run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.renratia.android.ui.screens.account;

import com.renratia.android.data.repositories.AuthRepository;
import com.renratia.android.data.repositories.CompanyRepository;
import com.renratia.android.data.repositories.CompanyUserRepository;
import com.renratia.android.ui.screens.common.activities.FileUploadActivity;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class AccountActivity$$InjectAdapter extends Binding<AccountActivity> {
  private Binding<AuthRepository> authRepository;

  private Binding<CompanyRepository> companyRepository;

  private Binding<CompanyUserRepository> companyUserRepository;

  private Binding<FileUploadActivity<?>> supertype;

  public AccountActivity$$InjectAdapter() {
    // The first key names the provided type and the second its members-injection key; the false
    // argument marks the binding as unscoped, so each get call yields a new activity rather than a
    // shared one.
    super("com.renratia.android.ui.screens.account.AccountActivity", "members/com.renratia.android.ui.screens.account.AccountActivity", false, AccountActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    authRepository = (Binding<AuthRepository>) linker.requestBinding("com.renratia.android.data.repositories.AuthRepository", AccountActivity.class, getClass().getClassLoader());
    companyRepository = (Binding<CompanyRepository>) linker.requestBinding("com.renratia.android.data.repositories.CompanyRepository", AccountActivity.class, getClass().getClassLoader());
    companyUserRepository = (Binding<CompanyUserRepository>) linker.requestBinding("com.renratia.android.data.repositories.CompanyUserRepository", AccountActivity.class, getClass().getClassLoader());
    // The "members/" prefix asks for the binding that injects FileUploadActivity's fields, not one
    // that constructs it.
    supertype = (Binding<FileUploadActivity<?>>) linker.requestBinding("members/com.renratia.android.ui.screens.common.activities.FileUploadActivity", AccountActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only injectMembersBindings is filled, because the activity is built with its no-argument
    // constructor and takes nothing through get-bindings.
    injectMembersBindings.add(authRepository);
    injectMembersBindings.add(companyRepository);
    injectMembersBindings.add(companyUserRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccountActivity get() {
    AccountActivity result = new AccountActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountActivity object) {
    object.authRepository = authRepository.get();
    object.companyRepository = companyRepository.get();
    object.companyUserRepository = companyUserRepository.get();
    // Without this call, fields declared in FileUploadActivity would stay unset on the activity.
    supertype.injectMembers(object);
  }

}
