/*
 * Entity status whose JSON form is the string 0 or 1 through Gson's SerializedName, with display
 * names Open and Completed. from matches by ordinal, so from(1) gives COMPLETED, while an unknown
 * number logs an error and returns null.
 */
package com.renratia.android.utils.constants;

import com.google.gson.annotations.SerializedName;
import com.renratia.android.utils.LogUtil;

import java.util.ArrayList;

public enum EntityStatus {
    @SerializedName("0")
    OPEN("Open"),
    @SerializedName("1")
    COMPLETED("Completed");

    private final String mDisplayName;

    EntityStatus(String displayName) {
        mDisplayName = displayName;
    }

    @Override
    public String toString() {
        return mDisplayName;
    }

    /**
     * Collects the display names in declaration order, so Open comes first and Completed second.
     */
    public static ArrayList<String> getNameStrings() {
        ArrayList<String> status = new ArrayList<>();
        for (EntityStatus es : EntityStatus.values()) {
            status.add(es.mDisplayName);
        }
        return status;
    }

    public static EntityStatus from(Integer ordinal) {
        for (EntityStatus v : values()) {
            if (v.ordinal() == ordinal) {
                return v;
            }
        }

        LogUtil.log(LogUtil.LogLevel.Error, "Unknown entityStatus type");
        return null;
    }
}
