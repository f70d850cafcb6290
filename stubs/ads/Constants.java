// Stands in for a Mobile Ads SDK constants holder.
package ads;

public class Constants {
    public static final int DEFAULT = 0;
}
