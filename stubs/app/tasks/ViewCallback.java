// Stands in for a Mobile Ads SDK callback of an ad view's attach, hide and show.
package app.tasks;

import android.view.View;

public interface ViewCallback {
    void attachView(View view);

    void onHide();

    void onShow();
}
