// Stands in for the Mobile Ads SDK's flag definitions (zzbbm); plain: each flag keeps its default.
package common;

public class AdFlags<T> {
    public static final AdFlags<Boolean> useAlternateExecutor = new AdFlags<>(false);
    public static final AdFlags<Boolean> useDefaultExecutor = new AdFlags<>(false);
    public static final AdFlags<Boolean> useSettingsAccessor = new AdFlags<>(false);
    public static final AdFlags<Integer> appOpenLoaderLimit = new AdFlags<>(0);
    public static final AdFlags<Boolean> appOpenRequiresSettings = new AdFlags<>(true);
    public static final AdFlags<Boolean> reportMetadata = new AdFlags<>(false);

    public final T value;

    public AdFlags(T value) {
        this.value = value;
    }
}
