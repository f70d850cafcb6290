// Stands in for the Mobile Ads SDK's service registry singleton (its debug-signals linker).
package services;

import com.google.android.gms.ads.internal.util.b_2;

public class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final b_2 debugSignals = new b_2();
}
