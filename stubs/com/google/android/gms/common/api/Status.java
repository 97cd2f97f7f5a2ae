// Stand-in for the Play services library's Status (result code, message, resolution); only the members this project calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.l4_2;

import base.BaseParcelable;

/** Layout: 1 code, 2 message, 3 resolution. */
public final class Status extends BaseParcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            int end = b4_2.H(parcel);
            int code = 0;
            String message = null;
            PendingIntent resolution = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        code = b4_2.B(parcel, header);
                        break;
                    case 2:
                        message = b4_2.o(parcel, header);
                        break;
                    case 3:
                        resolution = b4_2.n(parcel, header, PendingIntent.CREATOR);
                        break;
                    default:
                        b4_2.E(parcel, header);
                        break;
                }
            }
            b4_2.s(parcel, end);
            return new Status(code, message, resolution, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int statusCode;
    public final String message;
    /** The resolution; non-null means the caller can resolve the failure. */
    public final PendingIntent r;

    /** The connection result is not kept: nothing here reads it. */
    public Status(int statusCode, String message, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.message = message;
        this.r = resolution;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = l4_2.A(parcel, 20293);
        l4_2.z(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        l4_2.s(parcel, 2, this.message);
        l4_2.r(parcel, 3, this.r, flags);
        l4_2.D(parcel, start);
    }
}
