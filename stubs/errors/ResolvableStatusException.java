// Stand-in for the Play services library's ResolvableApiException (a failed Status with a resolution).
package errors;

import com.google.android.gms.common.api.Status;

public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
