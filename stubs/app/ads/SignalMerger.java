// Stands in for the Mobile Ads SDK's merger of collected signals.
package app.ads;

import java.util.List;

public class SignalMerger {
    public SignalMerger(List results, Object context) {
    }
}
