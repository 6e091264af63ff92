// Stand-in for ML Kit's EntityAnnotation (com.google.mlkit:entity-extraction, not served): a span of the text
// and the entities found in it.
package com.google.mlkit.nl.entityextraction;

import java.util.Collections;
import java.util.List;

public class EntityAnnotation {

    private final int start;
    private final int end;
    private final String annotatedText;
    private final List<Entity> entities;

    EntityAnnotation(int start, int end, String annotatedText, List<Entity> entities) {
        this.start = start;
        this.end = end;
        this.annotatedText = annotatedText;
        this.entities = Collections.unmodifiableList(entities);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getAnnotatedText() {
        return annotatedText;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
