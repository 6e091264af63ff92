/*
 * Maps two field specifiers to short string ids. fromValue does an exact, case-sensitive lookup,
 * so profile gives PROFILE, while PROFILE or an unknown id gives null.
 */
package com.renratia.android.utils.constants;

public enum EntityFieldSpecifier {
    PROFILE("profile"),
    LEAD_CONVERSION("convert");

    private String mSpecifierId;

    EntityFieldSpecifier(String id) {
        mSpecifierId = id;
    }

    public String getSpecifierId(){
        return mSpecifierId;
    }

    public static EntityFieldSpecifier fromValue(String value) {
        for (EntityFieldSpecifier e : EntityFieldSpecifier.values()) {
            if (e.getSpecifierId().equals(value)) {
                return e;
            }
        }

        return null;
    }
}
