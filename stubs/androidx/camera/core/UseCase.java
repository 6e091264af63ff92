// Stand-in for CameraX (androidx.camera; only 1.5.3/1.6.1 are served, which need annotation 1.8.1, annotation-experimental 1.4.1, exifinterface 1.4.2 and tracing 1.2.0 above this build's set, and a camera device).
// The base of the use cases that are bound to a camera.
package androidx.camera.core;

public abstract class UseCase {

    private final int targetAspectRatio;

    UseCase(int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }
}
