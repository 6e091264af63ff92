/*
 * Callback that receives the result once a validation has completed.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import com.renratia.android.data.models.validators.ValidationResult;

public interface IValidationListener {

    void onValidationCompleted(ValidationResult result);
}
