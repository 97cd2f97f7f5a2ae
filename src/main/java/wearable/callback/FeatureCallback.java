/*
 * Abstract ApiCallback whose subclasses report, for a given ConnectionManager, which ApiFeature
 * values they need and whether missing ones should be resolved automatically.
 */
package wearable.callback;

import features.ApiFeature;

/**
 * An ApiCallback that can say which features it needs from the connection.
 */
public abstract class FeatureCallback extends ApiCallback {
    public FeatureCallback(int type) {
        super(type);
    }

    public abstract boolean shouldAutoResolveMissingFeatures(ConnectionManager connection);

    public abstract ApiFeature[] getRequiredFeatures(ConnectionManager connection);
}
