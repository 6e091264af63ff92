/*
 * Holds a sort field name and a direction and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the two strings in the same order, and
 * CREATOR lets the framework rebuild instances from a Parcel.
 */
package com.renratia.android.data.sources.network.requests.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request param class for sort data.
 */
public class SortParam implements Parcelable {

    public static final String SORT_DIRECTION_PARAM = "sort_dir";
    public static final String SORT_NAME_PARAM = "sort_name";

    public static final String ASCENDING = "a";
    public static final String DESCENDING = "d";

    public static final String SORT_BY_LAST_INTERACTION = "last_interaction";

    public static final String SORT_BY_NAME = "name";

    public static final String SORT_BY_FIRST_NAME = "first_name";

    public static final String SORT_BY_STAGE = "stage";
    public static final String SORT_BY_DUE_DATE = "due_date";
    public static final String SORT_BY_VALUE = "monetary_value";

    private final String sortName;
    private final String sortDir;

    /**
     * Defaults the direction to ASCENDING, so new SortParam(SORT_BY_NAME) gives sortName "name"
     * and sortDir "a".
     */
    public SortParam(final String sortName) {
        this(sortName, ASCENDING);
    }

    public SortParam(final String sortName, final String sortDir) {
        this.sortName = sortName;
        this.sortDir = sortDir;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortDir() {
        return sortDir;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sortName and then sortDir; the Parcel constructor must read them in this same order,
     * or the two values come back swapped.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.sortName);
        dest.writeString(this.sortDir);
    }

    protected SortParam(final Parcel in) {
        this.sortName = in.readString();
        this.sortDir = in.readString();
    }

    public static final Parcelable.Creator<SortParam> CREATOR = new Parcelable.Creator<SortParam>() {
        @Override
        public SortParam createFromParcel(final Parcel source) {
            return new SortParam(source);
        }

        @Override
        public SortParam[] newArray(final int size) {
            return new SortParam[size];
        }
    };
}
