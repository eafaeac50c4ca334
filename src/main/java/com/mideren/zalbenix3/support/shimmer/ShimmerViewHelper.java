/*
 * Holds the band position and the on/off state for one TextView. Each setter invalidates the view.
 * The view's onDraw then calls onDraw here, which either puts a shifted LinearGradient on the text
 * paint or removes it.
 */
package com.mideren.zalbenix3.support.shimmer;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.widget.TextView;

/** Keeps the light band of a shimmering TextView: a gradient shader on its paint, moved along x. */
public class ShimmerViewHelper {

    private final TextView view;
    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();
    private float gradientX;
    private boolean shimmering;

    public ShimmerViewHelper(TextView view) {
        this.view = view;
    }

    public static String decodeString(String value) {
        return value;
    }

    public float getGradientX() {
        return gradientX;
    }

    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        view.invalidate();
    }

    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        view.invalidate();
    }

    void onDraw() {
        if (!shimmering) {
            view.getPaint().setShader(null);
            return;
        }
        if (gradient == null) {
            int color = view.getCurrentTextColor();
            // Built once, on the first draw while shimmering, from the text colour and width at
            // that moment. It is a band one view-width wide lying left of x=0, with the text
            // colour at both ends and white in the middle.
            gradient = new LinearGradient(-view.getWidth(), 0, 0, 0,
                    new int[]{color, 0xFFFFFFFF, color}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        }
        // Doubling gradientX moves the band past the text entirely. For width 200, gradientX
        // running from 0 to 200 shifts the band from -200..0 to 200..400.
        matrix.setTranslate(2 * gradientX, 0);
        gradient.setLocalMatrix(matrix);
        view.getPaint().setShader(gradient);
    }
}
