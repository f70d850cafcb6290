// Stands in for the Mobile Ads SDK's chunk queue owner.
package ads.activeview;

import com.google.android.gms.internal.ads.u4_2;

public class StreamSink {
    public u4_2 queue;
}
