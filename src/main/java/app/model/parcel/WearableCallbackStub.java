/*
 * Binder stub that receives IWearableCallbacks transactions and unpacks each argument parcel into
 * a call on an overridable method. For ordinary codes, onTransact checks the interface token and
 * then reads the argument for the code. For codes 7, 10 and 11 it requires the parcel to be fully
 * consumed and then calls onEvent, onRequestResult or onCompleted. Every other listed code reads
 * its argument and then throws the exception built by BinderErrors.unsupported. The three dispatch
 * targets throw UnsupportedOperationException here, so a subclass must override whichever ones its
 * transactions will reach.
 */
package app.model.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import binder.BinderErrors;
import parcelio.ParcelReader;

/**
 * Serves as its own IInterface: the constructor attaches this object under the descriptor string
 * and asBinder returns this, so Binder and local callers share one instance.
 */
public abstract class WearableCallbackStub extends Binder implements WearableCallbacks, IInterface{
   public WearableCallbackStub() {
      super();
      // getInterfaceDescriptor in onTransact returns this string, so the token a caller writes
      // must match it exactly or enforceInterface rejects the transaction.
      this.attachInterface(this, "com.google.android.gms.wearable.internal.IWearableCallbacks");
   }

   /**
    * Target of code 10; PendingResultCallback overrides it for its kind 0 and otherwise falls back
    * to this throwing version.
    */
   @Override
   public void onRequestResult(StatusItemsParcel response) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   /**
    * Reached through code 11; it throws unless a subclass overrides it, after the Status argument
    * has already been read.
    */
   @Override
   public void onCompleted() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // codes above the last call transaction are offered to Binder first
      if(code > 16777215) {
         // If Binder does not handle a high code, control falls into the switch without
         // enforceInterface; no case matches such a code, so handled stays false and onTransact
         // returns false.
         boolean handledBySuper = super.onTransact(code, data, reply, flags);
         if(handledBySuper) {
            return true;
         }
      } else {
         // Ordinary codes must carry the interface token first; enforceInterface throws
         // SecurityException when the token in data differs from this stub's descriptor.
         String descriptor = this.getInterfaceDescriptor();
         data.enforceInterface(descriptor);
      }

