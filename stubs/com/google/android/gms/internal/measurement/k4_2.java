// Stand-in for the Play services library's remote write request (renamed k4_2); only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import features.ApiFeature;
import tasks.TaskSource;

/** A request run by BestEffortCallback; the host supplies the remote call. */
public abstract class k4_2 {
    /** Auto-resolve missing features. */
    public final boolean a;
    /** Features the request needs, or null. */
    public final ApiFeature[] b;

    public k4_2(boolean autoResolve, ApiFeature[] features) {
        this.a = autoResolve;
        this.b = features;
    }

    /** Does the remote call and completes the source. */
    public abstract void a(Object client, TaskSource source) throws RemoteException;
}
