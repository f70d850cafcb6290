// Stands in for the measurement SDK's upload callback.
package k5;

import java.util.List;
import java.util.Map;

public interface UploadCallback {
    void onUploadResponse(String appId, int statusCode, Throwable error, byte[] response,
            Map<String, List<String>> headers);
}
