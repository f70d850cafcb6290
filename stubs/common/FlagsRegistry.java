// Stands in for the Mobile Ads SDK's flag registry (zzba); plain: a flag reads as its default.
package common;

public class FlagsRegistry {
    public static final FlagsRegistry instance = new FlagsRegistry();
    public final FlagsRegistry flagReader = this;

    public <T> T read(AdFlags<T> flag) {
        return flag.value;
    }
}
