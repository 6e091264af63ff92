/*
 * Shows a date picker dialog, supplied at construction, each time the attached view is clicked.
 * Optional button definitions are applied to that dialog just before it is shown. The same dialog
 * instance is reused across clicks, so buttons set on one click stay on it for later ones.
 */
package com.renratia.android.clicklisteners;

import android.app.DatePickerDialog;
import android.view.View;

import com.renratia.android.utils.dialog.DialogUtil;

import java.util.List;

/**
 * Used to open a date picker when a View is clicked on.
 */
public class OpenDatePickerClickListener implements View.OnClickListener {

    private DatePickerDialog mDatePickerDialog;
    /**
     * Optional button definitions; null leaves the dialog's buttons as they are.
     */
    private List<DialogUtil.DialogButtonData> mButtonData;

    public OpenDatePickerClickListener(DatePickerDialog datePickerDialog, List<DialogUtil.DialogButtonData> buttonData) {
        this.mDatePickerDialog = datePickerDialog;
        this.mButtonData = buttonData;
    }

    /**
     * Convenience form with no button definitions, so a click only shows the dialog.
     */
    public OpenDatePickerClickListener(DatePickerDialog datePickerDialog) {
        this(datePickerDialog, null);
    }

    @Override
    public void onClick(View view) {
        if (mButtonData != null) {
            // Each entry sets the button for its type, so applying the same list on every click
            // does not add extra buttons.
            for (DialogUtil.DialogButtonData data : mButtonData) {
                mDatePickerDialog.setButton(data.getType(), data.getText(), data.getClickListener());
            }
        }

        mDatePickerDialog.show();
    }
}
