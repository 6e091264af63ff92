/*
 * Maps a record's numeric visibility codes to enum constants with a localised label, and Gson's
 * SerializedName ties each constant to a string form of its code. fromValue looks a constant up by
 * its code. fromIndex and getVisibilityDropdownOptions both work on positions in the same filtered
 * list, so a dropdown position maps back to the constant it shows.
 */
package com.renratia.android.utils.constants;

import com.google.gson.annotations.SerializedName;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.interfaces.IHasVisibility;
import com.renratia.android.utils.LogUtil;

import java.util.ArrayList;

public enum Visibility {

    @SerializedName("1")
    ONLY_ME(1, R.string.contact_details_visibility_me),

    @SerializedName("2")
    TEAMS(2, R.string.contact_details_visibility_teams),

    @SerializedName("3")
    INDIVIDUALS(3, R.string.contact_details_visibility_individuals),

    @SerializedName("4")
    RECORD_OWNER(4, R.string.contact_details_visibility_record_owner),

    /**
     * EVERYONE has code 0 but is declared last, so in values() and in the dropdown it comes after
     * RECORD_OWNER; no constant's position equals its code.
     */
    @SerializedName("0")
    EVERYONE(0, R.string.contact_details_visibility_everyone);

    private Integer value;
    private int name;

    Visibility(Integer value, int name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * The index is a dropdown position, not a code. For TASK the list is ONLY_ME, TEAMS,
     * INDIVIDUALS, EVERYONE, so 3 gives EVERYONE, while for any other type 3 gives RECORD_OWNER.
     * An out-of-range index throws IndexOutOfBoundsException, and a null index throws when
     * unboxed.
     */
    public static Visibility fromIndex(Integer index, EntityType entityType) {
        return getAvailableVisibilityOptions(entityType).get(index);
    }

    public static Visibility fromValue(Integer value) {
        for (Visibility visibilityType : Visibility.values()) {
            // A null argument matches nothing because equals(null) is false, so it falls through
            // to the logged EVERYONE default like any unknown code.
            if (visibilityType.value.equals(value)) return visibilityType;
        }

        LogUtil.log(LogUtil.LogLevel.Error, "Unknown visibility type from value: " + value);
        return EVERYONE;
    }

    public String getDisplayName() {
        return PWApp.get().getString(name);
    }

    private static ArrayList<Visibility> getAvailableVisibilityOptions(EntityType entityType) {
        ArrayList<Visibility> options = new ArrayList<>();
        for (Visibility visibilityType : Visibility.values()) {
            // Only the TASK and RECORD_OWNER pair is skipped, so tasks get four options and every
            // other type, including null, gets all five.
            if (entityType == EntityType.TASK && visibilityType == RECORD_OWNER) continue;
            options.add(visibilityType);
        }
        return options;
    }

    public static ArrayList<String> getVisibilityDropdownOptions(EntityType entityType) {
        ArrayList<String> options = new ArrayList<>();
        for (Visibility option : getAvailableVisibilityOptions(entityType)) {
            options.add(option.getDisplayName());
        }
        return options;
    }

    public static boolean hasVisibilityIdList(IHasVisibility task) {
        // An unknown code resolves to EVERYONE through fromValue, so it yields false here.
        Visibility visibility = Visibility.fromValue(task.getVisibility());
        return visibility == Visibility.INDIVIDUALS || visibility == Visibility.TEAMS;
    }
}
