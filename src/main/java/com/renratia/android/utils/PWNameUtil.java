/*
 * Derives display pieces from person names: initials of up to two letters, a list header letter,
 * and an ordering by first name that falls back to display name when a first name is blank.
 */
package com.renratia.android.utils;

import com.renratia.android.data.models.interfaces.IHasPersonName;

public class PWNameUtil {

    public static String getInitials(IHasPersonName person) {
        StringBuilder initials = new StringBuilder();
        // Tracks whether the middle name already stood in for the first name, so it is not used
        // twice. Examples: Ann Marie Lee gives AL, Marie Lee with no first name gives ML, Ann
        // Marie with no last name gives AM, and a middle name alone gives M.
        boolean usedMiddleName = false;
        if (!StringUtil.INSTANCE.isBlank(person.getFirstName())) {
            initials.append(StringUtil.INSTANCE.getFirstLetterAsUppercase(person.getFirstName()));
        } else if (!StringUtil.INSTANCE.isBlank(person.getMiddleName())) {
            initials.append(StringUtil.INSTANCE.getFirstLetterAsUppercase(person.getMiddleName()));
            usedMiddleName = true;
        }

        if (!StringUtil.INSTANCE.isBlank(person.getLastName())) {
            initials.append(StringUtil.INSTANCE.getFirstLetterAsUppercase(person.getLastName()));
        } else if (!usedMiddleName && !StringUtil.INSTANCE.isBlank(person.getMiddleName())) {
            initials.append(StringUtil.INSTANCE.getFirstLetterAsUppercase(person.getMiddleName()));
        }

        return initials.toString();
    }

    public static String getListHeaderString(IHasPersonName person) {
        String firstName = !StringUtil.INSTANCE.isBlank(person.getFirstName()) ? person.getFirstName() : person.getDisplayName();

        return StringUtil.INSTANCE.getFirstLetterAsUppercase(firstName);
    }

    public static int comparePersonNames(IHasPersonName personOne, IHasPersonName personTwo) {
        //If first name is blank substitute display name
        String firstNameOne = personOne.getDisplayName();
        firstNameOne = getFirstName(personOne.getFirstName(), firstNameOne);

        //If first name is blank substitute display name
        String firstNameTwo = personTwo.getDisplayName();
        firstNameTwo = getFirstName(personTwo.getFirstName(), firstNameTwo);

        //If display names are the same, the names are equal
        if (personOne.getDisplayName().equalsIgnoreCase(personTwo.getDisplayName())) {
            return 0;
        } else if (firstNameOne.equalsIgnoreCase(firstNameTwo)) {
            //Compare display names
            return personOne.getDisplayName().compareToIgnoreCase(personTwo.getDisplayName());
        } else {
            //Otherwise compare first names
            return firstNameOne.compareToIgnoreCase(firstNameTwo);
        }
    }

    private static String getFirstName(String firstName, String displayName) {
        return (StringUtil.INSTANCE.isBlank(firstName)) ? displayName : firstName;
    }

}
