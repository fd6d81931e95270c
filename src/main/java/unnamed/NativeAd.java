/*
 * Defines an abstract ad whose content comes from subclasses, with a nested image type exposing a
 * drawable, a URI and a scale.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

  public static abstract class Image {
    public abstract Drawable getDrawable();

    public abstract Uri getUri();

    public abstract double getScale();
  }

  protected abstract Object getContent();

}
