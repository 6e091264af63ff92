// Stand-in for ML Kit's Entity (com.google.mlkit:entity-extraction, not served): the kind of one entity found
// in a text.
package com.google.mlkit.nl.entityextraction;

public class Entity {

    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_EMAIL = 3;
    public static final int TYPE_PHONE = 8;
    public static final int TYPE_URL = 10;

    private final int type;

    Entity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
