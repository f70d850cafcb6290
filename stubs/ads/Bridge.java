// Stands in for a Mobile Ads SDK holder of a sink.
package ads;

public class Bridge {
    public Object sink;
}
