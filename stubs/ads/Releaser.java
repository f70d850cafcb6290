// Stands in for a Mobile Ads SDK signal releaser.
package ads;

public class Releaser {
    public Object delegate;
}
