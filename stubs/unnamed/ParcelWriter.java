// Stand-in for Play services' safeparcel writer (SafeParcelWriter).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as tagged fields: a header holding the object's size, then each field as a
 * header int (id in the low 16 bits, size in the high 16 bits, or 0xFFFF there and the size in
 * the next int) and its data. Read back by
 * {@link com.google.android.gms.common.internal.safeparcel.zzb}.
 */
public class ParcelWriter {

  /**
   * Writes a size placeholder and returns where the object's data starts.
   */
  public static int beginHeader(Parcel parcel) {
    // Writes no object-id header first, unlike the real writer; zzb reads it this way.
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /**
   * Fills in the size of the data written since start.
   */
  public static void finishHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  private static int beginField(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    return beginHeader(parcel);
  }

  /**
   * A null is written as a field of size 0 when writeNull is set, and left out otherwise.
   */
  private static void writeNull(Parcel parcel, int id, boolean writeNull) {
    if (writeNull) {
      parcel.writeInt(id);
    }
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    parcel.writeInt(4 << 16 | id);
    parcel.writeInt(value);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    if (value == null) {
      writeNull(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeString(value);
    finishHeader(parcel, start);
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    if (value == null) {
      writeNull(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    value.writeToParcel(parcel, flags);
    finishHeader(parcel, start);
  }
}
