package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.CapabilityInfo;
import app.model.parcel.StartOverDialogListener;
import app.model.parcel.StatusTextParcel;
import app.model.parcel.StepAnimationListener;
import com.google.android.gms.internal.measurement.b4_2;

import java.util.ArrayList;

/**
 * Readers of the wearable layer's own types, by type number: 1 StartOverDialogListener,
 * 2 StepAnimationListener, 3 StatusTextParcel, 4 CapabilityInfo. Unlike ParcelCreator, any other
 * number is refused.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int type;

    public IndexedCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 1: {
                int end = b4_2.H(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = b4_2.o(parcel, header);
                            break;
                        default:
                            b4_2.E(parcel, header);
                            break;
                    }
                }
                b4_2.s(parcel, end);
                return new StartOverDialogListener(value);
            }
            case 2: {
                int end = b4_2.H(parcel);
                int statusCode = 0;
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            statusCode = b4_2.B(parcel, header);
                            break;
                        case 2:
                            items = b4_2.r(parcel, header, StartOverDialogListener.CREATOR);
                            break;
                        default:
                            b4_2.E(parcel, header);
                            break;
                    }
                }
                b4_2.s(parcel, end);
                return new StepAnimationListener(statusCode, items);
            }
            case 3: {
                int end = b4_2.H(parcel);
                int statusCode = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            statusCode = b4_2.B(parcel, header);
                            break;
                        case 3:
                            text = b4_2.o(parcel, header);
                            break;
                        default:
                            b4_2.E(parcel, header);
                            break;
                    }
                }
                b4_2.s(parcel, end);
                return new StatusTextParcel(statusCode, text);
            }
            case 4: {
                // CapabilityInfo.writeToParcel writes the name as field 2 and the entries as field 3.
                int end = b4_2.H(parcel);
                String name = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = b4_2.o(parcel, header);
                            break;
                        case 3:
                            entries = b4_2.r(parcel, header, StartOverDialogListener.CREATOR);
                            break;
                        default:
                            b4_2.E(parcel, header);
                            break;
                    }
                }
                b4_2.s(parcel, end);
                return new CapabilityInfo(name, entries);
            }
            default:
                throw new IllegalArgumentException("Unknown type " + this.type);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 1:
                return new StartOverDialogListener[i];
            case 2:
                return new StepAnimationListener[i];
            case 3:
                return new StatusTextParcel[i];
            case 4:
                return new CapabilityInfo[i];
            default:
                throw new IllegalArgumentException("Unknown type " + this.type);
        }
    }
}
