package com.renratia.android.modules;

import android.app.Activity;
import android.view.ViewGroup;

import com.renratia.android.PWApp;

/**
 * An interface used as an adapter to allow {@link android.widget.Toast} and {@link com.google.android.material.snackbar.Snackbar} to
 * use the proper window container instance.
 */
public interface IAppContainer {
    /**
     * DEFAULT attaches toasts and snackbars to android.R.id.content, the root view that holds the
     * activity's own layout. The app argument is ignored here.
     */
    IAppContainer DEFAULT = new IAppContainer() {
        @Override
        public ViewGroup get(Activity activity, PWApp app) {
            return activity.findViewById (android.R.id.content);
        }
    };

    /**
     * A function that return the current app activity window container used for showing toasts or snackbars
     * @param activity the current activity instance used to show toasts or snackbars
     * @param app the current application instance
     * @return the window view container used to show toasts or snackbars
     */
    public ViewGroup get(Activity activity, PWApp app);
}
