/*
 * Dialog callback for a value edit: the new text with its group name, or a cancel.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import android.content.DialogInterface;

public interface IValueEditCallback {

    void onValueUpdated(DialogInterface dialogInterface, String groupName, String result);

    void onValueEditCancelled(DialogInterface dialogInterface);
}
