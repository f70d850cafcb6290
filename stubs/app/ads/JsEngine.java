// Stands in for the Mobile Ads SDK's JavaScript engine.
package app.ads;

public interface JsEngine {
    void w();
}
