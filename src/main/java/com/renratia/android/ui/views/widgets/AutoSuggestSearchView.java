/*
 * Wraps an EditText with a search icon, a clear/voice button, a progress indicator and two
 * dividers, and relays query text changes and submissions to one optional
 * SearchView.OnQueryTextListener. init inflates the layout, binds the child views and wires their
 * listeners. Every text edit runs onQueryTextChange, which refreshes the clear button before
 * forwarding. The clear button's icon and its action both depend on whether the text is blank and
 * on mVoiceSearchEnabled. startSearch and completeSearch show or hide the progress bar only after
 * setProgressBarEnabled(true).
 */
package com.renratia.android.ui.views.widgets;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.views.DotProgressBar;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWDrawableUtil;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class AutoSuggestSearchView extends FrameLayout implements SearchView.OnQueryTextListener {

    @BindView(R.id.auto_suggest_search_et)
    protected EditText mSearchView;

    @BindView(R.id.auto_suggest_search_view_iv)
    protected ImageView mSearchImageView;

    @BindView(R.id.auto_suggest_search_view_right_icon_container)
    protected LinearLayout mRightIconContainer;

    @BindView(R.id.auto_suggest_search_view_progress_bar)
    protected DotProgressBar mProgressBar;

    @BindView(R.id.auto_suggest_search_view_clear_button)
    protected ImageView mClearButton;

    @BindView(R.id.auto_suggest_search_divider_top)
    protected View mTopDivider;

    @BindView(R.id.auto_suggest_search_divider_bottom)
    protected View mBottomDivider;

    /**
     * Gates setProgressBarVisibility. init sets it to false, so startSearch and completeSearch do
     * nothing until a caller enables it.
     */
    private boolean mProgressBarEnabled;

    /**
     * When true, the clear button stays visible on blank text and shows a mic icon that starts
     * speech recognition.
     */
    private boolean mVoiceSearchEnabled;

    private SearchView.OnQueryTextListener mOnQueryTextListener;

    private View.OnFocusChangeListener mOnQueryFocusChangedListener;

    public AutoSuggestSearchView(final Context context) {
        super(context);
        init(context);
    }

    public AutoSuggestSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(final Context context) {
        // In the layout editor preview, inflation and binding are skipped, so every bound field
        // stays null there.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_auto_suggest_search_view, this, true);
        // Binding must come after the inflate, because the ids are looked up among the children
        // that were just added to this view.
        ButterKnife.bind(this);

        // Text set from any source, including setQuery, passes through here, so the clear icon and
        // the outer listener stay in step with the field.
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                onQueryTextChange(s.toString());
            }
        });

        // Hides the keyboard on any IME action. Returning false leaves the action unconsumed, so
        // the EditText's default handling still runs.
        mSearchView.setOnEditorActionListener((view, textAction, event) -> {
            PWKeyboardUtil.hideKeyboard(view, view.getContext());
            return false;
        });

        mSearchView.setOnClickListener((e) -> {

        });

        // The listener field is read when each event fires, so setOnQueryFocusChangedListener can
        // be called at any time after construction.
        mSearchView.setOnFocusChangeListener((e, hasFocus) -> {
           if (mOnQueryFocusChangedListener != null) {
               mOnQueryFocusChangedListener.onFocusChange(e, hasFocus);
           }
        });

        mSearchImageView.setOnClickListener((e) -> {
            mSearchView.requestFocus();
            PWKeyboardUtil.showKeyboard(mSearchView, mSearchView.getContext());
        });

        // Default look: icon shown, progress disabled, top divider hidden, bottom divider shown.
        setImageVisible(true);
        setProgressBarEnabled(false);
        // At this point the text is empty and voice search is off, so the clear button starts
        // hidden.
        updateClearButtonIcon();
        setTopDividerVisibility(false);
        setBottomDividerVisibility(true);

        // The clear button empties the query text; if the query is already blank and voice search is enabled,
        // it launches speech recognition instead.
        mClearButton.setOnClickListener((e) -> onClearButtonClicked());
    }

    public void setProgressBarEnabled(final boolean enabled) {
        mProgressBarEnabled = enabled;
    }

    public void setVoiceSearchEnabled(final boolean voiceSearchEnabled) {
        mVoiceSearchEnabled = voiceSearchEnabled;
        // Toggle the iconography of the clear button
        updateClearButtonIcon();
    }

    // Passthrough
    public void setOnQueryTextListener(final SearchView.OnQueryTextListener onQueryTextListener) {
        mOnQueryTextListener = onQueryTextListener;
    }

    public void startSearch() {
        setProgressBarVisibility(true);
    }

    public void completeSearch() {
        setProgressBarVisibility(false);
    }


    private void setProgressBarVisibility(final boolean visibility) {
        // While disabled, calls are ignored, and a bar that is already visible is not hidden by
        // them.
        if (mProgressBarEnabled) {
            PWViewUtil.setVisibility(mProgressBar, visibility);
        }
    }

    private void onClearButtonClicked() {
        if (!StringUtil.INSTANCE.isBlank(mSearchView.getText())) {
            // Clears without submitting. The text watcher then calls onQueryTextChange, which
            // swaps the button to the mic icon or hides it.
            setQuery("", false);
        } else if (mVoiceSearchEnabled) {
            final IntentRouter.Builder speechCapture = IntentRouter.buildSpeechRecognizerActivity();
            // Launching is left to whoever handles LaunchActivityEvent on the app's activity bus;
            // this view only posts the request.
            PWApp.get().getActivityBus().post(new LaunchActivityEvent(speechCapture));
        }
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Returns the outer listener's result, or false when no listener is set.
        if (mOnQueryTextListener != null) {
            return mOnQueryTextListener.onQueryTextSubmit(query);
        }
        return false;
    }

    // Allows us to update our custom icon whenever text is present
    @Override
    public boolean onQueryTextChange(final String newText) {
        // The icon is refreshed before forwarding, even when no outer listener is set.
        updateClearButtonIcon();
        if (mOnQueryTextListener != null) {
            return mOnQueryTextListener.onQueryTextChange(newText);
        }
        return false;
    }

    public void setQuery(String query, boolean submit) {
        // setText fires the text watcher, so onQueryTextChange runs before any submit.
        mSearchView.setText(query);
        if (submit) {
            onQueryTextSubmit(query);
        }
        // Set the cursor location at the end
        mSearchView.setSelection(mSearchView.getText().length());
    }

    public void setHint(final String hint) {
        mSearchView.setHint(hint);
    }

    public void setImageVisible(final boolean visible) {
        PWViewUtil.setVisibility(mSearchImageView, visible);
    }

    public void setImage(final int icon) {
        mSearchImageView.setImageResource(icon);
    }

    public void setBottomDividerVisibility(final boolean visible) {
        PWViewUtil.setVisibility(mBottomDivider, visible);
    }

    public void setTopDividerVisibility(final boolean visible) {
        PWViewUtil.setVisibility(mTopDivider, visible);
    }

    // In some cases, the padding to the icon has to be removed.
    public void removeStartPadding() {
        // The left padding becomes 0. Top, right and bottom are copied from the icon's top, end
        // and bottom padding.
        mSearchView.setPadding(0, mSearchImageView.getPaddingTop(), mSearchImageView.getPaddingEnd(),
                mSearchImageView.getPaddingBottom());
        mSearchView.invalidate();
    }

    public EditText getSearchView() {
        return mSearchView;
    }

    public String getSearchQuery() {
        return mSearchView.getText().toString();
    }

    private void updateClearButtonIcon() {
        final String searchQuery = mSearchView.getText().toString();
        final boolean isBlank = StringUtil.INSTANCE.isBlank(searchQuery);
        // Visible when there is text or voice is on. For example, blank text with voice off hides
        // the button.
        PWViewUtil.setVisibility(mClearButton, !isBlank || mVoiceSearchEnabled);

        // The close icon wins whenever there is text, even when voice search is enabled.
        if (!isBlank) {
            mClearButton.setImageDrawable(PWDrawableUtil.getDrawable(getContext(), R.drawable.ic_close_white_24dp));
        } else {
            // Blank text with voice off leaves the old drawable in place, but the button is hidden
            // in that case.
            if (mVoiceSearchEnabled) {
                mClearButton.setImageDrawable(PWDrawableUtil.getDrawable(getContext(), R.drawable.ic_mic_white_24dp));
            }
        }
    }

    public void setOnQueryFocusChangedListener(final View.OnFocusChangeListener onQueryFocusChangedListener) {
        mOnQueryFocusChangedListener = onQueryFocusChangedListener;
    }
}
