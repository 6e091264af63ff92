// Stand-in for ML Kit's EntityExtractor (com.google.mlkit:entity-extraction, not served; the real one runs a
// downloaded TFLite model). This one finds the emails, URLs, street addresses and phone numbers of a text with
// patterns, so it needs no model.
package com.google.mlkit.nl.entityextraction;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntityExtractor {

    private static final Pattern EMAIL =
            Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    private static final Pattern URL = Pattern.compile(
            "(?i)\\b(?:https?://[^\\s<>\"]+|www\\.[^\\s<>\"]+"
                    + "|[a-z0-9-]+(?:\\.[a-z0-9-]+)*\\.(?:com|org|net|io|co|biz|info|edu|gov|us|uk|de|fr|ca|au|app|dev|ai)"
                    + "(?:/[^\\s<>\"]*)?)(?![\\w@])");

    private static final String STREET_SUFFIX = "(?i:Street|St|Avenue|Ave|Road|Rd|Boulevard|Blvd|Drive|Dr|Lane|Ln|Way"
            + "|Court|Ct|Place|Pl|Parkway|Pkwy|Square|Sq|Highway|Hwy|Terrace|Ter|Circle|Cir)";
    private static final String CITY_STATE_ZIP = "[A-Za-z][A-Za-z .'-]*,[ \\t]*[A-Z]{2}[ \\t]+\\d{5}(?:-\\d{4})?";

    private static final Pattern STREET_ADDRESS = Pattern.compile(
            "\\b\\d{1,6}[ \\t]+(?:[A-Za-z0-9.'-]+[ \\t]+){0,5}?" + STREET_SUFFIX + "\\b\\.?"
                    + "(?:,?[ \\t]+(?i:Suite|Ste|Unit|Apt|Floor|Fl|#)\\.?[ \\t]*[A-Za-z0-9-]+)?"
                    + "(?:,?[ \\t]*\\n?[ \\t]*" + CITY_STATE_ZIP + ")?");

    private static final Pattern CITY_LINE = Pattern.compile("(?m)^[ \\t]*(" + CITY_STATE_ZIP + ")[ \\t]*$");

    private static final Pattern PHONE =
            Pattern.compile("(?<![\\w+])(?:\\+\\d{1,3}[ .-]?)?(?:\\(\\d{1,4}\\)[ .-]?)?\\d[\\d .-]{4,}\\d(?!\\w)");

    private final EntityExtractorOptions options;
    private boolean closed;

    EntityExtractor(EntityExtractorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        return Tasks.forResult(null);
    }

    public Task<List<EntityAnnotation>> annotate(EntityExtractionParams params) {
        synchronized (this) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("The extractor has been closed"));
            }
        }
        return Tasks.forResult(annotate(params.getText()));
    }

    public synchronized void close() {
        closed = true;
    }

    private static List<EntityAnnotation> annotate(String text) {
        List<EntityAnnotation> found = new ArrayList<>();
        if (text == null) {
            return found;
        }
        addMatches(found, text, EMAIL, 0, Entity.TYPE_EMAIL);
        addMatches(found, text, URL, 0, Entity.TYPE_URL);
        addMatches(found, text, STREET_ADDRESS, 0, Entity.TYPE_ADDRESS);
        addMatches(found, text, CITY_LINE, 1, Entity.TYPE_ADDRESS);
        Matcher phone = PHONE.matcher(text);
        while (phone.find()) {
            String digits = phone.group().replaceAll("\\D", "");
            if (digits.length() >= 7 && digits.length() <= 15) {
                add(found, text, phone.start(), phone.end(), Entity.TYPE_PHONE);
            }
        }
        Collections.sort(found, Comparator.comparingInt(EntityAnnotation::getStart));
        return found;
    }

    private static void addMatches(List<EntityAnnotation> found, String text, Pattern pattern, int group, int type) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int end = matcher.end(group);
            // A URL or sentence may end with punctuation that is not part of it.
            while (type == Entity.TYPE_URL && end > matcher.start(group) && ".,;:)!?".indexOf(text.charAt(end - 1)) >= 0) {
                end--;
            }
            add(found, text, matcher.start(group), end, type);
        }
    }

    // A span that overlaps one found before it (emails first, then URLs, addresses and phones) is not kept.
    private static void add(List<EntityAnnotation> found, String text, int start, int end, int type) {
        for (EntityAnnotation annotation : found) {
            if (start < annotation.getEnd() && annotation.getStart() < end) {
                return;
            }
        }
        List<Entity> entities = new ArrayList<>();
        entities.add(new Entity(type));
        found.add(new EntityAnnotation(start, end, text.substring(start, end), entities));
    }
}
