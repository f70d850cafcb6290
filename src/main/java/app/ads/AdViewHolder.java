/*
 * Abstract ad component that subclasses complete: they supply the view, bind ad container data
 * into a parent group, release resources and report two ads, a position and a controller.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

public abstract class AdViewHolder extends AdComponent {


    public AdViewHolder(SignalProviders providers) {
        super(providers);
    }

    public abstract View getView();


    public abstract void bindView(ViewGroup param, AdContainerInfo ad);


    public abstract void release();


    public abstract AdInfo getFirstAd();


    public abstract AdInfo getSecondAd();
    public abstract int getPosition();
    public abstract AdController getController();
}
