// Stand-in for ML Kit's EntityExtractorOptions (com.google.mlkit:entity-extraction, not served).
package com.google.mlkit.nl.entityextraction;

public class EntityExtractorOptions {

    public static final String ENGLISH = "en";

    private final String modelIdentifier;

    private EntityExtractorOptions(String modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }

    public static class Builder {
        private final String modelIdentifier;

        public Builder(String modelIdentifier) {
            this.modelIdentifier = modelIdentifier;
        }

        public EntityExtractorOptions build() {
            return new EntityExtractorOptions(modelIdentifier);
        }
    }
}
