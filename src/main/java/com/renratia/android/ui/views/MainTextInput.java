package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's text input: a {@link TextInputLayout} around the EditText that its layout gives it.
 * That EditText is always there once the view is inflated, so it is handed out as non-null.
 */
public class MainTextInput extends TextInputLayout {

    public MainTextInput(Context context) {
        super(context);
    }

    public MainTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTextInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public EditText getEditText() {
        return super.getEditText();
    }
}
