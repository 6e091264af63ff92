/*
 * Registers UiModule with Dagger's object graph: the adapter describes the module's injection
 * targets and flags, creates the module instance, and contributes one binding under the
 * IAppContainer key. That binding's provider forwards each get() call to the module's
 * provideAppContiner method.
 */
package com.renratia.android.modules;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * The "members/" prefix marks that members injection is performed on the listed fragment class.
   */
  private static final String[] INJECTS = { "members/com.renratia.android.ui.screens.login.LoginWithGoogleFragment" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public UiModule$$ModuleAdapter() {
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public UiModule newModule() {
    return new UiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UiModule module) {
    map.contributeProvidesBinding("com.renratia.android.modules.IAppContainer", new ProvideAppContinerProvidesAdapter(module));
  }

  public static final class ProvideAppContinerProvidesAdapter extends ProvidesBinding<IAppContainer> {
    private final UiModule module;

    public ProvideAppContinerProvidesAdapter(UiModule module) {
      // The arguments are the bound key, the singleton flag (true, matching @Singleton), the
      // declaring module class and the provider method name.
      super("com.renratia.android.modules.IAppContainer", true, "com.renratia.android.modules.UiModule", "provideAppContiner");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IAppContainer get() {
      return module.provideAppContiner();
    }
  }
}
