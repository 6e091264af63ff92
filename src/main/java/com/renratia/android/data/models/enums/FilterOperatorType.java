/*
 * Lists three filter operators, each with a label read from app string resources when the enum
 * class loads, so the application instance must already exist.
 */
package com.renratia.android.data.models.enums;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.utils.LocaleUtils;

public enum FilterOperatorType {

    ANY(PWApp.get().getString(R.string.filter_operator_any)),
    ALL(PWApp.get().getString(R.string.filter_operator_all)),
    NONE(PWApp.get().getString(R.string.filter_operator_none));

    private String mTypeString;

    FilterOperatorType(String aTypeString) {
        mTypeString = aTypeString;
    }

    @Override
    public String toString() {
        return mTypeString;
    }

    /**
     * Lower-cases the label using the app's locale, so a label "Any" yields "any".
     */
    public String getType() { return mTypeString.toLowerCase(LocaleUtils.INSTANCE.getLocale(PWApp.getContext())); }
}
