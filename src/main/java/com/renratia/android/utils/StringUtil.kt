package com.renratia.android.utils

import com.renratia.android.PWApp

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Utility functions that handle the formatting and manipulation of Strings and other primitives.
 */
object StringUtil {
    /**
     * Checks if a String is blank. Convenience method that handles the boilerplate null case.
     *
     * @param string the String to check for blankness
     * @param trim whether or not the String should be trimmed before being checked for blankness
     * @return true if the string is blank
     */
    fun isBlank(string: CharSequence?, trim: Boolean): Boolean {
        return if (string == null) {
            true
        } else {
            // Trims every character up to and including the space character
            val trimmed = if (trim) string.toString().trim { it <= ' ' } else string
            // With trim, every char <= ' ' is dropped, so text made only of tabs, newlines or
            // other control chars counts as blank. Without trim, only "" is blank.
            trimmed.isEmpty()
        }
    }

    /**
     * Checks if a String is blank, ignoring surrounding whitespace.
     *
     * @param string the String to check for blankness
     * @return true if the string is blank
     */
    fun isBlank(string: CharSequence?): Boolean {
        return isBlank(string, true)
    }

    /**
     * Determines if a string can be converted to a number.
     *
     * @param str The String to check.
     * @return True if the string is non-blank and parses as a double.
     */
    fun isNumber(str: String): Boolean {
        if (isBlank(str)) {
            return false
        }
        try {
            // Double parsing also accepts forms like "1e3", "NaN", "Infinity" and a trailing d or
            // f, so those count as numbers.
            str.toDouble()
        } catch (e: NumberFormatException) {
            return false
        }

        return true
    }

    /**
     * Truncates a string at a given character length.

     * @param string The string to truncate
     * *
     * @param length The max length desired
     * *
     * @return A truncated string.
     */
    fun truncateAt(string: String, length: Int): String {
        return if (string.length > length) {
            // length must not be negative and counts UTF-16 chars. With length 3, "abcdef" gives
            // "abc", while "ab" comes back as is.
            string.substring(0, length)
        } else {
            string
        }
    }

    /**
     * Returns the input String with the first character capitalized.

     * @param s The string to capitalize
     * *
     * @return A capitalized String
     */
    fun capitalize(s: String?): String {
        // Whitespace-only input returns "" rather than the original whitespace.
        if (s.isNullOrBlank()) {
            return ""
        }

        val firstChar = s!![0]
        return if (Character.isUpperCase(firstChar)) {
            s
        } else {
            // Character.toUpperCase ignores the locale, so "ann" becomes "Ann".
            Character.toUpperCase(firstChar) + s.substring(1)
        }
    }

    /**
     * Tells whether or not this string starts with the specified prefix or contains the delimiter followed by the prefix.

     * @param string            String to check whether or not this string starts with the specified prefix
     * *
     * @param startsWithString  prefix to check
     * *
     * @param delimiter         determines if string starts with startsWithString
     * *
     * @return boolean to check if this {@code String} starts with the specified {@code prefix} ignoring case.
     */
    fun startsWithIgnoreCase(string: String?, startsWithString: String?, delimiter: String): Boolean {
        if (string == null || startsWithString == null) {
            return false
        }

        // Both sides are lowercased with the same app locale so that their case folding matches.
        val startsWithStringLowerCase = startsWithString.lowercase(LocaleUtils.getLocale(PWApp.getContext()))
        val stringLowerCase = string.lowercase(LocaleUtils.getLocale(PWApp.getContext()))
        return startsWith(stringLowerCase, startsWithStringLowerCase, delimiter)
    }

