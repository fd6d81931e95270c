// Stand-in for Play services' safeparcel AbstractSafeParcelable.
package unnamed;

import android.os.Parcelable;

/**
 * Parcelable base of the ads library's classes; subclasses write themselves.
 */
public abstract class AbstractParcelable implements Parcelable {

  public int describeContents() {
    return 0;
  }
}
