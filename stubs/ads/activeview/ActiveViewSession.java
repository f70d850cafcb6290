// Stands in for the Mobile Ads SDK's ActiveView session that ComponentProvider builds.
package ads.activeview;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import app.ads.AdConfig;
import app.ads.Chunk;
import app.ads.Clock;
import app.ads.Dispatcher;
import app.ads.LoaderConfig;
import app.ads.Settings;
import app.ads.Signal;

import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.u4_2;

public class ActiveViewSession {
    public ActiveViewSession(e2_2 request, Context context, LoaderConfig loaderConfig, u4_2<Chunk> chunks,
            Dispatcher dispatcher, ScheduledExecutorService service, Settings settings, Clock clock, Signal signal,
            AdConfig adConfig) {
    }
}
