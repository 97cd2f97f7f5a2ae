/*
 * Fulfils the Parcelable.Creator contract for types whose contents are ignored. createFromParcel
 * jumps past one whole SafeParcel object and returns whatever the supplier makes, and newArray
 * delegates to the array factory.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * Creator for types whose fields nothing reads: it consumes one safe-parcel object and returns a
 * new instance of the type.
 */
public final class SkippingCreator<T> implements Parcelable.Creator<T> {
    private final Supplier<T> make;
    private final IntFunction<T[]> arrays;

    public SkippingCreator(Supplier<T> make, IntFunction<T[]> arrays) {
        this.make = make;
        this.arrays = arrays;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object's header and returns its end position. Moving
        // there skips every field, so the next read starts after this object.
        parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
        return this.make.get();
    }

    @Override
    public T[] newArray(int size) {
        return this.arrays.apply(size);
    }
}
