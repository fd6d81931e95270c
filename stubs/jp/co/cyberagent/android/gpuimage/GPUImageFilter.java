// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageFilter (GPUImage for Android), the base of
// its OpenGL shader filters; here a filter draws on a Canvas.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Canvas;

/**
 * The plain filter: leaves the image as it is.
 */
public class GPUImageFilter {

    /** Draws this filter's effect onto the canvas, which holds a copy of the input. */
    void draw(Canvas canvas) {
    }
}
