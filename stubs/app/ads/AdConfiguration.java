// Stands in for a Mobile Ads SDK ad configuration: the state flags AdFlags reads.
package app.ads;

public class AdConfiguration {
    public boolean ready;
    public boolean closed;
    public boolean hidden;
}
