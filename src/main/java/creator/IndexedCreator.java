/*
 * Rebuilds the wearable layer's parcel types from SafeParcel data, choosing the type by the number
 * given at construction. Each case validates the object header to find its end, then reads one
 * field header at a time and dispatches on its field id, skipping ids it does not know. It then
 * checks that it stopped exactly at the end before calling the type's constructor. newArray uses
 * the same numbers, so each number must name the same type in both methods.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.CapabilityInfo;
import app.model.parcel.StatusItemsParcel;
import app.model.parcel.StatusTextParcel;
import app.model.parcel.StringItemParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Readers of the wearable layer's own types, by type number: 1 StringItemParcel,
 * 2 StatusItemsParcel, 3 StatusTextParcel, 4 CapabilityInfo. Unlike ParcelCreator, any other
 * number is refused.
 */
public final class IndexedCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. Each CREATOR passes its own number, which must match a case below.
     */
    public final int type;

    public IndexedCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 1: {
                // validateObjectHeader returns the position just past this object, which bounds
                // the field loop.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Stays null when field 1 is absent, instead of failing.
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps the low 16 bits of the header, the field id. The helpers
                    // below use the whole header to find the field's size.
                    switch ((char) header) {
                        case 1:
                            value = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped by their size, so objects written with extra
                            // fields still read.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws if reading went past the object's end, meaning a field size disagreed
                // with the data.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringItemParcel(value);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // statusCode stays 0 and items stays null when their fields are absent.
                int statusCode = 0;
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            statusCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Each list element is read through StringItemParcel's own creator,
                            // type 1.
                            items = SafeParcelReader.createTypedList(parcel, header, StringItemParcel.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StatusItemsParcel(statusCode, items);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int statusCode = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // These ids match what StatusTextParcel.writeToParcel writes; field 1
                        // falls to the skip branch.
                        case 2:
                            statusCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StatusTextParcel(statusCode, text);
            }
            case 4: {
                // CapabilityInfo.writeToParcel writes the name as field 2 and the entries as field 3.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Both stay null when their fields are absent.
                String name = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            // Entries are decoded with StringItemParcel's creator, so each one
                            // must be in that one-string layout.
                            entries = SafeParcelReader.createTypedList(parcel, header, StringItemParcel.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CapabilityInfo(name, entries);
            }
            default:
                // A number outside 1..4 fails at the first read instead of returning null.
                throw new IllegalArgumentException("Unknown type " + this.type);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array's element type follows the same numbers, so a typed list of these objects gets
        // an array of the right class.
        switch (this.type) {
            case 1:
                return new StringItemParcel[i];
            case 2:
                return new StatusItemsParcel[i];
            case 3:
                return new StatusTextParcel[i];
            case 4:
                return new CapabilityInfo[i];
            default:
                throw new IllegalArgumentException("Unknown type " + this.type);
        }
    }
}
