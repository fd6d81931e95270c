// Stand-in for Play services' safeparcel reader (SafeParcelReader, obfuscated as zzb).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written by unnamed.ParcelWriter: fields are found by id, in any order, up to
 * the end the object's header gives.
 */
public class zzb {

  /**
   * Thrown for a parcel that does not hold what its headers say.
   */
  public static class zza extends RuntimeException {
    public zza(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
  }

  /**
   * Reads the object's header and returns the position where the object ends.
   */
  public static int b(Parcel parcel) {
    // Reads a bare size; the real reader also checks an object-id header first.
    int size = parcel.readInt();
    int end = parcel.dataPosition() + size;
    if (size < 0 || end > parcel.dataSize()) {
      throw new zza("Size read is invalid end=" + end, parcel);
    }
    return end;
  }

  /**
   * Reads a field's header.
   */
  public static int a(Parcel parcel) {
    return parcel.readInt();
  }

  /**
   * The field id in a field header.
   */
  public static int a(int header) {
    return header & 0xFFFF;
  }

  private static int size(Parcel parcel, int header) {
    if ((header & 0xFFFF0000) == 0xFFFF0000) {
      return parcel.readInt();
    }
    return header >>> 16;
  }

  /**
   * Reads an int field.
   */
  public static int b(Parcel parcel, int header) {
    // Size ignored here; the real reader throws unless it is 4.
    size(parcel, header);
    return parcel.readInt();
  }

  /**
   * Reads a String field; a field of size 0 is null.
   */
  public static String a_9(Parcel parcel, int header) {
    int size = size(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    String value = parcel.readString();
    parcel.setDataPosition(start + size);
    return value;
  }

  /**
   * Reads a Parcelable field with its creator; a field of size 0 is null.
   */
  public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = size(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    T value = creator.createFromParcel(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }

  /**
   * Skips a field whose id the reader does not know.
   */
  public static void a_12(Parcel parcel, int header) {
    int size = size(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }
}
