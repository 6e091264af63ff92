// Stand-in for ML Kit's EntityExtractionParams (com.google.mlkit:entity-extraction, not served): the text to
// annotate.
package com.google.mlkit.nl.entityextraction;

public class EntityExtractionParams {

    private final String text;

    private EntityExtractionParams(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        private final String text;

        public Builder(String text) {
            this.text = text;
        }

        public EntityExtractionParams build() {
            return new EntityExtractionParams(text);
        }
    }
}
