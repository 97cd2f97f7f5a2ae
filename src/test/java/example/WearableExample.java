/*
 * Acts as the remote side of a binder call. send builds a parcel and hands it, with a transaction
 * code, to a PendingResultCallback, which turns the payload into a result on the
 * WearablePendingResult it was built with. run sends a list of two item parcels with code 10 and a
 * status with text with code 7, then casts and prints each result.
 */
package example;

import android.os.Parcel;
import android.os.RemoteException;

import app.model.parcel.PendingResultCallback;
import app.model.parcel.StatusItemsParcel;
import app.model.parcel.StatusItemsResult;
import app.model.parcel.StatusTextParcel;
import app.model.parcel.StatusTextResult;
import app.model.parcel.StringItemParcel;
import app.model.parcel.WearablePendingResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the wearable service: sends a request result (code 10) and an event (code 7) to
 * PendingResultCallbacks, then prints what reached each pending result.
 * Run: mvn -q -B test -Dtest=WearableExample
 */
@RunWith(RobolectricTestRunner.class)
public class WearableExample {
    static void send(PendingResultCallback callback, int code, android.os.Parcelable payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Order matters: the interface token, then 1 as the marker for a non-null parcelable, then
        // the payload's fields, which the reading side takes in that order.
        data.writeInterfaceToken("com.google.android.gms.wearable.internal.IWearableCallbacks");
        data.writeInt(1);
        payload.writeToParcel(data, 0);
        boolean handled = callback.transact(code, data, reply, 0);
        // Rethrows any exception the callback wrote into the reply, so a failure inside the
        // callback surfaces here.
        reply.readException();
        System.out.println("code " + code + " handled: " + handled);
    }

    @Test
    public void run() throws RemoteException {
        WearablePendingResult requests = new WearablePendingResult();
        // A raw list of StringItemParcel values, passed to StatusItemsParcel as its items.
        ArrayList items = new ArrayList(Arrays.asList(new StringItemParcel("node-1"), new StringItemParcel("node-2")));
        send(new PendingResultCallback(requests, 0), 10, new StatusItemsParcel(0, items));
        StatusItemsResult result = (StatusItemsResult) requests.result;
        System.out.println("request result: status " + result.status.statusCode + ", items " + result.items);

        WearablePendingResult events = new WearablePendingResult();
        send(new PendingResultCallback(events, 1), 7, new StatusTextParcel(4002, "capability changed"));
        StatusTextResult event = (StatusTextResult) events.result;
        System.out.println("event: status " + event.status.statusCode + ", text \"" + event.text + "\"");
    }
}
