// Stand-in for the Play services library's ApiException (a failed Status); only the members this project calls.
package errors;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null status message shows here as the text null, whereas the library's ApiException
        // puts an empty string in its place.
        super(status.statusCode + ": " + status.message);
        this.status = status;
    }
}
