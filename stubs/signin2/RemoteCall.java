// Stands in for Play services' TaskApiCall and its Builder.
package signin2;

import api.ApiDescriptor;
import connection.FeatureInfo;
import tasks.PromiseSource;

public abstract class RemoteCall {
    /**
     * All three arguments are dropped; Play services' TaskApiCall keeps them.
     */
    public RemoteCall(FeatureInfo[] features, boolean automaticallyResolve, int resolutionActivitiesRequestCode) {
    }

    public abstract void handleRequest(ApiDescriptor.ClientHandle client, PromiseSource completer);

    public static class Builder {
        public Object action;
    }
}
