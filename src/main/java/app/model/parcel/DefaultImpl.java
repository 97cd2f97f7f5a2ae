/*
 * Gives WearableCallbackStub an onCompleted that does nothing when called.
 */
package app.model.parcel;

public final class DefaultImpl extends WearableCallbackStub {
    @Override
    public final void onCompleted() {
        // Nothing to do.
    }
}
