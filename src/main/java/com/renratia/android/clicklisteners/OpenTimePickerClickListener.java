/*
 * Builds and shows a fresh interval time picker each time the attached view is clicked, applying
 * optional button definitions first. Unlike the date picker listener, it keeps a builder rather
 * than a dialog, so every click gets a new dialog built against the clicked view's context.
 * performClick is public so callers can open the same picker from a plain Context without a view.
 */
package com.renratia.android.clicklisteners;

import android.content.Context;
import android.view.View;

import com.renratia.android.ui.views.IntervalTimePickerDialog;
import com.renratia.android.utils.dialog.DialogUtil;

import java.util.List;

/**
 * Used to open a time picker when a View is clicked on.
 */
public class OpenTimePickerClickListener implements View.OnClickListener {

    /**
     * Kept so that each show creates a new dialog rather than reusing a dismissed one.
     */
    private IntervalTimePickerDialog.Builder builder;
    private List<DialogUtil.DialogButtonData> buttonData;

    public OpenTimePickerClickListener(IntervalTimePickerDialog.Builder builder, List<DialogUtil.DialogButtonData> buttonData) {
        this.builder = builder;
        this.buttonData = buttonData;
    }

    public OpenTimePickerClickListener(IntervalTimePickerDialog.Builder builder) {
        this(builder, null);
    }

    @Override
    public void onClick(View view) {
        // The view's context is used to build the dialog.
        performClick(view.getContext());
    }

    /**
     * Can be called directly to open the picker without a click; the context must be able to host
     * a dialog.
     */
    public void performClick(final Context context) {
        IntervalTimePickerDialog timePickerDialog = builder.build(context);

        // A null list skips button setup and keeps the buttons the builder produced.
        if (buttonData != null) {
            for (DialogUtil.DialogButtonData data : buttonData) {
                timePickerDialog.setButton(data.getType(), data.getText(), data.getClickListener());
            }
        }

        timePickerDialog.show();
    }
}
