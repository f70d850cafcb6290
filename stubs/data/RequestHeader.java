// Stands in for the request header parcel of a Play services call service.
package data;

import android.os.Parcel;

public class RequestHeader {
    public RequestHeader(String first, String second) {
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