    /**
     * Tells whether or not this string starts with the specified prefix or contains the delimeter followed by the prefix.

     * @param string            String to check whether or not this string starts with the specified prefix
     * *
     * @param startsWithString  prefix to check
     * *
     * @param delimiter         determines if string starts with startsWithString
     * *
     * @return boolean to check if this {@code String} starts with the specified {@code prefix}.
     */
    fun startsWith(string: String?, startsWithString: String?, delimiter: String): Boolean {
        // The delimiter form matches the prefix at the start of any later segment: "big acme" with
        // "ac" and " " is true. An empty prefix always matches, and an empty delimiter turns this
        // into a plain contains check.
        return string != null && startsWithString != null && (string.startsWith(startsWithString) || string.contains(delimiter + startsWithString))
    }

    /**
     * Tells whether or not this string contains the specified string ignoring case.

     * @param str1             String to check whether or not this string contains the specified
     * * str2
     * *
     * @param str2       string to check
     * *
     * @return boolean to check if this {@code String} contains the specified {@code str2} ignoring case.
     */
    fun containsIgnoreCase(str1: String?, str2: String?): Boolean {
        if (str2 == null) {
            return false
        }
        val str2LowerCase = str2.lowercase(LocaleUtils.getLocale(PWApp.getContext()))
        // A null str1 yields false. An empty str2 matches any non-null str1.
        return str1?.lowercase(LocaleUtils.getLocale(PWApp.getContext()))?.contains(str2LowerCase) ?: false
    }

    /**
     * Compares two strings lexicographically after lowercasing both of them in the app's locale.

     * @param str1       first string to compare
     * *
     * @param str2       second string to compare
     * *
     * @return 1 if str2 is null, -1 if only str1 is null, otherwise the result of
     * * comparing the lowercased str1 to the lowercased str2
     */
    fun compareIgnoreCase(str1: String?, str2: String?): Int {
        // str2 is checked first, so two nulls give 1, not 0.
        if (str2 == null) {
            return 1
        }
        val str2LowerCase = str2.lowercase(LocaleUtils.getLocale(PWApp.getContext()))
        return str1?.lowercase(LocaleUtils.getLocale(PWApp.getContext()))?.compareTo(str2LowerCase) ?: -1
    }

    fun getBigDecimal(str: String?): BigDecimal? {
        return try {
            // The BigDecimal constructor does not trim, so " 5" fails and returns null with a
            // warning. Blank input returns null without logging.
            if (str.isNullOrBlank()) null else BigDecimal(str)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            null
        }
    }

    fun getBigInteger(str: String?): BigInteger? {
        return try {
            if (str.isNullOrBlank()) null else BigInteger(str)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            null
        }
    }

    fun getBigInteger(str: String?, defaultValue: Int): BigInteger {
        return if (str.isNullOrBlank()) {
            BigInteger.valueOf(defaultValue.toLong())
        } else {
            // Unlike the nullable overload, malformed non-blank input throws NumberFormatException
            // here.
            BigInteger(str)
        }
    }

    fun getFirstLetterAsUppercase(str: String?): String {
        // Only the whole string is checked for blankness, so " ann" yields " ".
        return if (str.isNullOrBlank()) "" else str!!.substring(0, 1).uppercase(LocaleUtils.getLocale(PWApp.getContext()))
    }

    /**
     * Takes an input string (naively assumes first and last name separated by a space) and returns
     * the initials of the string. We only take the first initial and last name's initial for speed.

     * @param content       A string, typically of a person's name, separated by a space (using first and last name naively)
     * *
     * @return              The initials of the input
     */

    fun getInitialsFromText(content: String?): String {
        // Whitespace-only input passes this check but still ends up as "", because its first
        // letter is blank and a space at index 0 is skipped.
        if (content.isNullOrEmpty()) {
            return ""
        }

        // Take first character as the first initial (but uppercase it)
        var initials = getFirstLetterAsUppercase(content)

        // Is there a space? (That means the content entered was > 1 word)
        val spaceIndex = content!!.indexOf(" ")
        // spaceIndex > 0 skips a leading space, and the length check ensures a char follows it.
        // For "ann lee" the space is at 3 and 7 >= 5, giving "AL". Only the first space counts, so
        // a double space makes the second initial a space.
        if (spaceIndex > 0 && content.length >= spaceIndex + 2) {
            // Take the first character that follows the space as the second initial
            initials += content.substring(spaceIndex + 1, spaceIndex + 2).uppercase(Locale.ROOT)
        }

        return initials
    }

