/*
 * Builds and shows an IntervalTimePickerDialog on click. The builder makes a new dialog on each
 * call, using the clicked view's context, while performClick lets callers open it with any Context
 * and no view. Button data, when given, is applied to each new dialog before it is shown.
 */
package com.renratia.android.ui.viewmodels.clicklisteners;

import android.content.Context;
import android.view.View;

import com.renratia.android.ui.views.widgets.IntervalTimePickerDialog;
import com.renratia.android.utils.DialogUtil;

import java.util.List;

public class OpenTimePickerClickListener implements View.OnClickListener {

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
    public void onClick(View v) {
        performClick(v.getContext());
    }

    public void performClick(Context context){
        final IntervalTimePickerDialog dialog = builder.build(context);

        if (null != buttonData) {
            // The loop variable shares the field's name, so inside the loop it is a single entry.
            for (DialogUtil.DialogButtonData buttonData : buttonData) {
                dialog.setButton(buttonData.getType(), buttonData.getText(), buttonData.getClickListener());
            }
        }

        dialog.show();
    }
}
