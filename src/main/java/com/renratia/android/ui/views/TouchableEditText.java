package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that its owners give an OnTouchListener; the listener calls
 * {@link #performClick()}, so that accessibility services see the touch as a click.
 */
public class TouchableEditText extends AppCompatEditText {

    public TouchableEditText(Context context) {
        super(context);
    }

    public TouchableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
