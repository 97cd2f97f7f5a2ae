// Stand-in for the AIDL helper that rejects unsupported binder calls; only the members this project calls.
package binder;

import android.os.Parcel;

import parcelio.ParcelReader;

public final class BinderErrors {
    private BinderErrors() {
    }

    /** Checks the arguments were fully read, then gives the exception to throw. */
    public static RuntimeException unsupported(Parcel data) {
        ParcelReader.requireFullyRead(data);
        return new UnsupportedOperationException();
    }
}
