// Stands in for the Mobile Ads SDK's context provider module.
package app.ads;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
