/*
 * Shows a prebuilt DatePickerDialog when a view is clicked. When button data is given, every entry
 * is applied with setButton just before each show, so the buttons are set again on every click.
 * The one-argument constructor passes null, and then the dialog's buttons are left untouched.
 */
package com.renratia.android.ui.viewmodels.clicklisteners;

import android.app.DatePickerDialog;
import android.view.View;

import com.renratia.android.utils.DialogUtil;

import java.util.List;

public class OpenDatePickerClickListener implements View.OnClickListener {

    private DatePickerDialog mDatePickerDialog;
    private List<DialogUtil.DialogButtonData> mButtonData;

    public OpenDatePickerClickListener(DatePickerDialog datePickerDialog, List<DialogUtil.DialogButtonData> buttonData) {
        mDatePickerDialog = datePickerDialog;
        mButtonData = buttonData;
    }

    public OpenDatePickerClickListener(DatePickerDialog datePickerDialog) {
        this(datePickerDialog, null);
    }

    @Override
    public void onClick(View v) {

        // A null list means no buttons are changed.
        if (null != mButtonData) {
            for (DialogUtil.DialogButtonData buttonData : mButtonData) {
                mDatePickerDialog.setButton(buttonData.getType(), buttonData.getText(), buttonData.getClickListener());
            }
        }

        mDatePickerDialog.show();
    }
}
