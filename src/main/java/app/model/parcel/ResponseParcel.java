package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.l4_2;

public final class ResponseParcel extends safeparcel.ParcelableBase {
   public static final Parcelable.Creator<ResponseParcel> CREATOR = new ParcelCreator(0);
   public final int version;
   public final StartOverDialogListener payload;

   public ResponseParcel(int version, StartOverDialogListener payload) {
      this.version = version;
      this.payload = payload;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The position returned here is handed to D at the end, so every field write must sit
      // between these two calls.
      int headerStart = l4_2.A(dest, 20293);
      // Field 1 is declared with 4 bytes to match the single writeInt that follows.
      l4_2.z(dest, 1, 4);
      int version = this.version;
      dest.writeInt(version);
      StartOverDialogListener payload = this.payload;
      // Field 2 holds the payload and is written with the caller's flags.
      l4_2.r(dest, 2, payload, flags);
      l4_2.D(dest, headerStart);
   }
}
