/*
 * Drives WearableCallbackStub subclasses through Binder.transact the way the wearable service
 * would, with send building each request parcel by hand. The first test checks that a
 * PendingResultCallback delivers a result for the one code its mode accepts, and that it keeps
 * that first result when the same code arrives again. The second test checks four refusals: codes
 * of the other mode and code 2 throw, a foreign interface descriptor is refused with
 * SecurityException, and an unknown code returns false. None of these refusals completes the
 * pending result.
 */
package app.model.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackStubTest {
    static final String DESCRIPTOR = "com.google.android.gms.wearable.internal.IWearableCallbacks";

    /** The wearable service's side: descriptor, presence flag, payload (null: an empty object). */
    static boolean send(WearableCallbackStub stub, int code, String descriptor, Parcelable payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeInt(1);
        if (payload != null) {
            payload.writeToParcel(data, 0);
        } else {
            // Writes an object header and closes it at once, which gives a payload with no fields.
            SafeParcelWriter.finishVariableData(data, SafeParcelWriter.beginVariableData(data, 20293));
        }
        boolean handled = stub.transact(code, data, reply, 0);
        if (handled) {
            // readException turns a failure that the stub recorded in the reply back into a thrown
            // exception, so it surfaces in the caller.
            reply.readException();
        }
        return handled;
    }

    @Test
    public void callbacksCompleteThePendingResultOnce() throws RemoteException {
        WearablePendingResult requests = new WearablePendingResult();
        PendingResultCallback requestCallback = new PendingResultCallback(requests, 0);
        StringItemParcel item = new StringItemParcel("item");
        // Mode 0 takes code 10 with a status and an item list; status code 3 and the items reach
        // the result unchanged.
        assertTrue(send(requestCallback, 10, DESCRIPTOR, new StatusItemsParcel(3, ParcelTest.list(item))));
        StatusItemsResult items = (StatusItemsResult) requests.result;
        assertEquals(3, items.status.statusCode);
        assertEquals(Arrays.asList(item), items.items);
        assertTrue(send(requestCallback, 10, DESCRIPTOR, new StatusItemsParcel(4, null)));
        // The second answer, with status 4, is dropped, and the same result object stays.
        assertSame(items, requests.result);

        WearablePendingResult events = new WearablePendingResult();
        PendingResultCallback eventCallback = new PendingResultCallback(events, 1);
        assertTrue(send(eventCallback, 7, DESCRIPTOR, new StatusTextParcel(5, "event")));
        StatusTextResult result = (StatusTextResult) events.result;
        assertEquals(5, result.status.statusCode);
        assertEquals("event", result.text);
        assertTrue(send(eventCallback, 7, DESCRIPTOR, new StatusTextParcel(6, "again")));
        assertSame(result, events.result);

        assertTrue(send(new DefaultImpl(), 11, DESCRIPTOR, new Status(0, "done", null, null)));
    }

    @Test
    public void unsupportedCodesAndWrongDescriptorsAreRefused() throws RemoteException {
        WearablePendingResult pending = new WearablePendingResult();
        PendingResultCallback callback = new PendingResultCallback(pending, 0);
        assertThrows(UnsupportedOperationException.class, () -> send(callback, 2, DESCRIPTOR, null));
        // Code 7 is handled only in mode 1, so a mode-0 callback refuses it.
        assertThrows(UnsupportedOperationException.class, () -> send(callback, 7, DESCRIPTOR, new StatusTextParcel(0, "")));
        assertThrows(SecurityException.class, () -> send(callback, 10, "other.Interface", new StatusItemsParcel(0, null)));
        assertFalse(send(callback, 1, DESCRIPTOR, null));
        assertNull(pending.result);
    }
}
