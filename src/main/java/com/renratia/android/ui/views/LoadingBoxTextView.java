package com.renratia.android.ui.views;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;

/**
 * see {@link LoadingBoxView#LoadingBoxView(android.view.View)}
 * Use this class when you still want to show the text of a TextView
 * while it is loading.
 */
public class LoadingBoxTextView extends LoadingBoxView {
    private final TextView mTextView;

    // The color populated at construction time must be properly restored
    // after loading ends
    private final int mOriginalTextColor;

    public LoadingBoxTextView(TextView view) {
        super(view);
        mTextView = view;
        // Read only once here, so any text color set after construction is replaced by this one
        // when loading ends.
        mOriginalTextColor = view.getCurrentTextColor();
    }

    /**
     * Greys out the text while loading and restores the original text color
     * afterwards
     */
    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        if (isLoading) {
            // The grey is resolved from the application context, not from the TextView's own
            // context.
            mTextView.setTextColor(ContextCompat.getColor(PWApp.getContext(),
                    R.color.grey_4));
        } else {
            mTextView.setTextColor(mOriginalTextColor);
        }
    }
}
