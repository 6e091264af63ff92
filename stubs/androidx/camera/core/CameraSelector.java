// Stand-in for CameraX (androidx.camera; only 1.5.3/1.6.1 are served, which need annotation 1.8.1, annotation-experimental 1.4.1, exifinterface 1.4.2 and tracing 1.2.0 above this build's set, and a camera device).
package androidx.camera.core;

public final class CameraSelector {

    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
