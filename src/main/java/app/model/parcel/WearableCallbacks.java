/*
 * Receives the three wearable callbacks: a request result with its items, a bare completion, and
 * an event with status and text.
 */
package app.model.parcel;

/**
 * The wearable callbacks that WearableCallbackStub dispatches: code 10, code 11 and code 7.
 */
public interface WearableCallbacks {
    void onRequestResult(StatusItemsParcel response);

    void onCompleted();

    void onEvent(StatusTextParcel event);
}
