/*
 * Rebuilds an EventParcel from a Parcel by reading tagged fields until the end position that the
 * header gives. Fields may arrive in any order, and any that are absent keep their starting values
 * of null, 0 or false. Field ids the switch does not know are skipped rather than rejected. After
 * the loop, ensureAtEnd checks that reading stopped at that end position.
 */
package app.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader.readHeader(parcel);
        long j = 0;
        long j2 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Bundle bundle = null;
        String str5 = null;
        boolean z = false;
        int i = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits of the header as the field id; for example, a
            // header of 0x00080003 selects field 3, a long.
            switch ((char) readInt) {
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                case 8:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    j2 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 10:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 11:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, r);
        return new EventParcel(str, j, str2, str3, str4, bundle, z, j2, str5, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParcel[i];
    }
}
