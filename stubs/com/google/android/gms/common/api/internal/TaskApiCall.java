// Stand-in for the Play services library's TaskApiCall (a request's remote call); only the members this project calls.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import features.ApiFeature;
import tasks.TaskSource;

/** A request run by BestEffortCallback; the host supplies the remote call. */
public abstract class TaskApiCall {
    /** Auto-resolve missing features. */
    public final boolean autoResolveMissingFeatures;
    /** Features the request needs, or null. */
    public final ApiFeature[] features;

    public TaskApiCall(boolean autoResolve, ApiFeature[] features) {
        this.autoResolveMissingFeatures = autoResolve;
        this.features = features;
    }

    /** Does the remote call and completes the source. */
    public abstract void doExecute(Object client, TaskSource source) throws RemoteException;
}
