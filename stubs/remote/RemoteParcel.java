// Stand-in for the Play services library's parcel of an unknown type; only the members this project calls.
package remote;

import android.os.Parcel;

/** Nothing requests a type outside 0-23, so it reads nothing. */
public final class RemoteParcel {
    public RemoteParcel(Parcel parcel) {
    }
}
