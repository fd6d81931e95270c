package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Screen-blends a bokeh overlay, given with setBitmap, over the image.
 */
public class BokehFilter extends GPUImageTwoInputFilter {
}
