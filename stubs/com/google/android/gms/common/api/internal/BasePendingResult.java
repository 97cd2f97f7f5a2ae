// Stand-in for the Play services library's BasePendingResult (a result set once); only the members this project calls.
package com.google.android.gms.common.api.internal;

public class BasePendingResult {
    /** The result, null until set. */
    public Object result;

    /**
     * Only stores the value, whereas Play services also wakes waiting callers and runs registered
     * result callbacks.
     */
    public void setResult(Object result) {
        if (this.result != null) {
            throw new IllegalStateException("Result already set");
        }
        this.result = result;
    }
}
