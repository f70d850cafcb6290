// Stands in for Play services' GoogleApiClient listener types.
package api;

import connection.ConnectionStatus;

public interface ApiClient {
    interface FailureListener {
        void onConnectionFailed(ConnectionStatus connectionResult);
    }
}
