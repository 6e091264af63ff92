/*
 * Callback told which filter operator type is now selected.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import com.renratia.android.utils.constants.FilterOperatorType;

public interface IFilterOperatorSelectionCallback {

    void onOperatorTypeChanged(FilterOperatorType selectedOperatorType);
}
