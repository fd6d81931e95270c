// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (GPUImage for Android), which renders
// filters with OpenGL ES; OpenGL does not run here, so this one applies the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Applies the set filter to a copy of a bitmap, drawing on a Canvas instead of a GL surface.
 */
public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Returns a filtered copy; the input bitmap is left as it is. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        filter.draw(new Canvas(result));
        return result;
    }
}
