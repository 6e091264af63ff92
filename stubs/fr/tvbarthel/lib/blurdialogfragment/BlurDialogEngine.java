// Stand-in for BlurDialogFragment's BlurDialogEngine (fr.tvbarthel.blurdialogfragment:lib, not served).
// It blurs for real: on resume it draws the activity's window into a down-scaled bitmap, box-blurs it with the
// given radius and lays it over the activity behind the dialog; on dismiss it takes it away. The blur is
// computed in Java, with or without the RenderScript setting.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BlurDialogEngine {

    private final Activity holdingActivity;
    private int blurRadius = 8;
    private float downScaleFactor = 4f;
    private boolean blurActionBar;
    private boolean useRenderScript;
    private ImageView blurredBackgroundView;

    public BlurDialogEngine(Activity holdingActivity) {
        this.holdingActivity = holdingActivity;
    }

    public void setBlurRadius(int radius) {
        if (radius >= 0) {
            blurRadius = radius;
        }
    }

    public void setDownScaleFactor(float factor) {
        if (factor >= 1f) {
            downScaleFactor = factor;
        }
    }

    public void setBlurActionBar(boolean blurActionBar) {
        this.blurActionBar = blurActionBar;
    }

    public void setUseRenderScript(boolean useRenderScript) {
        this.useRenderScript = useRenderScript;
    }

    public void onResume(boolean retainedInstance) {
        if (holdingActivity == null || (blurredBackgroundView != null && blurredBackgroundView.getParent() != null)) {
            return;
        }
        View decorView = holdingActivity.getWindow().getDecorView();
        // Without the action bar, the blur covers the content area only.
        View source = blurActionBar ? decorView : holdingActivity.findViewById(android.R.id.content);
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0 || !(decorView instanceof ViewGroup)) {
            return;
        }
        int width = Math.max(1, (int) (source.getWidth() / downScaleFactor));
        int height = Math.max(1, (int) (source.getHeight() / downScaleFactor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / downScaleFactor, 1f / downScaleFactor);
        if (source != decorView) {
            int[] sourceLocation = new int[2];
            int[] decorLocation = new int[2];
            source.getLocationInWindow(sourceLocation);
            decorView.getLocationInWindow(decorLocation);
            canvas.translate(decorLocation[0] - sourceLocation[0], decorLocation[1] - sourceLocation[1]);
        }
        decorView.draw(canvas);
        boxBlur(bitmap, blurRadius);

        blurredBackgroundView = new ImageView(holdingActivity);
        blurredBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredBackgroundView.setImageBitmap(bitmap);
        int[] location = new int[2];
        source.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(source.getWidth(), source.getHeight());
        params.leftMargin = location[0];
        params.topMargin = location[1];
        ((ViewGroup) decorView).addView(blurredBackgroundView, params);
    }

    public void onDismiss() {
        if (blurredBackgroundView != null) {
            ViewGroup parent = (ViewGroup) blurredBackgroundView.getParent();
            if (parent != null) {
                parent.removeView(blurredBackgroundView);
            }
            blurredBackgroundView = null;
        }
    }

    // Two passes of a horizontal and vertical box blur, each channel apart.
    private static void boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            blurLine(pixels, buffer, width, height, radius, 1, width);
            blurLine(buffer, pixels, height, width, radius, width, 1);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // Blurs `lines` lines of `length` pixels; `step` is the distance between neighbours of a line, and
    // `lineStep` between the starts of two lines.
    private static void blurLine(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[start + k * step];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
