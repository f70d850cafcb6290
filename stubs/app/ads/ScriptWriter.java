// Stands in for the Mobile Ads SDK's ActiveView JavaScript engine.
package app.ads;

public interface ScriptWriter {
    void write(String script);
}
