/*
 * Rebuilds a PayloadData from a Parcel in the safe-parcel layout. The object header gives the end
 * position, then tagged fields are read until that position, dispatching on each field id. Ids 1
 * to 4 and 6 are strings, 5 is a nested PayloadDetails read through its CREATOR, 7 is a Bundle,
 * and any other id is skipped. Fields absent from the parcel stay null when the constructor runs.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(p);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        PayloadDetails details = null;
        String str5 = null;
        Bundle bundle = null;

        // Fields may arrive in any order, and a repeated id overwrites the earlier value because
        // each case just reassigns.
        while (p.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    str = SafeParcelReader.createString(p, readHeader);
                    break;

                case 2:
                    str2 = SafeParcelReader.createString(p, readHeader);
                    break;

                case 3:
                    str3 = SafeParcelReader.createString(p, readHeader);
                    break;

                case 4:
                    str4 = SafeParcelReader.createString(p, readHeader);
                    break;

                case 5:
                    details = SafeParcelReader.createParcelable(p, readHeader, PayloadDetails.CREATOR);
                    break;

                case 6:
                    str5 = SafeParcelReader.createString(p, readHeader);
                    break;

                case 7:
                    bundle = SafeParcelReader.createBundle(p, readHeader);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(p, readHeader);
            }
        }

        // Throws if the read position does not end exactly where the header said, which rejects a
        // truncated or overlong object.
        SafeParcelReader.ensureAtEnd(p, validateObjectHeader);
        return new PayloadData(str, str2, str3, str4, details, str5, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Builds a PayloadData array of the requested length, with every slot null; a size of zero
        // gives an empty array.
        return new PayloadData[size];
    }
}
