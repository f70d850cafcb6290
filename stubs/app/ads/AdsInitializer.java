// Stands in for the Mobile Ads SDK's initializer that ComponentProvider builds.
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.ads.b2_2;

import core.AdsBuilder;

public class AdsInitializer {
    public AdsInitializer(Context context, Executor executor, LoaderConfig loaderConfig, AdConfig config,
            AdsBuilder builder, b2_2 recorder, SignalBundle bundle, Signal signal, Settings settings, Clock clock) {
    }
}
