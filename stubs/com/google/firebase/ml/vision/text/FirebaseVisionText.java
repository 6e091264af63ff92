// Stand-in for FirebaseVisionText (com.google.firebase:firebase-ml-vision, not served): recognized text.
package com.google.firebase.ml.vision.text;

public class FirebaseVisionText {

    private final String text;

    FirebaseVisionText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
