package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResponseParcel extends safeparcel.ParcelableBase {
   public static final Parcelable.Creator<ResponseParcel> CREATOR = new ParcelCreator(0);
   public final int version;
   public final StringItemParcel payload;

   public ResponseParcel(int version, StringItemParcel payload) {
      this.version = version;
      this.payload = payload;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The position returned here is handed to finishVariableData at the end, so every field write must sit
      // between these two calls.
      int headerStart = SafeParcelWriter.beginVariableData(dest, 20293);
      // Field 1 is declared with 4 bytes to match the single writeInt that follows.
      SafeParcelWriter.writeHeader(dest, 1, 4);
      int version = this.version;
      dest.writeInt(version);
      StringItemParcel payload = this.payload;
      // Field 2 holds the payload and is written with the caller's flags.
      SafeParcelWriter.writeParcelable(dest, 2, payload, flags);
      SafeParcelWriter.finishVariableData(dest, headerStart);
   }
}
