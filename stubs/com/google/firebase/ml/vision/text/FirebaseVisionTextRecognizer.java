// Stand-in for FirebaseVisionTextRecognizer (com.google.firebase:firebase-ml-vision, not served). Cloud text
// recognition is an outside service, so every request fails with "not available".
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {

    public FirebaseVisionTextRecognizer() {
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forException(new IllegalStateException("Cloud text recognition is not available"));
    }
}
