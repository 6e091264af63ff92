// Stand-in for FirebaseVisionImage (com.google.firebase:firebase-ml-vision, not served). Holds the image the
// app gives; like the real one, fromFilePath fails with an IOException when the Uri can't be opened.
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class FirebaseVisionImage {

    private final Uri uri;

    private FirebaseVisionImage(Uri uri) {
        this.uri = uri;
    }

    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                throw new IOException("Cannot open " + uri);
            }
        }
        return new FirebaseVisionImage(uri);
    }
}
