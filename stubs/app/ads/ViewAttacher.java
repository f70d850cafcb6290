// Stands in for a Mobile Ads SDK component that attaches to a view.
package app.ads;

import android.view.View;

public interface ViewAttacher {
    void attach(View view);
}
