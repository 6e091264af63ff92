package com.renratia.android.utils

import com.renratia.android.data.models.interfaces.IHasPersonName

object NameUtil {

    /**
     * Builds at most two letters. The first slot takes the first name, or the middle name if the
     * first is blank. The second slot takes the last name, or the middle name if it was not
     * already used. For example, only a middle name gives one letter.
     */
    fun getInitials(model: IHasPersonName): String {

        val builder = StringBuilder()

        val firstName = model.firstName

        // Keeps the middle initial from being added twice when both first and last names are
        // blank.
        var usedMiddleName = false
        if (!firstName.isNullOrBlank()) {
            builder.append(StringUtil.getFirstLetterAsUppercase(model.firstName))

        } else if (!model.middleName.isNullOrBlank()) {
            builder.append(StringUtil.getFirstLetterAsUppercase(model.middleName))
            usedMiddleName = true
        }

        if (!model.lastName.isNullOrBlank()) {
            builder.append(StringUtil.getFirstLetterAsUppercase(model.lastName))

        } else if (!usedMiddleName && !model.middleName.isNullOrBlank()) {
            // If we haven't already used the middle initial, and no last name exists,
            // apply middle name's first letter to display name
            builder.append(StringUtil.getFirstLetterAsUppercase(model.middleName))
        }

        return builder.toString()
    }

    fun getListHeaderString(model: IHasPersonName): String {
        val firstName = if (!model.firstName.isNullOrBlank()) {
            model.firstName
        } else {
            model.displayName
        }
        return StringUtil.getFirstLetterAsUppercase(firstName)
    }

    private fun getFirstName(firstName: String?, displayName: String?): String? {
        // Try to use first name first, and fallback to display name if no first name
        // Display names that don't exist are string empty values
        return if (!firstName.isNullOrBlank()) {
            firstName

        } else {
            displayName
        }
    }

    fun comparePersonNames(person: IHasPersonName, otherPerson: IHasPersonName): Int {

        // A null display name becomes "" so that the comparisons below never see null.
        val desiredPersonDisplayName = person.displayName ?: ""
        val desiredPersonFirstName = getFirstName(person.firstName, desiredPersonDisplayName) ?: ""
        val otherPersonDisplayName = otherPerson.displayName ?: ""
        val otherPersonFirstName = getFirstName(otherPerson.firstName, otherPersonDisplayName) ?: ""

        // Equal display names return 0 before first names are checked. When first names match
        // case-insensitively, display names decide the order, so "Ann Bell" sorts before "Ann
        // Lee".
        return when {
            // if display name matches, we're equal
            desiredPersonDisplayName.equals(otherPersonDisplayName, ignoreCase = true) -> 0
            // if (first) names match, fall back to comparing display names
            desiredPersonFirstName.equals(otherPersonFirstName, ignoreCase = true) -> {
                desiredPersonDisplayName.compareTo(otherPersonDisplayName, ignoreCase = true)
            }
            else -> {
                // otherwise compare by (first) name, which falls back to display name
                desiredPersonFirstName.compareTo(otherPersonFirstName, ignoreCase = true)
            }
        }
    }
}
