// Stand-in for CameraX (androidx.camera; only 1.5.3/1.6.1 are served, which need annotation 1.8.1, annotation-experimental 1.4.1, exifinterface 1.4.2 and tracing 1.2.0 above this build's set, and a camera device).
// A preview use case keeps the surface provider it is given; with no camera it never receives frames.
package androidx.camera.core;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview(int targetAspectRatio) {
        super(targetAspectRatio);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_4_3;

        public Builder setTargetAspectRatio(int aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio);
        }
    }
}
