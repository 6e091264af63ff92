/*
 * Dagger module that supplies IAppContainer.DEFAULT as a singleton and injects
 * LoginWithGoogleFragment. Being incomplete and a library, it passes validation with unresolved or
 * unused bindings.
 */
package com.renratia.android.modules;

import com.renratia.android.ui.screens.login.LoginWithGoogleFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module that contains UI Classes
 */

@Module(
   complete = false,
   injects = {
       LoginWithGoogleFragment.class
   },
   library = true
 )
public class UiModule {

    @Provides
    @Singleton
    IAppContainer provideAppContiner() {
        return IAppContainer.DEFAULT;
    }
}
