// Stands in for the GmsClient of a Play services internal API (telemetry logging).
package remote;

public class RemoteClient extends com.google.android.gms.common.internal.a_2 {
}
