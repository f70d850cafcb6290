// Stands in for the Mobile Ads SDK's bridge to a target sink.
package app.ads;

public class Bridge<A, B> {
    public Object target;
}