    /**
     * This function takes a formatString that contains unicode values begining with "&#" and returns the corresponding symbol character

     * @param formatString a formatString String that might contain unicode format entires like "$&#8364;"
     * *
     * @return             a string with unicode format entries replaced with their corresponding symbols character (i.e. "$€"
     */
    fun replaceUnicodeWithSymbols(formatString: String): String {
        var formatStringReturn = formatString

        try {

            val lessThanSymbolPosition = formatString.indexOf("&")
            val semicolonPosition = formatString.indexOf(";")

            if (lessThanSymbolPosition < 0 || semicolonPosition < 0) {
                return formatString
            }

            // The +2 skips "&#", and only the first '&' and first ';' are used. For "x&#65;", '&'
            // is at 1 and ';' at 5, so the digits are "65" and the result is "xA".
            val currencyCodeString = formatString.substring(lessThanSymbolPosition + 2, semicolonPosition)
            val currencyCodeInt = Integer.parseInt(currencyCodeString)
            val currencySymbolString = currencyCodeInt.toChar().toString()

            // Every occurrence of that exact entity is replaced, but any different entity is left
            // as it is.
            formatStringReturn = formatStringReturn.replace(formatString.substring(lessThanSymbolPosition, semicolonPosition + 1), currencySymbolString)
        } catch (e: Exception) {
            // Non-numeric entities such as "&amp;", or a ';' before the '&', land here, and the
            // input is returned unchanged.
            LogUtil.log(LogUtil.LogLevel.Warning, "Error replacing unicode with symbols in currency format string : $formatStringReturn")
        }

        return formatStringReturn
    }

    /**
     * This function takes a string and splits it using the a char sequence (separator) passed in as a list and splits the main string where ever it find these characters creating entries in a list of strings.

     * Custom split method that returns a list of string based on the how they were separated by in the original String and list of separators.
     * Separator characters are not included in the result, and an empty entry is added when the string ends with a separator.
     *
     * @param originalString    The original string that is being split
     * *
     * @param tokens           The char sequence to use for splitting the string (string separators)
     * *
     * @return                 A list of Strings that were broken by the token separators
     */
    fun split(originalString: String, tokens: List<Char>): List<String> {
        // Consecutive or leading separators add no empty entries; only a trailing one adds "".
        // With ',', "a,,b," gives ["a", "b", ""] and "" gives [""].
        val stringList = ArrayList<String>()

        val tokenStart = 0
        var start = tokenStart

        val chars = originalString.toCharArray()
        for (i in chars.indices) {
            val currentChar = chars[i]
            tokens.forEach {
                if (currentChar == it) {
                    if (start != i) {
                        stringList.add(originalString.substring(start, i))
                    }
                    start = i + 1
                }
            }
        }

        if (start != originalString.length) {
            stringList.add(originalString.substring(start))
        } else {
            stringList.add("")
        }

        return stringList
    }

    fun replaceUTFCharacters(data: String): StringBuffer? {
        if(isBlank(data)) {
            return null
        }

        // Matches the literal six-char text of a backslash, 'u' and four hex digits, not a char
        // that is already decoded.
        val pattern = Pattern.compile("\\\\u(\\p{XDigit}{4})")
        val m = pattern.matcher(data)
        // The appendReplacement and appendTail calls used here take a StringBuffer.
        val buf = StringBuffer(data.length)
        while (m.find()) {
            val hexDigits: String = m.group(1)
            // quoteReplacement keeps a decoded '$' or '\' from being read as a group reference or
            // escape. Four hex digits always fit in a Char.
            m.appendReplacement(buf, Matcher.quoteReplacement(hexDigits.toInt(16).toChar().toString()))
        }
        m.appendTail(buf)

        return buf
    }
}
