/*
 * Ad event listener backed by a set of listener entries; each event is wrapped in an
 * AdEventDispatch with argument 0 and handed to the inherited U.
 */
package app.ads;

import java.util.Set;

public final class EventListenerSet extends com.google.android.gms.internal.ads.o2_2<AdEventListener> implements AdEventListener {

    public EventListenerSet(Set<ListenerEntry<AdEventListener>> set) {
        super(set);
    }

    @Override
    public final void onAdEvent(AdEventInfo info) {
        U(new AdEventDispatch(info, 0));
    }
}
