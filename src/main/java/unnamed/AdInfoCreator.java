/*
 * Serializes AdInfo as tagged fields and rebuilds it from them. writeAdInfo writes ids 1 to 9
 * inside a header, and readFromParcel loops over tagged entries until the recorded end, filling
 * locals by id. The ids written and the switch cases must stay in step, or a field's value falls
 * into the default branch instead of its variable.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public class AdInfoCreator implements Parcelable.Creator {

  static void writeAdInfo(AdInfo info, Parcel parcel, int flags) {
    // The start position returned here must be passed to finishHeader after the last field is
    // written.
    int headerStart = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, info.versionCode);
    ParcelWriter.writeString(parcel, 2, info.stringField2, false);
    ParcelWriter.writeString(parcel, 3, info.stringField3, false);
    ParcelWriter.writeString(parcel, 4, info.stringField4, false);
    ParcelWriter.writeString(parcel, 5, info.stringField5, false);
    ParcelWriter.writeString(parcel, 6, info.stringField6, false);
    ParcelWriter.writeString(parcel, 7, info.stringField7, false);
    ParcelWriter.writeString(parcel, 8, info.stringField8, false);
    ParcelWriter.writeParcelable(parcel, 9, info.intent, flags, false);
    ParcelWriter.finishHeader(parcel, headerStart);
  }

  public AdInfo readFromParcel(Parcel parcel) {
    int end = zzb.b(parcel);
    // Locals start at 0 or null, so an id absent from the parcel yields that default in the built
    // AdInfo.
    int versionCode = 0;
    String stringField2 = null;
    String stringField3 = null;
    String stringField4 = null;
    String stringField5 = null;
    String stringField6 = null;
    String stringField7 = null;
    String stringField8 = null;
    Intent intent = null;

    // Entries may arrive in any order, because each pass reads one header and dispatches on the id
    // taken from it.
    while (parcel.dataPosition() < end) {
      int header = zzb.a(parcel);
      switch (zzb.a(header)) {
        case 1:
          versionCode = zzb.b(parcel, header);
          break;
        case 2:
          stringField2 = zzb.a_9(parcel, header);
          break;
        case 3:
          stringField3 = zzb.a_9(parcel, header);
          break;
        case 4:
          stringField4 = zzb.a_9(parcel, header);
          break;
        case 5:
          stringField5 = zzb.a_9(parcel, header);
          break;
        case 6:
          stringField6 = zzb.a_9(parcel, header);
          break;
        case 7:
          stringField7 = zzb.a_9(parcel, header);
          break;
        case 8:
          stringField8 = zzb.a_9(parcel, header);
          break;
        case 9:
          intent = zzb.a(parcel, header, Intent.CREATOR);
          break;
        default:
          zzb.a_12(parcel, header);
      }
    }

    // A position past end means the reads consumed more than the recorded size. This is raised as
    // an exception rather than returning partly read data.
    if (parcel.dataPosition() != end) {
      throw new zzb.zza("Overread allowed size end=" + end, parcel);
    } else {
      return new AdInfo(versionCode, stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, intent);
    }
  }

  public AdInfo[] createArray(int size) {
    return new AdInfo[size];
  }

  /**
   * The Creator is implemented raw, so these Object-typed overrides delegate to the typed methods.
   */
  @Override
  public Object createFromParcel(Parcel parcel) {
    return this.readFromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return this.createArray(size);
  }
}
