// Stand-in for CameraX (androidx.camera; only 1.5.3/1.6.1 are served, which need annotation 1.8.1, annotation-experimental 1.4.1, exifinterface 1.4.2 and tracing 1.2.0 above this build's set, and a camera device).
// An empty frame: with no camera there is no preview to show, so getBitmap answers null.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public final class PreviewView extends FrameLayout {

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public Bitmap getBitmap() {
        return null;
    }
}
