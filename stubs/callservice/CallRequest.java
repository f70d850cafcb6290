// Stands in for the request parcel of a Play services call service.
package callservice;

public class CallRequest {
}
