/*
 * Dialog callback for editing a typed property: it reports either the result text with its
 * category or a cancel, and both pass the dialog.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import android.content.DialogInterface;

import com.renratia.android.data.models.TypedPropertyModel;

public interface ITypedPropertyEditCallback {

    void onTypedPropertyUpdated(DialogInterface dialogInterface, String result, TypedPropertyModel.Category category);

    void onTypedPropertyEditCancelled(DialogInterface dialogInterface);
}
