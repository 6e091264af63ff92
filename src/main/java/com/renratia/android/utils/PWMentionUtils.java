/*
 * Turns stored mention markers in text into spans. Each company user marker is replaced by the
 * bare name, which is marked bold for display or given a spyglass mention span for editing. A
 * placeholder CompanyUserModel is built for each mention to feed the span factory.
 */
package com.renratia.android.utils;

import android.graphics.Typeface;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PWMentionUtils {
    // Regex pattern for extracting mention markers from a string
    private static final Pattern MENTION_EXTRACTOR = Pattern.compile("@\\u2E28(\\d+):(\\d+):(.*?[^\\\\])\\u2E29");

    public static SpannableStringBuilder parseMentions(CharSequence code) {
        return parseMentions(new SpannableStringBuilder(code), null, true);
    }

    public static SpannableStringBuilder parseMentions(String code, MentionSpanConfig config, boolean isDisplayView) {
        return parseMentions(new SpannableStringBuilder(code), config, isDisplayView);
    }

    private static SpannableStringBuilder parseMentions(SpannableStringBuilder text, MentionSpanConfig config, boolean isDisplayView) {
        // Null or empty text returns null, not an empty builder.
        if (text != null && text.length() > 0) {
            Matcher matcher = MENTION_EXTRACTOR.matcher(text.toString());
            while (matcher.find()) {
                Integer type = Integer.parseInt(matcher.group(1));
                BigInteger id = new BigInteger(matcher.group(2));
                String name = matcher.group(3);

                // Get the start/end positions of the full match - @\u2E28type:id:name\u2E29
                int start = matcher.start();
                int end = matcher.end();

                // Markers of other types stay in the text unchanged, and the search moves past
                // them.
                if (type.equals(EntityType.COMPANY_USER.getValue())) {
                    CompanyUserModel mention = createMentionUser(name, id);
                    text.replace(start, end, name);
                    // After the replacement the name occupies start to start plus name length,
                    // which becomes the span's range.
                    end = Math.min(start + name.length(), text.length());

                    text.setSpan(isDisplayView ? new StyleSpan(Typeface.BOLD) : new MentionsEditText.MentionSpanFactory().createMentionSpan(mention, config), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.setSelection(text, end);
                    // The text changed length, so a fresh matcher is built over the new string; it
                    // rescans from the beginning, where the replaced markers are now plain names.
                    matcher = MENTION_EXTRACTOR.matcher(text.toString());
                }
            }

            return text;
        }

        return null;
    }

    private static CompanyUserModel createMentionUser(String name, BigInteger id) {
        CompanyUserModel mentionUser = new CompanyUserModel();
        mentionUser.setName(name);
        mentionUser.setId(id);
        Calendar calendar = Calendar.getInstance();
        Date nowDate = new Date();
        calendar.setTime(nowDate);
        mentionUser.setCreatedDate(nowDate.toString());
        // The millisecond time is multiplied by 1000 before it is stored, and the update fields
        // copy the creation values.
        mentionUser.setCreatedTimestamp(calendar.getTimeInMillis() * 1000);
        mentionUser.setUpdatedDate(mentionUser.getCreatedDate());
        mentionUser.setUpdatedTimestamp(mentionUser.getCreatedTimestamp());

        return mentionUser;
    }

}
