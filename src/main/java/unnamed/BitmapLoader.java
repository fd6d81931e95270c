/*
 * Two decoders work the same way: they read only the image bounds, double a power-of-two sample
 * size while the image stays above the target, then decode again at that size. rotateFromExif is
 * separate: it reads the file's EXIF orientation and returns a rotated copy for 90, 180 and 270
 * degrees.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the editor's photo sampled down towards the screen size, and turns it upright by its
 * EXIF orientation.
 */
public class BitmapLoader {

    /**
     * Halves the sample size while both sides stay at least requiredSize.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int requiredSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();

        int scale = 1;
        // The smaller result side never drops below requiredSize. For example, a 4000x3000 image
        // with requiredSize 1000 gives scale 2, because 4000/4 is 1000 but 3000/4 is 750, so the
        // decoded image is 2000x1500.
        while (bounds.outWidth / (scale * 2) >= requiredSize && bounds.outHeight / (scale * 2) >= requiredSize) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(File file, int reqHeight, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int scale = 1;
        // Height and width are checked against separate targets. For example, outHeight 2400 and
        // outWidth 3200 with reqHeight 800 and reqWidth 600 stop at scale 2, since 2400/4 is 600,
        // which is below 800.
        while (options.outHeight / (scale * 2) >= reqHeight && options.outWidth / (scale * 2) >= reqWidth) {
            scale *= 2;
        }
        // The options object is reused, so inJustDecodeBounds must be cleared here; otherwise this
        // call would return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * The bitmap turned by the file's EXIF orientation; as it is when the file has none.
     */
    public static Bitmap rotateFromExif(File file, Bitmap bitmap) {
        int orientation;
        try {
            orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // An unreadable EXIF block leaves the bitmap as it is, the same as when the file has
            // no orientation tag.
            return bitmap;
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Normal orientation, undefined orientation and the mirrored orientations all return
            // the bitmap unchanged.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy has filtering on. For 90 and 270 degrees its width and height are
        // swapped relative to the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
