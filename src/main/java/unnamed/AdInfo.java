/*
 * Holds a version code, seven optional strings and an optional Intent as an immutable parcelable
 * value. Writing is handed to AdInfoCreator, and the CREATOR instance of that class rebuilds the
 * value by field id.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@AdsInternal
public final class AdInfo extends AbstractParcelable {

  /**
   * Parcel looks up a public static field named CREATOR to rebuild instances, so this field's name
   * and modifiers must not change.
   */
  public static final Parcelable.Creator<AdInfo> CREATOR = new AdInfoCreator();
  public final int versionCode;
  public final String stringField2;
  public final String stringField3;
  public final String stringField4;
  public final String stringField5;
  public final String stringField6;
  public final String stringField7;
  public final String stringField8;
  public final Intent intent;

  public AdInfo(int versionCode, String stringField2, String stringField3, String stringField4, String stringField5, String stringField6, String stringField7, String stringField8, Intent intent) {
    this.versionCode = versionCode;
    this.stringField2 = stringField2;
    this.stringField3 = stringField3;
    this.stringField4 = stringField4;
    this.stringField5 = stringField5;
    this.stringField6 = stringField6;
    this.stringField7 = stringField7;
    this.stringField8 = stringField8;
    this.intent = intent;
  }

  public AdInfo(Intent intent) {
    // Carries only an Intent and leaves every string null.
    this(2, null, null, null, null, null, null, null, intent);
  }

  public AdInfo(String stringField2, String stringField3, String stringField4, String stringField5, String stringField6, String stringField7, String stringField8) {
    // Carries only strings with a null Intent. Both convenience constructors fix the version code
    // at 2, so the int constructor is the only way to set another value.
    this(2, stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, null);
  }

  public void writeToParcel(Parcel parcel, int flags) {
    AdInfoCreator.writeAdInfo(this, parcel, flags);
  }
}
