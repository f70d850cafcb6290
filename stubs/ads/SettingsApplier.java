// Stands in for Mobile Ads' ad settings applier and its state.
package ads;

public class SettingsApplier {
    public State state;

    public static class State {
        public AdSettings settings;
    }
}
