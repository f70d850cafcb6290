// Stands in for the GmsClient of a Play services call service.
package callservice;

public class CallClient extends com.google.android.gms.common.internal.a_2 {
}
