/*
 * Callback that receives a single boolean when something is switched on or off.
 */
package app.ads;

public interface Toggle {
    void onToggle(boolean enabled);
}
