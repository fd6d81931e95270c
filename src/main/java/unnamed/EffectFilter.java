package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Screen-blends an effect overlay, given with setBitmap, over the image.
 */
public class EffectFilter extends GPUImageTwoInputFilter {
}
