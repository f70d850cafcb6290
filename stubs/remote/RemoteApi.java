// Stands in for a Play services internal API descriptor (the telemetry logging API).
package remote;

import account.ServiceOptions;
import api.ApiDescriptor;

public class RemoteApi {
    public static final ApiDescriptor<ServiceOptions> API = new ApiDescriptor<>();
}