      boolean handled;
      switch(code) {
      // Codes with no case, such as 1, 21 or 24, return false with nothing written to reply.
      default: {
         handled = false;
         break;
      }
      case 2: {
         // Unsupported codes read their argument first and then throw; the value read is not used,
         // and reply gets no writeNoException.
         Callback2Parcel response = (Callback2Parcel) ParcelReader.readParcelable(data, Callback2Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 3: {
         Callback3Parcel response = (Callback3Parcel) ParcelReader.readParcelable(data, Callback3Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 4: {
         Callback4Parcel response = (Callback4Parcel) ParcelReader.readParcelable(data, Callback4Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 5: {
         DataHolder holder = (DataHolder) ParcelReader.readParcelable(data, DataHolder.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 6: {
         Callback6Parcel response = (Callback6Parcel) ParcelReader.readParcelable(data, Callback6Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 7: {
         StatusTextParcel event = (StatusTextParcel) ParcelReader.readParcelable(data, StatusTextParcel.CREATOR);
         // Runs before onEvent, so any check it makes on the remaining data happens before the
         // callback is reached.
         ParcelReader.requireFullyRead(data);
         this.onEvent(event);
         // Setting handled here, rather than returning, sends the flow to the writeNoException
         // step below.
         handled = true;
         break;
      }
      case 8: {
         Callback8Parcel response = (Callback8Parcel) ParcelReader.readParcelable(data, Callback8Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 9: {
         Callback9Parcel response = (Callback9Parcel) ParcelReader.readParcelable(data, Callback9Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 10: {
         // Code 10 follows the same read, check and dispatch order as code 7, passing the
         // StatusItemsParcel to onRequestResult.
         StatusItemsParcel response = (StatusItemsParcel) ParcelReader.readParcelable(data, StatusItemsParcel.CREATOR);
         ParcelReader.requireFullyRead(data);
         this.onRequestResult(response);
         handled = true;
         break;
      }
      case 11: {
         // The Status is read so the parcel can be checked as consumed, but onCompleted takes no
         // argument and the status is dropped.
         Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
         ParcelReader.requireFullyRead(data);
         this.onCompleted();
         handled = true;
         break;
      }
      case 12: {
         Callback12Parcel response = (Callback12Parcel) ParcelReader.readParcelable(data, Callback12Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 13: {
         Callback13Parcel response = (Callback13Parcel) ParcelReader.readParcelable(data, Callback13Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 14: {
         Callback14Parcel response = (Callback14Parcel) ParcelReader.readParcelable(data, Callback14Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 15: {
         Callback15Parcel response = (Callback15Parcel) ParcelReader.readParcelable(data, Callback15Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 16: {
         Callback15Parcel response = (Callback15Parcel) ParcelReader.readParcelable(data, Callback15Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 17: {
         Callback17Parcel response = (Callback17Parcel) ParcelReader.readParcelable(data, Callback17Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 18: {
         Callback18Parcel response = (Callback18Parcel) ParcelReader.readParcelable(data, Callback18Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 19: {
         Callback19Parcel response = (Callback19Parcel) ParcelReader.readParcelable(data, Callback19Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 20: {
         Callback20Parcel response = (Callback20Parcel) ParcelReader.readParcelable(data, Callback20Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 22: {
         Callback22Parcel response = (Callback22Parcel) ParcelReader.readParcelable(data, Callback22Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 23: {
         Callback23Parcel response = (Callback23Parcel) ParcelReader.readParcelable(data, Callback23Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 26: {
         Callback26Parcel response = (Callback26Parcel) ParcelReader.readParcelable(data, Callback26Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 27: {
         Callback27Parcel response = (Callback27Parcel) ParcelReader.readParcelable(data, Callback27Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 28: {
         Callback28Parcel response = (Callback28Parcel) ParcelReader.readParcelable(data, Callback28Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 29: {
         Callback29Parcel response = (Callback29Parcel) ParcelReader.readParcelable(data, Callback29Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 30: {
         Callback30Parcel response = (Callback30Parcel) ParcelReader.readParcelable(data, Callback30Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 34: {
         Callback34Parcel response = (Callback34Parcel) ParcelReader.readParcelable(data, Callback34Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 35: {
         Callback35Parcel response = (Callback35Parcel) ParcelReader.readParcelable(data, Callback35Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 36: {
         Callback36Parcel response = (Callback36Parcel) ParcelReader.readParcelable(data, Callback36Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 37: {
         Callback37Parcel response = (Callback37Parcel) ParcelReader.readParcelable(data, Callback37Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 38: {
         Callback38Parcel response = (Callback38Parcel) ParcelReader.readParcelable(data, Callback38Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 39: {
         Callback39Parcel response = (Callback39Parcel) ParcelReader.readParcelable(data, Callback39Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 40: {
         Callback40Parcel response = (Callback40Parcel) ParcelReader.readParcelable(data, Callback40Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 41: {
         Callback41Parcel response = (Callback41Parcel) ParcelReader.readParcelable(data, Callback41Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 42: {
         Callback42Parcel response = (Callback42Parcel) ParcelReader.readParcelable(data, Callback42Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 43: {
         Callback43Parcel response = (Callback43Parcel) ParcelReader.readParcelable(data, Callback43Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 46: {
         Callback46Parcel response = (Callback46Parcel) ParcelReader.readParcelable(data, Callback46Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 47: {
         IntPairByteArrayParcel response = (IntPairByteArrayParcel) ParcelReader.readParcelable(data, IntPairByteArrayParcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 48: {
         CountedList response = (CountedList) ParcelReader.readParcelable(data, CountedList.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 49: {
         Callback49Parcel response = (Callback49Parcel) ParcelReader.readParcelable(data, Callback49Parcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      case 50: {
         ResponseParcel response = (ResponseParcel) ParcelReader.readParcelable(data, ResponseParcel.CREATOR);
         throw BinderErrors.unsupported(data);
      }
      }

      // Only dispatched codes get writeNoException; paths that throw leave reply unwritten, and
      // paths returning false write nothing.
      if(handled) {
         reply.writeNoException();
      }
      return handled;
   }

   /**
    * Target of code 7; PendingResultCallback overrides it for kind 1 and otherwise calls back to
    * this throwing version.
    */
   @Override
   public void onEvent(StatusTextParcel event) {
      throw new UnsupportedOperationException();
   }
}
