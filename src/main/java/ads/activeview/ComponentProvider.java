/*
 * Builds a new object on each get() call, and the kind value fixed at construction decides which
 * one: 0 builds an ActiveViewSession, 1 builds an x2_2, and any other value builds an
 * AdsInitializer. The constructor stores ten providers once, and every get() call reuses them. The
 * branches read the same slots as different types through casts. So whoever creates the instance
 * must fill each slot with an object that fits the branch for its kind.
 */
package ads.activeview;

import android.content.Context;

import app.ads.AdConfig;
import app.ads.AdsInitializer;
import app.ads.Cache;
import app.ads.ClickHolder;
import app.ads.IdentityHolder;
import app.ads.Chunk;
import app.ads.Click;
import app.ads.ConfigHolder;
import app.ads.ContextHolder;
import app.ads.Dispatcher;
import app.ads.DispatcherHolder;
import app.ads.Factory;
import app.ads.Identity;
import app.ads.Impression;
import app.ads.ImpressionHolder;
import app.ads.LoaderConfig;
import app.ads.Provider;
import app.ads.Settings;
import app.ads.Signal;
import app.ads.SignalBundle;
import app.ads.Clock;
import app.ads.Timer;
import app.ads.Token;
import app.ads.TokenHolder;
import app.ads.Tracker;
import app.ads.View;
import app.ads.ViewHolder;
import app.ads.AdsFactory;

import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.x2_2;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import core.AdsBuilder;

/** Provides one of three ad components, chosen by {@code kind}; the providers are reused per kind. */
public final class ComponentProvider implements Factory {

  /**
   * Read only by get(). Only 0 and 1 have their own branches there, and every other value,
   * including the constructor's cases 1 and 2, falls to the default branch.
   */
  public final int kind;

  /**
   * The field types fit the kind-0 branch. The other branches cast these same slots to holder or
   * value types instead.
   */
  public final Provider<e2_2> coreProvider;
  public final Provider<Context> contextProvider;
  public final Provider<LoaderConfig> loaderProvider;
  public final Provider<u4_2<Chunk>> adListProvider;

  public final Provider<Dispatcher> schedulerProvider;
  public final Provider<ScheduledExecutorService> executorProvider;
  public final Provider<Settings> settingsProvider;

  public final Provider<Clock> clockProvider;
  public final Provider<Signal> signalProvider;
  public final Provider<AdConfig> configProvider;

  /**
   * Takes raw Provider parameters, so nothing is type-checked here. A slot holding the wrong
   * object for this kind surfaces later as a ClassCastException inside get().
   */
  public ComponentProvider(
      Provider coreProvider,
      Provider contextProvider,
      Provider loaderProvider,
      Provider adListProvider,
      Provider schedulerProvider,
      Provider executorProvider,
      Provider settingsProvider,
      Provider clockProvider,
      Provider signalProvider,
      Provider configProvider,
      int kind) {
    this.kind = kind;
    // All three cases assign the same ten providers to the same fields, so the stored layout is
    // the same for every kind.
    switch (kind) {
      case 1:
        this.coreProvider = coreProvider;
        this.contextProvider = contextProvider;
        this.loaderProvider = loaderProvider;
        this.adListProvider = adListProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.signalProvider = signalProvider;
        this.configProvider = configProvider;
        break;
      case 2:
        this.coreProvider = coreProvider;
        this.contextProvider = contextProvider;
        this.loaderProvider = loaderProvider;
        this.adListProvider = adListProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.signalProvider = signalProvider;
        this.configProvider = configProvider;
        break;
      default:
        this.coreProvider = coreProvider;
        this.contextProvider = contextProvider;
        this.loaderProvider = loaderProvider;
        this.adListProvider = adListProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.signalProvider = signalProvider;
        this.configProvider = configProvider;
    }
  }

  @Override
  public Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 calls get() on most slots. The context and config slots must instead be a
        // ContextHolder and a ConfigHolder.
        e2_2 adsRequest = coreProvider.get();
        Context context = ((ContextHolder) contextProvider).getContext();
        LoaderConfig loaderConfig = loaderProvider.get();
        u4_2<Chunk> chunks = adListProvider.get();
        // The dispatcher comes from the static DispatcherHolder.instance, so kind 0 never reads
        // schedulerProvider.
        Dispatcher dispatcher = DispatcherHolder.instance;
        // Fails here with a NullPointerException carrying this message if
        // DispatcherHolder.instance has not been set before get() runs.
        Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        ScheduledExecutorService service = executorProvider.get();
        Settings settings = settingsProvider.get();
        Clock clock = clockProvider.get();
        Signal signal = this.signalProvider.get();
        AdConfig adConfig = ((ConfigHolder) configProvider).getConfig();
        return new ActiveViewSession(adsRequest, context, loaderConfig, chunks, dispatcher, service, settings, clock, signal, adConfig);
      case 1:
        // Kind 1 needs the first three slots to be an ImpressionHolder, a ClickHolder and a
        // ViewHolder, and reads their data fields without calling get(). The intermediate (Object)
        // cast lets the compiler accept a cast between unrelated declared types.
        Impression impression = ((ImpressionHolder) (Object) coreProvider).data.impression;
        Click click = ((ClickHolder) (Object) contextProvider).data.click;
        View view = ((ViewHolder) (Object) loaderProvider).data.view;
        // These slots are read through get() and cast to the types kind 1 expects, such as a Cache
        // from the ad-list slot.
        Cache cache = (Cache) (Object) adListProvider.get();
        Timer timer = (Timer) (Object) schedulerProvider.get();
        Tracker tracker = (Tracker) (Object) executorProvider.get();
        Context packageContext = (Context) (Object) settingsProvider.get();
        // The last three slots are again read as holders: identity, config, and token.
        Identity identity = ((IdentityHolder) (Object) clockProvider).getIdentity();
        AdConfig config = ((ConfigHolder) (Object) signalProvider).getConfig();
        Token token = ((TokenHolder) (Object) configProvider).getToken();
        return new x2_2(impression, click, view, cache, timer, tracker, packageContext, identity, config, token);
      default:
        // In the default branch the first slot must be a ContextHolder and the fourth a
        // ConfigHolder. The remaining slots are read through get() and cast.
        Context initContext = ((ContextHolder) (Object) coreProvider).getContext();
        Executor initExecutor = (Executor) contextProvider.get();
        LoaderConfig defaultLoaderConfig = loaderProvider.get();
        AdConfig cfg = ((ConfigHolder) (Object) adListProvider).getConfig();
        // The builder and the recorder do not come from any provider. Each get() call creates a
        // new one of each.
        AdsBuilder adsBuilder = AdsFactory.create();
        b2_2 recorder = new b2_2();
        SignalBundle bundle = (SignalBundle) (Object) settingsProvider.get();
        Signal initSignal = (Signal) (Object) clockProvider.get();
        Settings initSettings = (Settings) (Object) this.signalProvider.get();
        Clock initClock = (Clock) (Object) configProvider.get();
        return new AdsInitializer(initContext, initExecutor, defaultLoaderConfig, cfg, adsBuilder, recorder, bundle, initSignal, initSettings, initClock);
    }
  }
}
