// Stand-in for the Play services library's safe-parcelable base class; only the members this project calls.
package base;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
