// Stands in for Mobile Ads' AdError.
package ads;

import android.os.Parcelable;

public class AdError {
    public int code;
    public String message;
    public String domain;

    public Parcelable toParcel() {
        return null;
    }
}
