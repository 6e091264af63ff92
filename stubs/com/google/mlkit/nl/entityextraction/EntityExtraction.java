// Stand-in for ML Kit's EntityExtraction (com.google.mlkit:entity-extraction, not served): makes the
// pattern-based extractor of this folder.
package com.google.mlkit.nl.entityextraction;

public class EntityExtraction {

    private EntityExtraction() {
    }

    public static EntityExtractor getClient(EntityExtractorOptions options) {
        return new EntityExtractor(options);
    }
}
