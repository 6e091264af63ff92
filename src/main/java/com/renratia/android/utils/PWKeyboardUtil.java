/*
 * Detects whether the soft keyboard is visible by watching global layout passes of an activity's
 * content root, and shows or hides the keyboard through InputMethodManager.
 * addKeyboardVisibilityListener registers a listener and returns it. That same object must later
 * be passed to removeKeyboardVisibilityListener, since both methods resolve the same first child
 * of the content view. The hide methods catch and log any exception; the show methods do not.
 */
package com.renratia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class PWKeyboardUtil {

    /**
     * Attaches to the first child of android.R.id.content, so the activity must have set its
     * content view before this is called.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardVisibilityListener(Activity activity, final IKeyboardVisibilityListener keyboardVisibilityListener) {
        final View activityRootView = ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);

        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // If at least 176 dp of the screen size has changed,
            // one can safely assume that the Keyboard is on

            @Override
            public void onGlobalLayout() {
                int ESTIMATED_KEYBOARD_DP = 176;
                int DEFAULT_KEYBOARD_DP = 128;

                final DisplayMetrics metrics = activityRootView.getResources().getDisplayMetrics();
                // Converts the dp threshold to pixels for the current density; at a density of
                // 2.0, 176 dp becomes 352 px.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, ESTIMATED_KEYBOARD_DP, metrics);

                activityRootView.getWindowVisibleDisplayFrame(r);

                // The root view's full height minus the visible frame height is the height covered
                // by the keyboard or system UI. Example: a 2000 px root with a frame from 0 to
                // 1500 gives 500, which counts as open against 352 px.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                boolean isOpen = heightDiff >= estimatedKeyboardHeight;

                // Check if the state has changed
                if (isOpen == wasOpened) {
                    // There hasn't been a state change for the keyboard, no need to
                    // inform the listener.
                    return;
                }

                // The state has changed, save it off for the next call.
                wasOpened = isOpen;

                // Then inform the listener
                keyboardVisibilityListener.onKeyboardVisibilityChanged(isOpen);
            }

            // Reused on every layout pass, so no Rect is allocated each time.
            private final Rect r = new Rect();
            // Starts false, so a first layout with the keyboard closed sends no callback; only
            // changes in state are reported.
            private boolean wasOpened;
        };

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return globalLayoutListener;
    }

    public static void removeKeyboardVisibilityListener(Activity activity, final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        final View activityRootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewTreeObserver observer = activityRootView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(globalLayoutListener);
    }

    public interface IKeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    /**
     * The View argument only supplies the window token; a null view does nothing.
     */
    public static void hideKeyboard(View windowToken, Context context) {
        try {
            if (windowToken != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
            }
        } catch (Exception e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Error, e,"Caught exception forcing keyboard closed");
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Error, e, "Caught exception forcing keyboard closed");
        }
    }

    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

}
