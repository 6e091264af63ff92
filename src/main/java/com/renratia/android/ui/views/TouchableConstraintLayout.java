package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A {@link ConstraintLayout} that its owners give an OnTouchListener; the listener calls
 * {@link #performClick()}, so that accessibility services see the touch as a click.
 */
public class TouchableConstraintLayout extends ConstraintLayout {

    public TouchableConstraintLayout(Context context) {
        super(context);
    }

    public TouchableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
